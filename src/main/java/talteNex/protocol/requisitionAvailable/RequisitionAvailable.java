/*
 * Decodes a raw requisition-available message in four steps. It validates the inputs, reads the
 * protocol version from the raw header when the string is long enough, decodes the header with
 * ProtocolDecodeHeader, and hands the payload to a decoder class chosen by the protocol version's
 * enum name.
 */
package talteNex.protocol.requisitionAvailable;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.hdr.v1.HDRV1Constants;
import talteNex.common.protocolVersion.ProtocolVersion;
import talteNex.common.validations.ValidationsRequisitionInputParameters;
import talteNex.common.version.Version;
import talteNex.protocol.protocolDecodeHeader.ProtocolDecodeHeader;

public class RequisitionAvailable {
    /**
     * Without a caller version, protocol 1.1.0 and application 0.1.0 are assumed; the protocol
     * part may still be replaced from the raw header.
     */
    public Requisition getRequisitionAvailable(String raw, Long time) throws Error {
        Version version = new Version(
            ProtocolVersion.V1_1_0,
            ApplicationVersion.V0_1_0
        );
        return this.getRequisitionAvailable(raw, time, version);
    }
    public Requisition getRequisitionAvailable(String raw, Long time, Version version) throws Error {
        ValidationsRequisitionInputParameters.validateRequisitionInputParameters(raw, time, version);
        
        final HDRV1Constants hrdC = new HDRV1Constants();
        // Strings of six characters or fewer keep the given protocol version. Longer ones override
        // it inside the caller's Version object, which is changed in place.
        if(raw.length() > 6){
            Integer major = Integer.parseInt(raw.substring(hrdC.get_1_0_PVRT()[0], hrdC.get_1_0_PVRT()[1]));
            Integer minor = Integer.parseInt(raw.substring(hrdC.get_1_0_PVRT()[1], hrdC.get_1_0_PVRT()[2]));
            Integer patch = Integer.parseInt(raw.substring(hrdC.get_1_0_PVRT()[2], hrdC.get_1_0_PVRT()[3]));
            // Each part goes through parseInt, so leading zeros drop: parts "02", "00", "00" give
            // "2.0.0".
            String protocolRawExtracted = major + "." + minor + "." + patch;

            ProtocolVersion protocol = ProtocolVersion.getProtocolFromString(protocolRawExtracted);
            version.setProtocolVersion(protocol);
        }

        ProtocolDecodeHeader protocolDecodeHeader = new ProtocolDecodeHeader(raw, version);
        
        HedroProtocolHeader hedroProtocolHeaderDecoded;
        try{
            hedroProtocolHeaderDecoded = protocolDecodeHeader.getProtocolDecoded();
        }catch(Exception error){
            throw new RuntimeException(error);
        }

        try {
            // The class name is the prefix plus the enum name, so V2_0_0 loads
            // DecodeRequisitionAvailablePayloadV2_0_0. A version with no such class fails with
            // ClassNotFoundException, which is wrapped in RuntimeException.
            RequisitionAvailableDecodePayloadStrategy decodePayload = (
                (RequisitionAvailableDecodePayloadStrategy) Class.forName(
                    "talteNex.protocol.requisitionAvailable.DecodeRequisitionAvailablePayload" + 
                    version.getProtocolVersion().name()
                )
                .newInstance()
            );
            Requisition requisition = decodePayload.decode(hedroProtocolHeaderDecoded.getPayload(), time);
            return requisition;
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }
}
