/*
 * Contract for version-specific temperature payload decoders that Temperature loads by class name.
 */
package talteNex.services.requisition.temperature;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;

interface TemperatureDecodePayloadStrategy {
	public Temperature decode(HedroProtocolHeader hedroProtocolHeader, Long time) throws Error;
}
