package com.talvonia.utils.misc;

/** Class with useful util methods for primitive conversions */
public class PrimitiveUtils {
	
	/** Convert the given text to a float value. The text is expected to contain only digits, an optional leading '-' and an optional dot.**/
	public static float textToFloat(String text){
		return textToFloat(text, 0, text.length());
	}
	
	/** Convert a subsequence of the given text to a float value. The text is expected to contain only digits, an optional leading '-' and an optional dot.**/
	public static float textToFloat(String text, int offset, int length){
		// Only a dot within the subsequence counts; without one the text parses as an int.
		int indexDot = text.indexOf('.', offset);
		if (indexDot == -1 || indexDot >= offset + length){
			return textToInt(text, offset, length);
		}
		// If the float is negative, we negate the final result.
		int negator;
		// Only a leading minus is recognised; offset and length move past it so digit parsing
		// starts on the first digit.
		if (text.charAt(offset) == '-') {
			negator = -1;
			offset++;
			length--;
		}
		else {
			negator = 1;
		}
		// Digits after the dot up to offset + length; for "-12.05" this is 6 - 4 = 2.
		int lengthAfterDot = offset + length - (indexDot + 1);
		int pre = 0; // the number in front of the dot
		for (int i = offset, amountI = indexDot; i < amountI; i++) {
			pre = pre * 10 + (text.charAt(i) - '0');
		}
		int post = 0; // the number after the dot
		int divisor = 1; // used to divide the number after the dot to a fraction
		// For "12.05" post becomes 5 and divisor 100, giving 12 + 0.05. More than nine fraction
		// digits overflow the int divisor.
		for (int i = indexDot + 1, amountI = i + lengthAfterDot; i < amountI; i++) {
			post = post * 10 + (text.charAt(i) - '0');
			divisor *= 10;
		}
		/* Adds the number before the dot and the number after the dot together, after converting the number after the dot to a fraction.
		 * This result is then multiplied by the negator.
		 * All the float conversion and operations gives lower precision though.*/
		return negator * (pre + (float)post / divisor); 
	}
	
	/** Convert the given text to an int value. The text is expected to contain only digits and an optional leading '-'.**/
	public static int textToInt(String text){
		return textToInt(text, 0, text.length());
	}
	
	/** Convert a subsequence of the given text to an int value. The text is expected to contain only digits and an optional leading '-'.**/
	public static int textToInt(String text, int offset, int length){
		int negator; // If the number is negative, we negate the final result.
		// An empty text or length of zero fails here on charAt.
		if (text.charAt(offset) == '-') {
			negator = -1;
			offset++;
			length--;
		} else {
			negator = 1;
		}
		int result = 0;
		// No digit check is made; other chars add their offset from '0'. Values beyond int range
		// wrap silently.
		for (int i = offset, amountI = offset + length; i < amountI; i++) {
			result = result * 10 + (text.charAt(i) - '0');
		}
		return result * negator;
	}
}
