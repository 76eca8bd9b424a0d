/*
 * Holds a raw message and its Version, and decodes the header on request. It loads the strategy
 * class named "DecodeHeader" plus the protocol constant name, so V2_0_0 selects
 * DecodeHeaderV2_0_0.
 */
package talteNex.protocol.protocolDecodeHeader;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.version.Version;

public class ProtocolDecodeHeader {
	
	private String raw;
	private Version version;
	
	public ProtocolDecodeHeader (String raw, Version version) {
		this.raw = raw;
		this.version = version;
	}
	
	public HedroProtocolHeader getProtocolDecoded () throws Exception {
		try {
			// the decoder class is chosen by the protocol version name
			ProtocolDecodeHeaderStrategy decodeHeader = (ProtocolDecodeHeaderStrategy) Class.forName("talteNex.protocol.protocolDecodeHeader.DecodeHeader"+version.getProtocolVersion().name()).newInstance();
			HedroProtocolHeader hedroProtocolHeader = decodeHeader.decode(version, raw);
			return hedroProtocolHeader;
		} catch (Exception error) {
			// Exceptions from the lookup or from decoding reach the caller unchanged.
			throw error;
		}
	}

	public String getRaw() {
		return raw;
	}

	public Version getVersion() {
		return version;
	}

	public void setRaw(String raw) {
		this.raw = raw;
	}

	public void setVersion(Version version) {
		this.version = version;
	}
}
