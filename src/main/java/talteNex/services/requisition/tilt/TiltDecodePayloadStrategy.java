/*
 * Contract for version-specific tilt payload decoders that Tilt loads through reflection.
 */
package talteNex.services.requisition.tilt;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;

interface TiltDecodePayloadStrategy {
	public Tilt decode(HedroProtocolHeader hedroProtocolHeader, Long time) throws Error;
}
