/*
 * Checks decoding of requisition available messages. A short payload such as "020001" is read as
 * protocol 1.1.0 with application 0.1.0, hardware V01 and no serial number. A longer payload
 * carries its own versions and serial number. A long payload that names 1.1.0 is refused.
 */
package talteNex.protocol.requisitionAvailable;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Instant;

import org.junit.jupiter.api.Test;

import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.hardwareVersions.HardwareVersionsParse;
import talteNex.common.protocolVersion.ProtocolVersion;

class RequisitionAvailableTest {

	@Test
	void decodesProtocol110() {
		Requisition requisition = new RequisitionAvailable().getRequisitionAvailable("020001", 1700000000000L);

		assertEquals(ProtocolVersion.V1_1_0, requisition.getProtocolVersion());
		assertEquals(ApplicationVersion.V0_1_0, requisition.getApplicationVersion());
		assertEquals(HardwareVersionsParse.V01, requisition.getHardwareVersion());
		assertEquals(Instant.ofEpochMilli(1700000000000L), requisition.getTime());
		assertNull(requisition.getSerialNumber());
	}

	@Test
	void decodesProtocol200ReadFromTheMessage() {
		// The serial number comes back as the last eight hex characters exactly as sent, without
		// conversion.
		Requisition requisition = new RequisitionAvailable()
				.getRequisitionAvailable("0201" + "020000" + "000100" + "0102" + "A1B2C3D4", 1700000000000L);

		assertEquals(ProtocolVersion.V2_0_0, requisition.getProtocolVersion());
		assertEquals(ApplicationVersion.V0_1_0, requisition.getApplicationVersion());
		assertEquals(HardwareVersionsParse.V0102, requisition.getHardwareVersion());
		assertEquals("A1B2C3D4", requisition.getSerialNumber());
	}

	@Test
	void refusesALongPayloadThatNamesProtocol110() {
		// The failure arrives wrapped, so the outer RuntimeException holds a cause whose message
		// says the protocol is not 1.1.0.
		RuntimeException error = assertThrows(RuntimeException.class,
				() -> new RequisitionAvailable().getRequisitionAvailable("0201" + "010100" + "000100", 1700000000000L));

		assertEquals("This protocol not 1.1.0", error.getCause().getMessage());
	}
}
