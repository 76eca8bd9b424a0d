package talteNex.util;

import java.text.DecimalFormat;
import java.util.Locale;

public class FormatDoubleWhithDescimal {
	public static Double getDoubleFormatedDescimal(Double number, Integer descimalPotency) {
		// Dot separator lets Double.valueOf parse the output; changes JVM-wide default.
		Locale.setDefault(Locale.US);

		// Criando mascara do formato
		StringBuilder mask = new StringBuilder("#.");		
		for (int i = 0; i < descimalPotency; i++) {
			mask.append("#");						
		}
		
		// Two digits give #.##, so 3.14159 becomes 3.14.
		DecimalFormat fmt = new DecimalFormat(mask.toString());
	
		String f1 = fmt.format(number);
		
		return Double.valueOf(f1);
	}
}
