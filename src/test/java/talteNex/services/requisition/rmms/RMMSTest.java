/*
 * Checks the RMMS decoder: the axis and band limits taken from the settings, one value per axis
 * per sample, and the refusal of a payload shorter than its sample count needs.
 */
package talteNex.services.requisition.rmms;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Instant;

import org.junit.jupiter.api.Test;

class RMMSTest {

	@Test
	void decodesOneAxisAt8Bits() {
		// axis x sen 2, bandwidth digit 5 (low 2, high 1000), 8 bits nsCalc 32, tSample 5 s
		RMMS rmms = new RMMS().getRMMS("030004" + "0502" + "02" + "80FF", 1700000000L);

		assertEquals("x", rmms.getAxis());
		assertEquals(1000, rmms.getBwHigh());
		assertEquals(2, rmms.getBwLow());
		assertArrayEquals(new Double[][] { { 0.35 }, { 0.69 } }, rmms.getRmms());
		assertArrayEquals(new Instant[] { Instant.ofEpochSecond(1699999995L), Instant.ofEpochSecond(1700000000L) },
				rmms.getTime());
	}

	@Test
	void decodesAllAxesWithAMissingAxis() {
		// With all axes each sample row holds x, y and z, and a "g" in the middle byte nulls only
		// y.
		RMMS rmms = new RMMS().getRMMS("030004" + "C502" + "01" + "80g0FF", 1700000000L);

		assertEquals("all", rmms.getAxis());
		assertArrayEquals(new Double[][] { { 0.35, null, 0.69 } }, rmms.getRmms());
	}

	@Test
	void shortPayloadIsRefused() {
		// Two samples on three axes need six bytes, and only three are given.
		RuntimeException error = assertThrows(RuntimeException.class,
				() -> new RMMS().getRMMS("030004" + "C502" + "02" + "808080", 1700000000L));
		assertEquals("raw is small", error.getCause().getMessage());
	}
}
