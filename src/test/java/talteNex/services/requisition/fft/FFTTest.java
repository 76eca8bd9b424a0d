/*
 * Checks the FFT decoder: amplitudes per bin, a velocity spectrum derived from them, and the
 * frequency array. With 32 calculated samples there are 17 bins, numbered 0 to 16. In bin 0 the
 * velocity is infinite for a nonzero amplitude, and null when the amplitude is zero or missing.
 */
package talteNex.services.requisition.fft;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Instant;

import org.junit.jupiter.api.Test;

import talteNex.common.res.Res;

class FFTTest {

	@Test
	void decodesOneAxisAt8BitsWithAValueInBinZero() {
		// axis x sen 2, freq 25.0, 8 bits nsCalc 32: 17 bins, bin 0 holding 0x0A, bin k holding k
		StringBuilder samples = new StringBuilder("0A");
		for (int bin = 1; bin <= 16; bin++)
			samples.append(String.format("%02X", bin));
		FFT fft = new FFT().getFFT("030006" + "0500" + samples, 1700000000000L);

		assertEquals(Res.v8bits, fft.getRes());
		assertEquals(32, fft.getNsCalc());
		// Bin 0 holds 0x0A, which is expected as an amplitude of 0.77 with an infinite velocity.
		assertEquals(0.77, fft.getFft()[0][0]);
		assertTrue(fft.getFftVeloc()[0][0].isInfinite());
		assertEquals(0.08, fft.getFft()[0][1]);
		assertEquals(16.3, fft.getFftVeloc()[0][1]);
		// Bin spacing is 25.0 / 32 = 0.78125.
		assertEquals(0.78125, fft.getFreqArray()[1]);
		assertEquals(1.23, fft.getFft()[0][16]);
		// Past bin 16 the amplitude array holds null rather than ending, so it is longer than the
		// 17 decoded bins.
		assertNull(fft.getFft()[0][17]);
		assertEquals(Instant.ofEpochMilli(1700000000000L), fft.getTime());
	}

	@Test
	void decodesAllAxesAt16Bits() {
		// 17 little-endian bins per axis: x holds 1 after a zero bin 0, y holds 2 after a missing bin 0, z holds 3
		String x = "0000" + "0100".repeat(16);
		String y = "g000" + "0200".repeat(16);
		String z = "0300".repeat(17);
		FFT fft = new FFT().getFFT("030006" + "C580" + x + y + z, 1700000000000L);

		assertEquals(Res.v16bits, fft.getRes());
		assertEquals("all", fft.getAxis());
		assertEquals(0.0006, fft.getFft()[0][16]);
		// A zero amplitude in bin 0 gives a null velocity, not infinity.
		assertEquals(0.0, fft.getFft()[0][0]);
		assertNull(fft.getFftVeloc()[0][0]);
		assertNull(fft.getFft()[1][0]);
		assertNull(fft.getFftVeloc()[1][0]);
		assertEquals(0.0012, fft.getFft()[1][1]);
		// On z a word of 3 is expected as 0.0018, three times the 0.0006 of a word of 1 on x.
		assertEquals(0.0018, fft.getFft()[2][0]);
		assertTrue(fft.getFftVeloc()[2][0].isInfinite());
	}

	@Test
	void decodesOneAxisAt16BitsWithZeroInBinZero() {
		FFT fft = new FFT().getFFT("030006" + "0580" + "0000" + "0100".repeat(16), 1700000000000L);

		assertEquals(Res.v16bits, fft.getRes());
		assertEquals(0.0, fft.getFft()[0][0]);
		assertNull(fft.getFftVeloc()[0][0]);
		assertEquals(0.0006, fft.getFft()[0][1]);
		assertEquals(0.1222, fft.getFftVeloc()[0][1]);
	}

	@Test
	void shortPayloadIsRefused() {
		RuntimeException error = assertThrows(RuntimeException.class,
				() -> new FFT().getFFT("030006" + "0500" + "0001", 1700000000000L));
		assertEquals("raw is small", error.getCause().getMessage());
	}
}
