/*
 * Checks the health decoder. A first digit sets the mode, and the mode decides how the transmit
 * power is read. Temperature, voltage and a little-endian last-reset count follow.
 */
package talteNex.services.requisition.health;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Instant;

import org.junit.jupiter.api.Test;

class HealthTest {

	@Test
	void decodesModeZero() {
		// mode/power 3, tAdvOp 1, tSend 2, tSample 3; temp 0x64, max 0x6E, voltage 0x80, last reset 16 (little endian)
		Health health = new Health().getHealth("030000" + "3123" + "646E8010000000", 1700000000000L);

		assertEquals(0, health.getMode());
		assertEquals(-12, health.getTxPower());
		assertEquals(2, health.getTAdvOp());
		assertEquals(5, health.getTSend());
		assertEquals(10, health.getTSample());
		assertEquals(25.0, health.getTemp());
		assertEquals(30.0, health.getMaxTemp());
		assertEquals(1.81, health.getVoltage());
		assertEquals(16, health.getLastReset());
		assertEquals(3, health.getMsgType());
		assertEquals(Instant.ofEpochMilli(1700000000000L), health.getTime());
	}

	@Test
	void modeOneTakesThePowerFromTheLowBits() {
		// A first digit of A instead of 3 switches to mode 1, where the power is expected as -16
		// instead of -12.
		Health health = new Health().getHealth("030000" + "A123" + "646E8010000000", 1700000000000L);

		assertEquals(1, health.getMode());
		assertEquals(-16, health.getTxPower());
	}

	@Test
	void lastResetWithItsHighBitSetStillDecodes() {
		Health health = new Health().getHealth("030000" + "3123" + "646E80FFFFFFFF", 1700000000000L);

		// The int literal 0xFFFFFFFF is -1, so the four FF bytes are expected back as a signed
		// 32-bit value.
		assertEquals(0xFFFFFFFF, health.getLastReset());
		assertEquals(25.0, health.getTemp());
	}

	@Test
	void shortPayloadIsRefused() {
		RuntimeException error = assertThrows(RuntimeException.class,
				() -> new Health().getHealth("030000" + "3123" + "64", 1700000000000L));
		assertEquals("raw is small", error.getCause().getMessage());
	}
}
