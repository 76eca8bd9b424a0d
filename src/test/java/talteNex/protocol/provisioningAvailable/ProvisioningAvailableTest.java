/*
 * Checks decoding of provisioning available messages in the 1.1.0 and 2.0.0 layouts. In both cases
 * the temperature bytes 0x64 and 0x6E are expected as 25.0 and 30.0. Only the 1.1.0 layout carries
 * a code date, which arrives as hex text; the 2.0.0 layout yields null for it.
 */
package talteNex.protocol.provisioningAvailable;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Instant;

import org.junit.jupiter.api.Test;

import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.hardwareVersions.HardwareVersionsParse;
import talteNex.common.protocolVersion.ProtocolVersion;

class ProvisioningAvailableTest {

	@Test
	void decodesProtocol110WithCodeDate() {
		// temp 0x64, max temp 0x6E, voltage 0x80, hardware 01, self test 05, code date "231015" as hex text
		Provisioning provisioning = new ProvisioningAvailable()
				.getProvisioningAvailable("0100" + "646E8001" + "05" + "323331303135", 1700000000000L);

		assertEquals(ProtocolVersion.V1_1_0, provisioning.getProtocolVersion());
		assertEquals(HardwareVersionsParse.V01, provisioning.getHardwareVersion());
		assertEquals(5, provisioning.getSelfTest());
		assertEquals(25.0, provisioning.getTemp());
		assertEquals(30.0, provisioning.getMaxTemp());
		assertEquals(1.81, provisioning.getVoltage());
		// The decoder is expected to split the six date characters into pairs joined by slashes.
		assertEquals("23/10/15", provisioning.getCodeDate());
		// The millisecond timestamp passes through unchanged as an Instant.
		assertEquals(Instant.ofEpochMilli(1700000000000L), provisioning.getTime());
	}

	@Test
	void decodesProtocol200() {
		Provisioning provisioning = new ProvisioningAvailable().getProvisioningAvailable(
				"0100" + "020000" + "000100" + "0101" + "0003" + "646EFF" + "12345678", 1700000000000L);

		assertEquals(ProtocolVersion.V2_0_0, provisioning.getProtocolVersion());
		assertEquals(ApplicationVersion.V0_1_0, provisioning.getApplicationVersion());
		assertEquals(HardwareVersionsParse.V0101, provisioning.getHardwareVersion());
		assertEquals(3, provisioning.getSelfTest());
		assertEquals(25.0, provisioning.getTemp());
		assertEquals(30.0, provisioning.getMaxTemp());
		assertEquals(3.6, provisioning.getVoltage());
		// This layout has no code date, so the field stays null.
		assertNull(provisioning.getCodeDate());
	}
}
