package com.tormetra.pos.calc;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtil {
	
	public DecimalFormat fiveDigitsFormat = new DecimalFormat("#0.00000");
	
	/**
	 * Formatiert auf fünf Nachkommastellen und liefert die letzten drei als int.
	 * Z.B.: 1.73654 => 654
	 * Bei 0: 0
	 */
	public int getLastThreeDecimalPlacesAsInt(BigDecimal originalValue){
		double double11 = originalValue.doubleValue();
		if(double11 == 0)
			return 0;
		// The pattern always yields five fraction digits, so the last three characters are digits
		// whatever the locale's decimal separator.
		String formatDouble11 = fiveDigitsFormat.format(double11);
		int start = formatDouble11.length()-3;
		int end = formatDouble11.length();
		return Integer.valueOf(formatDouble11.substring(start, end));
	}

}
