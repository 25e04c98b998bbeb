/*
 * Builds a run of receipt print items with one PrintablesBuilder and checks the results of text
 * splitting, column widths, the dividing line, alignment and the cut-paper flag. It then writes
 * the builder's item list into a Bundle, passes it through a Parcel as on the way to the printer
 * service, and expects an equal list back.
 */
package com.tormetra.android.wiegen.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.tormetra.android.wiegen.print.dto.Alignment;
import com.tormetra.android.wiegen.print.dto.PrintBarCode;
import com.tormetra.android.wiegen.print.dto.PrintColumnsText;
import com.tormetra.android.wiegen.print.dto.PrintQRCode;
import com.tormetra.android.wiegen.print.dto.PrintText;
import com.tormetra.android.wiegen.print.dto.Printable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The print items for the scale's printer service. */
@RunWith(RobolectricTestRunner.class)
public class PrintablesBuilderTest {

    @Test
    public void scalePrintItemsSurviveTheTripToThePrinterService() {
        PrintablesBuilder b = new PrintablesBuilder(RuntimeEnvironment.getApplication(), 384, Alignment.CENTER_ALIGN, 0, 1, false, 24);
        // The Java literal holds a backslash followed by n, not a line break; together with the br
        // tag it still gives three header lines.
        List<PrintText> header = b.textSplitted("Hofladen Sonnenfeld\\nFeldweg 1<br/>12345 Grünau");
        // Alignment only affects items built after this call: the first header line, built before
        // it, is still centered when read back at the end.
        b.setAlignment(Alignment.LEFT_ALIGN);
        PrintColumnsText item = b.columnsText("Äpfel Elstar", "03,98 B");
        PrintColumnsText tax = b.columnsTextTaxLine("B=", "7,0%", "03,72", "00,26", "03,98");
        PrintText line = b.dividingLineCalculated();
        // This is set before the codes are built, so both the QR code and the bar code carry the
        // cut flag.
        b.setCutPaper(true);
        PrintQRCode qr = b.qrCode("V0;Kasse3;1042");
        PrintBarCode barcode = b.barCode("SP000041");

        assertEquals(3, header.size());
        assertEquals("12345 Grünau", header.get(2).getText());
        // Both width sets add up to 26 characters: 18 + 8, and 6 + 4 + 5 + 6 + 5.
        assertArrayEquals(new int[]{18, 8}, item.getColumnWidths());
        assertArrayEquals(new int[]{6, 4, 5, 6, 5}, tax.getColumnWidths());
        assertEquals("-----------------------------", line.getText());   // 31 characters less the prefix column
        assertTrue(qr.isCutPaper() && barcode.isCutPaper());

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("printables", b.getPrintables());
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // The parcel must be rewound to its start before the Bundle is read back from it.
        parcel.setDataPosition(0);
        Bundle received = Bundle.CREATOR.createFromParcel(parcel);
        // The Bundle needs the class loader of the print items to rebuild the Printable subclasses
        // it holds.
        received.setClassLoader(Printable.class.getClassLoader());
        ArrayList<Printable> printables = received.getParcelableArrayList("printables");
        assertEquals(b.getPrintables(), printables);
        assertEquals(Alignment.CENTER_ALIGN, ((PrintText) printables.get(0)).getAlignment());
    }
}
