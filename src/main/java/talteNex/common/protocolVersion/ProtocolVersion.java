/*
 * Maps each supported protocol version string to an enum constant. The constant names are used
 * elsewhere to build decoder class names.
 */
package talteNex.common.protocolVersion;

import java.util.Arrays;
import java.util.Optional;

public enum ProtocolVersion {
	V1_1_0("1.1.0"),
	V2_0_0("2.0.0");
	
	private String version;
	
	ProtocolVersion(String option) {
		this.version = option;
	}

	public static ProtocolVersion getProtocolFromString(String version) throws Error {
        // Only an exact, case-sensitive match is accepted. "2.0" or null matches nothing and ends
        // in the IllegalArgumentException below.
        Optional<ProtocolVersion> protocol = Arrays.stream(ProtocolVersion.values()).filter(item -> item.version.equals(version)).findFirst();
		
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
