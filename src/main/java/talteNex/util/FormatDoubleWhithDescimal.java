package talteNex.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FormatDoubleWhithDescimal {
	public static Double getDoubleFormatedDescimal(Double number, Integer descimalPotency) {
		// Criando mascara do formato
		StringBuilder mask = new StringBuilder("#.");		
		for (int i = 0; i < descimalPotency; i++) {
			mask.append("#");						
		}
		
		// Two digits give #.##, so 3.14159 becomes 3.14.
		// US symbols give the dot separator that Double.valueOf parses, whatever the default locale.
		DecimalFormat fmt = new DecimalFormat(mask.toString(), DecimalFormatSymbols.getInstance(Locale.US));
	
		String f1 = fmt.format(number);
		
		return Double.valueOf(f1);
	}
}
