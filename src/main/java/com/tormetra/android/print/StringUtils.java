/*
 * Aligns a label and a value on one fixed-width line, with null counting as empty text.
 */
package com.tormetra.android.print;

public final class StringUtils {

    public static synchronized String fillWithSpace(String slabel, String svalue, int columnSize) {

        if(slabel == null){
            slabel = "";
        }

        if(svalue == null){
            svalue = "";
        }

        int linelength = slabel.length() + svalue.length();
        int whitespacelength = columnSize - linelength;
        StringBuilder buffer = new StringBuilder();
        buffer.append(slabel);

        // With label "Total", value "9,99" and size 20, eleven spaces go between them; when the
        // pair already fills the column nothing is added and the line runs past it.
        if (whitespacelength > 0) {
            for (int c = 0; c < whitespacelength; c++) {
                buffer.append(" ");
            }
        }

        buffer.append(svalue);

        return buffer.toString();
    }

}
