/*
 * Contract for the per-version decoders that RequisitionAvailable loads by name.
 */
package talteNex.protocol.requisitionAvailable;

interface RequisitionAvailableDecodePayloadStrategy{
    Requisition decode(String payload, Long time);
}
