/*
 * Contract for decoders that build a TemperatureMMM from a decoded header and an epoch-millisecond
 * time.
 */
package talteNex.services.requisition.TemperatureMMM;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;

interface TemperatureMMMDecodePayloadStrategy {
  TemperatureMMM decode(HedroProtocolHeader hedroProtocolHeader,Long time) throws Error;
}
