/*
 * Contract that versioned payload decoders follow to turn a parsed header and time into a _4T20.
 */
package talteNex.services.requisition._4T20;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;

interface _4T20DecodePayloadStrategy {

    _4T20 decode ( HedroProtocolHeader hedroProtocolHeader, Long time) throws Error;

}
