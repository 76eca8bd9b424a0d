/*
 * Gives each version's header decoder one common method, so ProtocolDecodeHeader can call any of
 * them the same way.
 */
package talteNex.protocol.protocolDecodeHeader;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.version.Version;

interface ProtocolDecodeHeaderStrategy {
	HedroProtocolHeader decode (Version version, String raw);
}
