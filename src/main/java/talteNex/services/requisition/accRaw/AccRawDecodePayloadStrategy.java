/*
 * Contract each version's decoder implements to build an AccRaw from a decoded header.
 */
package talteNex.services.requisition.accRaw;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;

interface AccRawDecodePayloadStrategy {
    public AccRaw decode(HedroProtocolHeader hedroProtocolHeader, Long time) throws Error;
}
