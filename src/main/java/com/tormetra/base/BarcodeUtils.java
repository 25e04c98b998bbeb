package com.tormetra.base;

import com.tormetra.android.common.util.NumberUtils;
import com.tormetra.android.common.util.StringUtils;

/** Klasse für die Erkennung von Barcode-Typen bzw. die Erstellung von Barcodes. Durch den
 * Algorithmus ist eine schnelle Entscheidung möglich, so dass verschiedene Typen erkannt
 * und dann individuell verarbeitet werden können (bei der Erkennung werden auch ungültige
 * Zeichen, wie \n bzw. \r entfernt und somit für die weiteren Verarbeitungen nicht mehr
 * angesehen). Wenn es sich nicht um einen bekannten Barcode-Typen handelt, wird dies 
 * auch erkannt (beginnt z.B. mit falschem Buchstaben oder hat nicht die richtige Länge). */
public final class BarcodeUtils {

    private static final String PATTERN_ONLY_ALPHANUMERIC = "^[a-zA-Z0-9]+$";

    /** Methode um festzustellen, ob es sich um einen gültigen 
     * Barcode handelt oder nicht (Form bzw. Länge). Sowohl Personen- 
     * als auch Warencode und Bewertung liefern true, wenn in den 
     * folgenden Methoden genutzt. */
    public static synchronized boolean isKnownBarcodeFormat(String barcode){
    	// Each check cleans the input itself, so raw scanner input that still contains line breaks
    	// can be passed in.
    	return isPersoncode(barcode) || isStockcode(barcode) || isLocationcode(barcode) || isRatingcode(barcode);
    }

    /** Methode um festzustellen, ob es sich um einen gültigen Personen-Barcode 
     * handelt oder nicht (Form bzw. Länge) */
    public static synchronized boolean isPersoncode(String barcode) {
        // Non-alphanumeric characters are stripped first, so "P00001A\n" is checked as "P00001A".
        barcode = maybeCleanBarcode(barcode);
    	if(isValidPattern(barcode)){
    		return barcode.length() == 7
    				&& barcode.startsWith("P");
    	} else {
    		return false;
    	}
    }

    /** Liefert die Personen-ID aus einem Personen- oder Warencode,
     * sonst -1. */
    public static synchronized long getPersonId(String barcode){
        barcode = maybeCleanBarcode(barcode);
    	if(BarcodeUtils.isPersoncode(barcode)){
    		// Characters 1 to 6 hold the ID in radix 62, padded with leading zeros that are
    		// stripped before parsing.
    		return NumberUtils.valueOf(
    				StringUtils.removeLeadingZeros(barcode.substring(1,7)),
    				62);
    	}else if(BarcodeUtils.isStockcode(barcode)){
    		// Personen-ID steht an den letzten 6 Stellen des Warencodes
    		return NumberUtils.valueOf(
    				StringUtils.removeLeadingZeros(barcode.substring(8,14)),
    				62);
    	}
    	// Also reached for null, because a null barcode matches neither format.
    	return -1;
    }

    /** Erstellt einen Personencode aus der übergebenen ID. Falls die übergebene 
     * ID nicht in der Datenbank verfügbar ist, ist der erzeugte Code nicht gültig 
     * (ungültige Referenz). Durch die Methode #isPersoncode(String) kann die Richtigkeit 
     * geprüft werden (für Beleg oder auch Barcode-Anzeige). */
    public static synchronized String createPersoncode(long personId){
    	if(personId > 0){
    		// "P" plus the ID padded to six characters gives the 7-character form that
    		// isPersoncode accepts.
    		return "P" + StringUtils.addLeadingZeros(
    				NumberUtils.toString(personId, 62),
    						6);
    	}else{
    		// Zero and negative IDs produce no code.
    		return null;
    	}
    }

    /** Methode um festzustellen, ob es sich um einen kompletten Warencode 
     * handelt oder nicht (Form bzw. Länge). */
    public static synchronized boolean isStockcode(String barcode){
        barcode = maybeCleanBarcode(barcode);
    	if(isValidPattern(barcode)){
    		return barcode.length() == 14
    				&& barcode.startsWith("K");
    	}else{
    		return false;
    	}
    }

    /** Methode um festzustellen, ob es sich um einen gültigen Standortcode 
     * handelt oder nicht (Form bzw. Länge). */
    public static synchronized boolean isLocationcode(String barcode){
        barcode = maybeCleanBarcode(barcode);
    	if(isValidPattern(barcode)){
    		return barcode.length() == 7
    				&& barcode.startsWith("L");
    	}else{
    		return false;
    	}
    }

    /** Liefert die Standort-ID aus einem Standortcode, sonst -1. */
    public static synchronized long getLocationId(String barcode){
        barcode = maybeCleanBarcode(barcode);
    	if(BarcodeUtils.isLocationcode(barcode)){
    		return NumberUtils.valueOf(
    				StringUtils.removeLeadingZeros(barcode.substring(1,7)),
    				62);
    	}
    	return -1;
    }

    /** Erstellt einen Standortcode aus der übergebenen ID. Falls die übergebene 
     * ID nicht in der Datenbank verfügbar ist, ist der erzeugte Code nicht gültig 
     * (ungültige Referenz). Durch die Methode #isLocationcode(String) kann die Richtigkeit 
     * geprüft werden (für Beleg oder auch Barcode-Anzeige). */
    public static synchronized String createLocationcode(long locationId){
    	if(locationId > 0){
    		return "L" + StringUtils.addLeadingZeros(
    				NumberUtils.toString(locationId, 62),
					6);
    	}else{
    		return null;
    	}
    }

    /** Methode um festzustellen, ob es sich um einen kompletten Bewertungscode 
     * handelt oder nicht (Bewertungscode + ID). */
    public static synchronized boolean isRatingcode(String barcode){
        barcode = maybeCleanBarcode(barcode);
    	if(isValidPattern(barcode)){
    		int length = barcode.length();
			// Any length from 2 to 8 counts, but only the 8-character form carries an ID (see
			// getRatingreasonId).
			return length > 1 && length <= 8 && barcode.startsWith("B");
    	}else{
    		return false;
    	}
    }

    /** Liefert false für Falsch, wenn die nötige Länge nicht stimmmt oder ein anderes
     * Prefix gesetzt wurde. */
    public static synchronized boolean isPositiveRatingcode(String barcode){
        barcode = maybeCleanBarcode(barcode);
    	if(isRatingcode(barcode)){
    		// The second character is the polarity, 'P' or 'N'. isRatingcode guarantees at least
    		// two characters, so this substring cannot fail.
    		String s = barcode.substring(1, 2);
    		return s.charAt(0) == 'P';
    	}else{
    		return false;
    	}
    }

    /** Liefert false für Falsch, wenn die nötige Länge nicht stimmmt oder ein anderes
     * Prefix gesetzt wurde. */
    public static synchronized boolean isNegativeRatingcode(String barcode){
        barcode = maybeCleanBarcode(barcode);
    	if(isRatingcode(barcode)){
    		String s = barcode.substring(1, 2);
    		return s.charAt(0) == 'N';
    	}else{
    		return false;
    	}
    }

    /** Liefert die ID der Bewertungsinfo, die durch den Bewertungscode mit übertragen
     * wird. */
    public static synchronized long getRatingreasonId(String barcode){
        barcode = maybeCleanBarcode(barcode);
    	// Shorter rating codes are valid but carry no reason ID, so they give -1.
    	if(isRatingcode(barcode) && barcode.length() == 8){
    		return NumberUtils.valueOf(
    				StringUtils.removeLeadingZeros(barcode.substring(2, 8)),
    				62);
    	}else{
    		return -1;
    	}
    }

    /** Erstellt einen Bewertungscode aus der übergebenen ID. Falls die übergebene 
     * ID nicht in der Datenbank verfügbar ist, ist der erzeugte Code nicht gültig 
     * (ungültige Referenz). Der Barcode enthält nur die ID der Bewertungsinformation,
     * wodurch Personencode etc. wiederverwendet werden können. Durch die Methode #isRatingcode(String) 
     * kann die Richtigkeit geprüft werden (für Beleg oder auch Barcode-Anzeige). */
    public static synchronized String createRatingcode(boolean positive, long ratingreasonId){
    	if(ratingreasonId > 0){
    		String code = StringUtils.addLeadingZeros(
    				NumberUtils.toString(ratingreasonId, 62),
					6);
    		if(positive){
    			// "B" plus polarity plus six characters gives the 8 characters that
    			// getRatingreasonId requires.
    			return "BP" + code;
    		}else{
    			return "BN" + code;
    		}
    	}else{
    		return null;
    	}
    }

    public static synchronized String maybeCleanBarcode(String barcode) {
        if(barcode != null) {
            // \p{Alnum} is ASCII-only here, so whitespace, \r, \n, separators such as "-" and
            // non-ASCII letters are all removed. Null is returned unchanged.
            return barcode.replaceAll("[^\\p{Alnum}]", "");
        } else {
            return barcode;
        }
    }

    /** Checks wether an string contains valid alphanumeric characters or not.
    Will return false if null or an empty string is passed. */
    public static synchronized boolean isValidPattern(String barcode) {
        if(barcode != null) {
            // matches() must cover the whole string and "+" needs at least one character, so an
            // empty string gives false.
            return barcode.matches(PATTERN_ONLY_ALPHANUMERIC);
        } else {
            return false;
        }
    }

}
