/*
 * Lists the same two version strings as ProtocolVersion, under constant names such as V010100,
 * with the same string lookup.
 */
package talteNex.common.protocolVersion;

import java.util.Arrays;
import java.util.Optional;

public enum ProtocolVersionParse {
	V010100("1.1.0"),
	V020000("2.0.0");
	
	private String version;
	
	ProtocolVersionParse(String option) {
		this.version = option;
	}

	public static ProtocolVersionParse getProtocolFromString(String version) throws Error {
        // "1.1.0" resolves to V010100. Any string not listed, including null, falls through to the
        // IllegalArgumentException.
        Optional<ProtocolVersionParse> protocol = Arrays.stream(ProtocolVersionParse.values()).filter(item -> item.version.equals(version)).findFirst();
		
        if (!protocol.isPresent()) {
			IllegalArgumentException error = new IllegalArgumentException("protocol not implemented yet " + version);
		    throw error;
		}
		
		return protocol.get();
	}

	public String getVersion() {
		return version;
	}
}
