/*
 * Builds an ordered list of printable receipt elements (text, column rows, dividing lines,
 * bitmaps, QR codes and bar codes) for a printer whose line width is given in dots. Each factory
 * method creates one element and stamps it with the builder's current alignment, linefeeds and
 * cut-paper flag. It then appends the element to the shared printables list and returns it, so the
 * caller can adjust it afterwards. Column widths and divider lengths come from calcPrintableChars,
 * which turns lineDots and fontSize into a characters-per-line count. Setters affect only elements
 * created after the call, because each element copies the values when it is built.
 */
package com.tormetra.android.wiegen.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.wiegen.print.dto.Alignment;
import com.tormetra.android.wiegen.print.dto.BarCodeTextPosition;
import com.tormetra.android.wiegen.print.dto.BarCodeType;
import com.tormetra.android.wiegen.print.dto.PrintBarCode;
import com.tormetra.android.wiegen.print.dto.PrintBase;
import com.tormetra.android.wiegen.print.dto.PrintBitmap;
import com.tormetra.android.wiegen.print.dto.PrintColumnsText;
import com.tormetra.android.wiegen.print.dto.PrintQRCode;
import com.tormetra.android.wiegen.print.dto.PrintText;
import com.tormetra.android.wiegen.print.dto.Printable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PrintablesBuilder {

	private static final String LOGTAG = PrintablesBuilder.class.getCanonicalName();

	/**
	 * These are fixed values for every element of their kind: a QR module size and error level,
	 * and the longer-side pixel target that bitmaps are scaled to.
	 */
	private final int modulesize = 4;
	private final int errorlevel = 0;
	private final int bitmapResize = 250;

	private int lineDots;
	private Alignment alignment;
	private int linefeedsBefore;
	private int linefeedsAfter;
	private boolean bold;
	private float fontSize;
	private boolean cutPaper;

	/**
	 * This many characters are subtracted from the line's character count before it is split into
	 * columns or turned into a divider.
	 */
	private int prefixColumnWidth = 2;

	private Locale locale;
	private DecimalFormat weightFormat;
	private DecimalFormat currencyFormat;
	private DecimalFormat decimalFormat;
	private NumberFormat percentageFormat;
	private String currencyCode;
	private DateFormat dateTimeFormat;
	private DateFormat dateTimeWithSecondsFormat;

	private ArrayList<Printable> printables = new ArrayList<Printable>();

	public PrintablesBuilder (Context context, int lineDots, Alignment alignment, int linefeedsBefore, int linefeedsAfter, boolean bold, float fontSize) {
		this.lineDots = lineDots;
		this.alignment = alignment;
		this.linefeedsBefore = linefeedsBefore;
		this.linefeedsAfter = linefeedsAfter;
		this.bold = bold;
		this.fontSize = fontSize;

		init(context);
	}

	/**
	 * Date patterns and the weight and percentage formats are pinned to German conventions. The
	 * number and currency formats follow the device default locale.
	 */
	private void init(Context context){
		locale = Locale.getDefault();
		dateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY);
		dateTimeWithSecondsFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMANY);

		weightFormat = new DecimalFormat("#0.000 kg");
		weightFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.GERMAN));

		decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
		decimalFormat.setMinimumIntegerDigits(2);
		decimalFormat.setMinimumFractionDigits(2);
		// For a number-format instance, getCurrency reports the default locale's currency. That
		// currency's code is taken here so it can replace the symbol below.
		currencyCode = decimalFormat.getCurrency().getCurrencyCode();

		currencyFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(locale);
		DecimalFormatSymbols currencyFormatSymbols = currencyFormat.getDecimalFormatSymbols();
		// Swapping the symbol for the code makes amounts print with the three-letter currency code
		// instead of a sign.
		currencyFormatSymbols.setCurrencySymbol(currencyCode);
		currencyFormat.setDecimalFormatSymbols(currencyFormatSymbols);
		currencyFormat.setMinimumIntegerDigits(2);
		currencyFormat.setMinimumFractionDigits(2);

		percentageFormat = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.GERMANY));
	}

	public Alignment getAlignment() {
		return alignment;
	}
	public void setAlignment(Alignment alignment) {
		this.alignment = alignment;
	}

	public int getLinefeedsBefore() {
		return linefeedsBefore;
	}
	public void setLinefeedsBefore(int linefeedsBefore) {
		this.linefeedsBefore = linefeedsBefore;
	}

	public int getLinefeedsAfter() {
		return linefeedsAfter;
	}
	public void setLinefeedsAfter(int linefeedsAfter) {
		this.linefeedsAfter = linefeedsAfter;
	}

	public boolean isBold() {
		return bold;
	}
	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public float getFontSize() {
		return fontSize;
	}
	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * Returns the live list, not a copy, so later builder calls keep appending to what the caller
	 * holds.
	 */
	public ArrayList<Printable> getPrintables(){
		return printables;
	}

	public boolean isCutPaper() {
		return cutPaper;
	}
	public void setCutPaper(boolean cutPaper) {
		this.cutPaper = cutPaper;
	}

	public PrintBitmap bitmap(Context context, int resourceId){
		Bitmap readyBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
		return bitmap(readyBitmap);
	}

	public PrintBitmap bitmap(Bitmap readyBitmap){
		// The byte counts before and after scaling are logged. Bitmaps get alignment, linefeeds
		// and the cut flag, but not bold or font size.
		WiLog.d(LOGTAG, "bitmap original byteCount: " + readyBitmap.getByteCount());
		readyBitmap = BitmapUtils.getResizedBitmap(readyBitmap, bitmapResize);
		WiLog.d(LOGTAG, "bitmap resized byteCount: " + readyBitmap.getByteCount());

		PrintBitmap bitmap = new PrintBitmap(getAlignment(), readyBitmap);
		setCommonAttributes(bitmap);

		printables.add(bitmap);

		return bitmap;
	}

	/**
	 * Splits at carriage returns via StringUtils and adds one text element per piece, in order.
	 * The method returns null, not an empty list, when the split yields null or nothing.
	 */
	public List<PrintText> textSplitted(String text){

		List<PrintText> ret = null;

		String[] texts = StringUtils.splitCarriageReturns(text);

		if(texts != null && texts.length > 0){
			ret = new ArrayList<>();
			for(String aText : texts){
				ret.add(text(aText));
			}
		}

		return ret;
	}

	/**
	 * Same as the single-argument form, but each piece gets its own trailing linefeed count.
	 */
	public List<PrintText> textSplitted(String text, int linefeedsAfter){

		List<PrintText> ret = null;

		String[] texts = StringUtils.splitCarriageReturns(text);

		if(texts != null && texts.length > 0){
			ret = new ArrayList<>();
			for(String aText : texts){
				ret.add(text(aText, linefeedsAfter));
			}
		}

		return ret;
	}

	public PrintText text(String text){

		// Text uses the builder's current alignment, font size and bold flag.
		PrintText printText = new PrintText(getAlignment(), text, fontSize);
		printText.setBold(isBold());
		setCommonAttributes(printText);

		printables.add(printText);

		return printText;
	}

	public PrintText text(String text, int linefeedsAfter){
		PrintText printText = text(text);
		// Applied after setCommonAttributes, so this argument overrides the builder's default
		// linefeedsAfter.
		printText.setLinefeedsAfter(linefeedsAfter);
		return printText;
	}

	public PrintColumnsText columnsText (String text1, String text2){
		Alignment[] alignments = new Alignment[]{ Alignment.LEFT_ALIGN, Alignment.RIGHT_ALIGN };
		String[] texts = new String[]{ text1, text2 };
		int[] columnWidths = new int[2];

		int cnt = calcPrintableChars();

		// Worked example at 384 dots and font size 24: calcPrintableChars gives 31, column =
		// (31-2)/4 = 7, and the widths become 7*3-4+1 = 18 and 7+1 = 8.
		int column = (cnt - prefixColumnWidth) / 4;

		columnWidths[0] = column * 3 - prefixColumnWidth * 2 + 1;
		columnWidths[1] = column + prefixColumnWidth / 2;

		return columnsText (alignments, texts, columnWidths);
	}

	public PrintColumnsText columnsText (String text1, String text2, int linefeedsAfter){
		PrintColumnsText printColumnsText = columnsText(text1, text2);
		printColumnsText.setLinefeedsAfter(linefeedsAfter);
		return printColumnsText;
	}

	public PrintColumnsText columnsText (String text1, String text2, String text3){
		Alignment[] alignments = new Alignment[]{ Alignment.LEFT_ALIGN, Alignment.LEFT_ALIGN, Alignment.RIGHT_ALIGN };
		String[] texts = new String[]{ text1, text2, text3 };
		int[] columnWidths = new int[3];

		int cnt = calcPrintableChars();

		int column = (cnt - prefixColumnWidth) / 4;

		// With column = 7 from the same example, the widths are 14, 7 and 5.
		columnWidths[0] = column * 2;
		columnWidths[1] = column;
		columnWidths[2] = column - 2;

		return columnsText (alignments, texts, columnWidths);
	}

	public PrintColumnsText columnsText (String text1, String text2, String text3, int linefeedsAfter){
		PrintColumnsText printColumnsText = columnsText(text1, text2, text3);
		printColumnsText.setLinefeedsAfter(linefeedsAfter);
		return printColumnsText;
	}

	public PrintColumnsText columnsTextTaxLine (String text1, String text2, String text3, String text4, String text5){
		Alignment[] alignments = new Alignment[]{ Alignment.LEFT_ALIGN, Alignment.LEFT_ALIGN, Alignment.LEFT_ALIGN, Alignment.LEFT_ALIGN, Alignment.LEFT_ALIGN };
		String[] texts = new String[]{ text1, text2, text3, text4, text5 };
		int[] columnWidths = new int[5];

		int cnt = calcPrintableChars();

		// Worked example with 31 characters: column = 29/5 = 5, and the widths become 6, 4, 5, 6,
		// 5.
		int column = (cnt - prefixColumnWidth) / 5;

		columnWidths[0] = column + 1;
		columnWidths[1] = column  - 1;
		columnWidths[2] = column + 0;
		columnWidths[3] = column + 1;
		columnWidths[4] = column + 0;

		return columnsText (alignments, texts, columnWidths);
	}

	public PrintColumnsText columnsTextTaxLine (String text1, String text2, String text3, String text4, String text5, int linefeedsAfter){
		PrintColumnsText printColumnsText = columnsTextTaxLine(text1, text2, text3, text4, text5);
		printColumnsText.setLinefeedsAfter(linefeedsAfter);
		return printColumnsText;
	}

	public PrintColumnsText columnsTextTaxSum (String text1, String text2, String text3, String text4, String text5){
		Alignment[] alignments = new Alignment[]{ Alignment.LEFT_ALIGN, Alignment.LEFT_ALIGN, Alignment.LEFT_ALIGN, Alignment.LEFT_ALIGN, Alignment.LEFT_ALIGN };
		String[] texts = new String[]{ text1, text2, text3, text4, text5 };
		int[] columnWidths = new int[5];

		int cnt = calcPrintableChars();

		int column = (cnt - prefixColumnWidth) / 5;

		// Integer division truncates here. With column = 5, the first two widths are 15/2 = 7 and
		// 10/3-1 = 2, followed by 5, 6, 5.
		columnWidths[0] = column * 3 / 2;
		columnWidths[1] = column * 2 / 3 - 1;
		columnWidths[2] = column + 0;
		columnWidths[3] = column + 1;
		columnWidths[4] = column + 0;

		return columnsText (alignments, texts, columnWidths);
	}

	public PrintColumnsText columnsTextTaxSum (String text1, String text2, String text3, String text4, String text5, int linefeedsAfter){
		PrintColumnsText printColumnsText = columnsTextTaxSum(text1, text2, text3, text4, text5);
		printColumnsText.setLinefeedsAfter(linefeedsAfter);
		return printColumnsText;
	}

	public PrintColumnsText columnsText(Alignment[] alignments, String[] texts, int[] columnWidths){
		PrintColumnsText printColumnsText = new PrintColumnsText(alignments, texts, columnWidths, getFontSize());
		printColumnsText.setBold(isBold());
		setCommonAttributes(printColumnsText);
		printables.add(printColumnsText);
		return printColumnsText;
	}

	/**
	 * Divider length uses the builder's own lineDots and fontSize, minus prefixColumnWidth. For
	 * example, 31-2 gives 29 dashes.
	 */
	public PrintText dividingLineCalculated(){
		float fontSize = getFontSize();
		int printChars = calcPrintableChars();
		return dividingLine(printChars - prefixColumnWidth, fontSize);
	}
	
	/**
	 * Uses the given dot width with the builder's font size. The divider is printed at that same
	 * font size.
	 */
	public PrintText dividingLineCalculated(int lineDots){
		float fontSize = getFontSize();
		int printChars = calcPrintableChars(lineDots, fontSize);
		return dividingLine(printChars - prefixColumnWidth, fontSize);
	}

	public PrintText dividingLineCalculated(int lineDots, float fontSize){
		int printChars = calcPrintableChars(lineDots, fontSize);
		return dividingLine(printChars - prefixColumnWidth, fontSize);
	}

	public PrintText dividingLine(int cnt, float fontSize){
		// Zero-pads the number 0 to cnt digits, then turns every zero into a dash. For example,
		// cnt 5 gives "00000", which becomes "-----". cnt must be at least 1 for the format string
		// to be valid.
		String dividingLine = String.format("%0" + cnt + "d", 0).replace("0", "-");

		// Dividers are always left-aligned regardless of the builder's alignment, and they copy
		// the common attributes plus bold by hand.
		PrintText printText = new PrintText(Alignment.LEFT_ALIGN, dividingLine, fontSize);
		printText.setLinefeedsBefore(getLinefeedsBefore());
		printText.setLinefeedsAfter(getLinefeedsAfter());
		printText.setBold(isBold());
		printText.setCutPaper(isCutPaper());
		printables.add(printText);

		return printText;
	}
	
	public PrintQRCode qrCode(String text){

		// Every QR code uses the fixed modulesize and errorlevel fields, so callers cannot vary
		// them per element.
		PrintQRCode printQRCode = new PrintQRCode(getAlignment(), text, modulesize, errorlevel);
		setCommonAttributes(printQRCode);

		printables.add(printQRCode);

		return printQRCode;
	}

	public PrintQRCode qrCode(String text, int linefeedsAfter){
		PrintQRCode printQRCode = qrCode(text);
		printQRCode.setLinefeedsAfter(linefeedsAfter);
		return printQRCode;
	}

	public PrintBarCode barCode(String code){

		// Always Code 128 with the fixed numeric parameters 162 and 2, and the human-readable text
		// placed under the bars.
		PrintBarCode printBarCode = new PrintBarCode(getAlignment(), code, BarCodeType.CODE128, 162, 2, BarCodeTextPosition.UNDER);
		setCommonAttributes(printBarCode);

		printables.add(printBarCode);

		return printBarCode;
	}

	/**
	 * Copies only the linefeeds and cut flag. Alignment goes through each constructor, and bold is
	 * set by the text-producing callers only.
	 */
	private void setCommonAttributes(PrintBase printBase){
		printBase.setLinefeedsBefore(getLinefeedsBefore());
		printBase.setLinefeedsAfter(getLinefeedsAfter());
		printBase.setCutPaper(isCutPaper());
	}

	/*
		Number of characters per line: line width in dots divided by half the font size.
	*/
	private int calcPrintableChars(int lineDots, float fontSize){

		// Half the font size is truncated to two decimals before dividing, and the quotient is
		// truncated to whole characters. Font 24 gives 12.00, and 384/12 = 32, reduced to 31
		// below. Font 25 gives 12.50, and 384/12.5 = 30.72, which becomes 30 and then 29. A font
		// size below 0.02 truncates to 0.00, and the division then throws ArithmeticException.
		BigDecimal d1 = BigDecimal.valueOf(lineDots);
		BigDecimal d2 = BigDecimal.valueOf(fontSize);
		BigDecimal d3 = BigDecimal.valueOf(2);
		BigDecimal d4 = d2.divide(d3, 2, RoundingMode.DOWN);

		int cnt = d1.divide(d4, 0, RoundingMode.DOWN).intValue();

		// 384-dot lines fit one character less
		if(lineDots == 384){
			cnt--;
		}

		WiLog.d(LOGTAG, "calcPrintableChars: lineDots = " + lineDots + ", fontSize = " + fontSize + ", cnt = " + cnt);

		return cnt;
	}

	/**
	 * Uses the builder's constructor-set lineDots and current fontSize, so a setFontSize call
	 * changes later column and divider widths.
	 */
	private int calcPrintableChars(){
		return calcPrintableChars(lineDots, fontSize);
	}

}
