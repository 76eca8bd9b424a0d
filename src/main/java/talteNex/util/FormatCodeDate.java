/*
 * Splits a six-character code into slash-separated pairs, so abcdef becomes ab/cd/ef.
 */
package talteNex.util;

public class FormatCodeDate {
	public static String getCodeDateFormated(String codeDate) {
		// Any other length is returned unchanged; a null code throws NullPointerException here.
		if(codeDate.length() == 6)
			codeDate = codeDate.substring(0, 2)+"/"+codeDate.substring(2, 4)+"/"+codeDate.substring(4, 6);
		return codeDate;
	}
}
