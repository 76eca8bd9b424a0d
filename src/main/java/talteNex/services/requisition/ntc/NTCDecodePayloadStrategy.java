/*
 * Contract for the per-version NTC payload decoders that NTC loads by name.
 */
package talteNex.services.requisition.ntc;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;

interface NTCDecodePayloadStrategy {
	public NTC decode(HedroProtocolHeader hedroProtocolHeader, Long time) throws Error;
}
