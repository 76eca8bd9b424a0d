/*
 * Checks the NTC decoder for one channel at 8 bits and two channels at 16 bits. Each result row is
 * one sample with one value per channel, and a "g" word becomes null.
 */
package talteNex.services.requisition.ntc;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Instant;

import org.junit.jupiter.api.Test;

import talteNex.common.channel.Channel;
import talteNex.common.res.Res;

class NTCTest {

	@Test
	void decodesChannelAAt8Bits() {
		NTC ntc = new NTC().getNTC("03000A" + "0202" + "646E", 1700000000L);

		assertEquals(Channel.a, ntc.getChannel());
		assertEquals(Res.v8bits, ntc.getRes());
		assertArrayEquals(new Double[][] { { 25.0 }, { 30.0 } }, ntc.getTemp());
		assertArrayEquals(new Instant[] { Instant.ofEpochSecond(1699999995L), Instant.ofEpochSecond(1700000000L) },
				ntc.getTime());
	}

	@Test
	void decodesChannelAbAt16BitsWithAMissingSample() {
		// Little-endian words 0x2ED4, 0x2710 and 0x1D4C are expected as 19.88, 0.0 and -25.0.
		NTC ntc = new NTC().getNTC("03000A" + "5202" + "D42E" + "1027" + "g000" + "4C1D", 1700000000L);

		assertEquals(Channel.ab, ntc.getChannel());
		assertEquals(Res.v16bits, ntc.getRes());
		assertArrayEquals(new Double[][] { { 19.88, 0.0 }, { null, -25.0 } }, ntc.getTemp());
	}

	@Test
	void shortPayloadIsRefused() {
		// Two samples on two 16-bit channels need four words, and only two are given.
		RuntimeException error = assertThrows(RuntimeException.class,
				() -> new NTC().getNTC("03000A" + "5202" + "D42E1027", 1700000000L));
		assertEquals("raw is small", error.getCause().getMessage());
	}
}
