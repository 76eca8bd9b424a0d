/*
 * Turns a version 2.0.0 requisition-available payload into a Requisition by slicing four fixed
 * HDRV2Constants ranges: protocol, application and hardware versions, plus the serial number that
 * the 1.1.0 decoder leaves null. The time argument becomes the Instant as epoch milliseconds.
 */
package talteNex.protocol.requisitionAvailable;

import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.applicationVersion.ApplicationVersionParse;
import talteNex.common.hardwareVersions.HardwareVersionsParse;
import talteNex.common.hdr.v2.HDRV2Constants;
import talteNex.common.protocolVersion.ProtocolVersion;
import talteNex.common.protocolVersion.ProtocolVersionParse;

import java.time.Instant;

class DecodeRequisitionAvailablePayloadV2_0_0 implements RequisitionAvailableDecodePayloadStrategy {
    public Requisition decode(String payload, Long time) {
        final HDRV2Constants hrdC = new HDRV2Constants();

        String protocolVersionString = payload.substring(hrdC.get_2_0_PRRA()[0], hrdC.get_2_0_PRRA()[1]);
        // The slice is prefixed with "V" to name a ProtocolVersionParse constant, and that
        // constant's version string is mapped back to a ProtocolVersion; an unknown slice makes
        // valueOf throw IllegalArgumentException.
        ProtocolVersion protocolVersion = ProtocolVersion.getProtocolFromString(
            ProtocolVersionParse.valueOf("V" + protocolVersionString).getVersion()
        );

        String applicationVersionString = payload.substring(hrdC.get_2_0_APRA()[0], hrdC.get_2_0_APRA()[1]);
        ApplicationVersion applicationVersion = ApplicationVersion.getApplicationVersionFromString(
            ApplicationVersionParse.valueOf("V" + applicationVersionString).getVersion()
        );

        String hardwareVersionString = payload.substring(hrdC.get_2_0_HWRA()[0], hrdC.get_2_0_HWRA()[1]);
        HardwareVersionsParse hardwareVersion = HardwareVersionsParse.valueOf("V" + hardwareVersionString);

        // The serial number is kept as the raw slice, with no parsing or trimming.
        String serialNumber = payload.substring(hrdC.get_2_0_SNRA()[0], hrdC.get_2_0_SNRA()[1]);

        Instant timeInstant = Instant.ofEpochMilli(time);

        Requisition requisition = new Requisition(
            protocolVersion,
            applicationVersion,
            hardwareVersion,
            timeInstant,
            serialNumber
        );
        return requisition;
    }
}
