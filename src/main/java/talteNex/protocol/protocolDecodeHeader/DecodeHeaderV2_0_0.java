/*
 * Uses the same field positions as the 1.1.0 decoder, but Integer.valueOf is called directly. A
 * non-numeric type field therefore throws NumberFormatException instead of becoming 0, and type 2
 * gets no payload-length check.
 */
package talteNex.protocol.protocolDecodeHeader;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.version.Version;

class DecodeHeaderV2_0_0 implements ProtocolDecodeHeaderStrategy {
	@Override
	public HedroProtocolHeader decode(Version version, String raw) {
		
		if (raw.length() < 6) {
			IllegalArgumentException error = new IllegalArgumentException("raw is small");
		    throw error;
		}
		
		Integer msgType = Integer.valueOf(raw.substring(0, 2));
		Integer serviceType = Integer.valueOf(raw.substring(4, 6));
		
		String payload = raw.substring(6);
		
		// For types 1 and 2 the service type is forced to 0, and the payload keeps everything from
		// position 4 onward.
		if (msgType == 1 || msgType == 2) {
			payload = raw.substring(4);
			serviceType = 0;
		}

		HedroProtocolHeader hedroProtocolHeader = new HedroProtocolHeader(
			msgType,
			serviceType,
			version.getProtocolVersion(),
			version.getApplicationVersion(),
			payload
		);
		
		return hedroProtocolHeader;
	}
}
