/*
 * Checks the raw acceleration decoder: per-axis sample values at 8 and 16 bits, and a millisecond
 * time axis built from the sample frequency. It also checks that decoding under a German default
 * locale, which uses a decimal comma, gives the same values and leaves the default locale as it
 * was.
 */
package talteNex.services.requisition.accRaw;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Instant;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import talteNex.common.res.Res;

class AccRawTest {

	@Test
	void decodesOneAxisAt8BitsWithItsXAxis() {
		// axis x sen 2, freq 1600, 8 bits nsCalc 32: sample 1 is 0xFF (-1), sample k otherwise k
		StringBuilder samples = new StringBuilder();
		// Thirty-two samples, each byte equal to its index except index 1, which is 0xFF and so
		// decodes as a negative value.
		for (int k = 0; k < 32; k++)
			samples.append(k == 1 ? "FF" : String.format("%02X", k));
		AccRaw accRaw = new AccRaw().getAccRaw("030007" + "0B00" + samples, 1700000000000L);

		assertEquals(Res.v8bits, accRaw.getRes());
		assertEquals(1600.0, accRaw.getFreq());
		assertEquals(32, accRaw.getAccRawValue()[0].length);
		assertEquals(-0.08, accRaw.getAccRawValue()[0][1]);
		assertEquals(0.15, accRaw.getAccRawValue()[0][2]);
		assertEquals(2.39, accRaw.getAccRawValue()[0][31]);
		// At 1600 Hz one period is 0.625 ms, so the time axis runs from 0.625 to 32 × 0.625 = 20
		// ms.
		assertEquals(0.625, accRaw.getXPlot()[0]);
		assertEquals(20.0, accRaw.getXPlot()[31]);
		// the first sample lies 32 periods of 0.625 ms before the given time
		assertEquals(Instant.ofEpochMilli(1700000000000L - 20), accRaw.getTime());
	}

	@Test
	void decodesAllAxesAt16Bits() {
		String x = "FFFF".repeat(32);
		// A "g" word marks a missing sample, which becomes null in that axis only.
		String y = "g000" + "0100".repeat(31);
		String z = "0080".repeat(32);
		AccRaw accRaw = new AccRaw().getAccRaw("030007" + "CB80" + x + y + z, 1700000000000L);

		assertEquals(Res.v16bits, accRaw.getRes());
		assertEquals(-0.0006, accRaw.getAccRawValue()[0][0]);
		assertNull(accRaw.getAccRawValue()[1][0]);
		assertEquals(0.0006, accRaw.getAccRawValue()[1][1]);
		assertEquals(-19.6203, accRaw.getAccRawValue()[2][31]);
		assertEquals(20.0, accRaw.getXPlot()[31]);
	}

	@Test
	void leavesTheDefaultLocaleAsItWas() {
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			// Sixteen copies of "0102" give 32 bytes alternating 1 and 2, so index 1 holds 2 and
			// is expected as 0.15, as in the first case.
			AccRaw accRaw = new AccRaw().getAccRaw("030007" + "0B00" + "0102".repeat(16), 1700000000000L);

			assertEquals(0.15, accRaw.getAccRawValue()[0][1]);
			assertEquals(Locale.GERMANY, Locale.getDefault());
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	void shortPayloadIsRefused() {
		RuntimeException error = assertThrows(RuntimeException.class,
				() -> new AccRaw().getAccRaw("030007" + "0B00" + "0102", 1700000000000L));
		assertEquals("raw is small", error.getCause().getMessage());
	}
}
