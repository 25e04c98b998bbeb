// Stand-in for the Sunmi device itself (its printer service behind IWoyouService): keeps the paper as
// text - printed text, "[QR:data]", "[BARCODE:data]", "[BITMAP wxh]", "[CUT]" - and the texts the
// customer display showed, for tests to read.
package woyou.aidlservice.jiqiuv5;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class WoyouServiceStandIn extends IWoyouService.Stub {

    private final StringBuilder paper = new StringBuilder();
    private final List<String> display = new ArrayList<>();

    public synchronized String paper() {
        return paper.toString();
    }

    public synchronized List<String> display() {
        return new ArrayList<>(display);
    }

    private static void done(ICallback callback) {
        if (callback != null) {
            callback.onRunResult(true);
        }
    }

    @Override
    public synchronized void printerInit(ICallback callback) {
        done(callback);
    }

    @Override
    public synchronized void setAlignment(int alignment, ICallback callback) {
        done(callback);
    }

    @Override
    public synchronized void setFontSize(float fontSize, ICallback callback) {
        done(callback);
    }

    @Override
    public synchronized void printText(String text, ICallback callback) {
        paper.append(text);
        done(callback);
    }

    @Override
    public synchronized void printColumnsText(String[] texts, int[] widths, int[] alignments, ICallback callback) {
        for (int i = 0; i < texts.length; i++) {
            String t = texts[i].length() > widths[i] ? texts[i].substring(0, widths[i]) : texts[i];
            String pad = new String(new char[widths[i] - t.length()]).replace('\0', ' ');
            // Alignment 1, which the Sunmi service centres, is padded as left here.
            paper.append(alignments[i] == 2 ? pad + t : t + pad);
        }
        paper.append('\n');
        done(callback);
    }

    @Override
    public synchronized void lineWrap(int lines, ICallback callback) {
        for (int i = 0; i < lines; i++) {
            paper.append('\n');
        }
        done(callback);
    }

    @Override
    public synchronized void printBitmap(Bitmap bitmap, ICallback callback) {
        paper.append("[BITMAP ").append(bitmap.getWidth()).append('x').append(bitmap.getHeight()).append("]\n");
        done(callback);
    }

    @Override
    public synchronized void printQRCode(String data, int moduleSize, int errorLevel, ICallback callback) {
        paper.append("[QR:").append(data).append("]\n");
        done(callback);
    }

    @Override
    public synchronized void printBarCode(String data, int symbology, int height, int width, int textPosition, ICallback callback) {
        paper.append("[BARCODE:").append(data).append("]\n");
        done(callback);
    }

    @Override
    public synchronized void cutPaper(ICallback callback) {
        paper.append("[CUT]\n");
        done(callback);
    }

    @Override
    public synchronized void sendLCDCommand(int flag) {
        // Only the clear flag leaves a trace; init, wake-up and sleep, which switch the real
        // display, do nothing here.
        if (flag == 4) {
            display.add("");
        }
    }

    @Override
    public synchronized void sendLCDString(String text, ICallback callback) {
        display.add(text);
        done(callback);
    }

    @Override
    public synchronized void sendLCDDoubleString(String topText, String bottomText, ICallback callback) {
        display.add(topText + "\n" + bottomText);
        done(callback);
    }
}
