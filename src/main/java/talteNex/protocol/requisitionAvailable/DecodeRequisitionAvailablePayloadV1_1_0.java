/*
 * Turns a version 1.1.0 requisition-available payload into a Requisition. Protocol 1.1.0 and
 * application 0.1.0 are fixed, only the hardware version is cut from the payload at the
 * HDRV1Constants range, and the serial number is left null.
 */
package talteNex.protocol.requisitionAvailable;

import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.hardwareVersions.HardwareVersionsParse;
import talteNex.common.hdr.v1.HDRV1Constants;
import talteNex.common.protocolVersion.ProtocolVersion;

import java.time.Instant;

class DecodeRequisitionAvailablePayloadV1_1_0 implements RequisitionAvailableDecodePayloadStrategy {
    public Requisition decode(String payload, Long time) {
        final HDRV1Constants hrdC = new HDRV1Constants();

        final ApplicationVersion applicationVersion = ApplicationVersion.V0_1_0;
        final ProtocolVersion protocolVersion = ProtocolVersion.V1_1_0;

        String hardwareVersionString = payload.substring(hrdC.get_1_0_HWRA()[0], hrdC.get_1_0_HWRA()[1]);
        // The slice gets a "V" prefix to form an enum constant name, and a slice that matches no
        // constant makes valueOf throw IllegalArgumentException.
        HardwareVersionsParse hardwareVersion = HardwareVersionsParse.valueOf("V" + hardwareVersionString);

        Instant instantTime = Instant.ofEpochMilli(time);

        Requisition requisition = new Requisition(
                 protocolVersion,
                 applicationVersion,
                 hardwareVersion,
                 instantTime,
                 null
        );
        return requisition;
     }
}
