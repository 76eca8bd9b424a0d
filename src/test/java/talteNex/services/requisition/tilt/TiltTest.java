/*
 * Checks the Tilt decoder. Pitch and roll are signed, so at 8 bits 0x40 and 0xC0 give angles of
 * the same size and opposite sign, and 16-bit words are read little endian. It also checks that a
 * German default locale changes neither the values nor the locale itself.
 */
package talteNex.services.requisition.tilt;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Instant;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import talteNex.common.res.Res;

class TiltTest {

	@Test
	void decodesSignedPitchAndRollAt8Bits() {
		Tilt tilt = new Tilt().getTilt("030005" + "0402" + "02" + "40C0" + "0000", 1700000000L);

		assertEquals(Res.v8bits, tilt.getRes());
		assertArrayEquals(new Double[] { 45.18, 0.0 }, tilt.getPitch());
		assertArrayEquals(new Double[] { -45.18, 0.0 }, tilt.getRoll());
		assertArrayEquals(new Instant[] { Instant.ofEpochSecond(1699999995L), Instant.ofEpochSecond(1700000000L) },
				tilt.getTime());
	}

	@Test
	void leavesTheDefaultLocaleAsItWas() {
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			Tilt tilt = new Tilt().getTilt("030005" + "0402" + "02" + "40C0" + "0000", 1700000000L);

			assertArrayEquals(new Double[] { 45.18, 0.0 }, tilt.getPitch());
			assertEquals(Locale.GERMANY, Locale.getDefault());
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	void decodesSignedLittleEndianAt16Bits() {
		// At 16 bits the words 0xC000 and 0x4000 give -45.0 and 45.0, and "g000" nulls only that
		// pitch sample.
		Tilt tilt = new Tilt().getTilt("030005" + "04A2" + "02" + "00C0" + "0040" + "g000" + "0000", 1700000000L);

		assertEquals(Res.v16bits, tilt.getRes());
		assertArrayEquals(new Double[] { -45.0, null }, tilt.getPitch());
		assertArrayEquals(new Double[] { 45.0, 0.0 }, tilt.getRoll());
	}
}
