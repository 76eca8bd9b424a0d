/*
 * Decodes a parsed header's payload into a Pot for one application version.
 */
package talteNex.services.requisition.pot;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;

interface PotDecodePayloadStrategy {
    public Pot decode (HedroProtocolHeader hedroProtocolHeader, Long time) throws Error;
}
