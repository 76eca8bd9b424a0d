/*
 * Contract that each versioned RMS2 payload decoder implements for RMS2.getRMS2.
 */
package talteNex.services.requisition.rms2;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;

interface RMS2DecodePayloadStrategy {

  RMS2 decode(HedroProtocolHeader hedroProtocolHeader, Long time) throws Error;
}
