/*
 * Checks the RMS2 decoder for one axis at 8 bits and all three axes at 16 bits, including the
 * settings it reports: axis, sensitivity, frequency and the calculated sample count.
 */
package talteNex.services.requisition.rms2;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Instant;

import org.junit.jupiter.api.Test;

import talteNex.common.res.Res;

class RMS2Test {

	@Test
	void decodesOneAxisAt8Bits() {
		// axis x sen 2, freq 12.5, 8 bits nsCalc 32, tSample 5 s, two samples
		RMS2 rms2 = new RMS2().getRMS2("030003" + "0402" + "02" + "80FF", 1700000000L);

		assertEquals(Res.v8bits, rms2.getRes());
		assertEquals("x", rms2.getAxis());
		assertEquals(2, rms2.getSen());
		assertEquals(12.5, rms2.getFreq());
		assertEquals(32, rms2.getNsCalc());
		assertArrayEquals(new Double[][] { { 9.85 }, { 19.62 } }, rms2.getRms2());
		assertArrayEquals(new Instant[] { Instant.ofEpochSecond(1699999995L), Instant.ofEpochSecond(1700000000L) },
				rms2.getTime());
	}

	@Test
	void decodesAllAxesAt16BitsWithAMissingAxis() {
		// Here the settings give 128 calculated samples. The words 0x8000 and 0x0010 are expected
		// as 19.6203 and 0.0096, and the missing third word as null.
		RMS2 rms2 = new RMS2().getRMS2("030003" + "C4A1" + "01" + "0080" + "1000" + "g000", 1700000000L);

		assertEquals(Res.v16bits, rms2.getRes());
		assertEquals("all", rms2.getAxis());
		assertEquals(128, rms2.getNsCalc());
		assertArrayEquals(new Double[][] { { 19.6203, 0.0096, null } }, rms2.getRms2());
	}
}
