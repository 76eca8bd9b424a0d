/*
 * Splits a 1.1.0 raw string into message type, service type and payload, then wraps them, with
 * both versions, in a HedroProtocolHeader. A type field that is not numeric becomes 0 instead of
 * failing.
 */
package talteNex.protocol.protocolDecodeHeader;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.protocolVersion.ProtocolVersion;
import talteNex.common.version.Version;

class DecodeHeaderV1_1_0 implements ProtocolDecodeHeaderStrategy {
	@Override
	public HedroProtocolHeader decode(Version version, String raw) {
		
		// Six characters are needed because the service type is read from positions 4 and 5.
		if (raw.length() < 6) {
			IllegalArgumentException error = new IllegalArgumentException("raw is small");
		    throw error;
		}

		// Characters 2 and 3 are never read. For "031405AB" this gives msgType 3, serviceType 5
		// and payload "AB"; "xx1405AB" gives msgType 0.
		Integer msgType = raw.substring(0, 2).matches("-?\\d+") ? Integer.valueOf(raw.substring(0, 2)) : 0;
		Integer serviceType = raw.substring(4, 6).matches("-?\\d+") ? Integer.valueOf(raw.substring(4, 6)) : 0;
		
		String payload = raw.substring(6);
		
		// Types 1 and 2 carry no service type, so the payload starts at position 4. For example,
		// "0100ABCD" gives payload "ABCD" and serviceType 0.
		if (msgType == 1 || msgType == 2) {
			payload = raw.substring(4);
			serviceType = 0;
		}
		
		if (msgType == 2 && payload.length() > 2 && version.getProtocolVersion().getVersion() == ProtocolVersion.V1_1_0.getVersion()) {
			IllegalArgumentException error = new IllegalArgumentException("This protocol not 1.1.0");
		    throw error;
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
