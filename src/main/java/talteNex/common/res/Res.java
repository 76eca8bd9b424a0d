/*
 * Names the two resolutions by their text labels.
 */
package talteNex.common.res;

import java.util.Arrays;
import java.util.Optional;

public enum Res {
	v8bits("8 bits"),
	v16bits("16 bits");
	
	private String resBits;
	
	Res(String option) {
		this.resBits = option;
	}

	public static Res getResFromString(String res) throws Error {
        // The label must match exactly, space included. "8bits", "8 Bits" or null throws
        // IllegalArgumentException.
        Optional<Res> protocol = Arrays.stream(Res.values()).filter(item -> item.resBits.equals(res)).findFirst();
		
        if (!protocol.isPresent()) {
			IllegalArgumentException error = new IllegalArgumentException("res not implemented yet " + res);
		    throw error;
		}
		
		return protocol.get();
	}

	public String getResBits() {
		return resBits;
	}
}
