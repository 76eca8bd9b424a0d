/*
 * Checks the _4T20 decoder for single and dual channels at 8 and 16 bits. Each result row is one
 * sample with one value per channel, and a "g" in a sample yields null. Sample times count back
 * from the given epoch second in steps of the sample period, so the last sample sits at the given
 * time.
 */
package talteNex.services.requisition._4T20;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Instant;

import org.junit.jupiter.api.Test;

import talteNex.common.channel.Channel;
import talteNex.common.res.Res;

class _4T20Test {

	/**
	 * Three times 5 s apart, ending at 1700000000, shared by the two cases with three samples.
	 */
	private static final Instant[] FIVE_SECONDS_APART = { Instant.ofEpochSecond(1699999990L),
			Instant.ofEpochSecond(1699999995L), Instant.ofEpochSecond(1700000000L) };

	@Test
	void decodesChannelAbAt8Bits() {
		// channel ab, 8 bits, tSample 5 s, three samples
		_4T20 current = new _4T20().get4T20("030009" + "4203" + "80FF10200102", 1700000000L);

		assertEquals(Channel.ab, current.getChannel());
		assertEquals(Res.v8bits, current.getRes());
		assertArrayEquals(new Double[][] { { 12.05, 24.0 }, { 1.51, 3.01 }, { 0.09, 0.19 } }, current.getCurrent());
		assertArrayEquals(FIVE_SECONDS_APART, current.getTime());
	}

	@Test
	void decodesChannelAbAt16Bits() {
		// Words are little endian, so "3412" is 0x1234, expected as 1.71. The "g000" word for
		// channel a in the third sample becomes null while channel b stays 0.0.
		_4T20 current = new _4T20().get4T20("030009" + "5203" + "3412" + "0000" + "FF00" + "0100" + "g000" + "0200",
				1700000000L);

		assertEquals(Res.v16bits, current.getRes());
		assertArrayEquals(new Double[][] { { 1.71, 0.0 }, { 0.09, 0.0 }, { null, 0.0 } }, current.getCurrent());
		assertArrayEquals(FIVE_SECONDS_APART, current.getTime());
	}

	@Test
	void decodesChannelAWithAMissingSample() {
		_4T20 current = new _4T20().get4T20("030009" + "0202" + "80g0", 1700000000L);

		assertEquals(Channel.a, current.getChannel());
		assertArrayEquals(new Double[][] { { 12.05 }, { null } }, current.getCurrent());
		assertArrayEquals(new Instant[] { Instant.ofEpochSecond(1699999995L), Instant.ofEpochSecond(1700000000L) },
				current.getTime());
	}

	@Test
	void shortPayloadIsRefused() {
		// Three samples on two channels need six bytes at 8 bits, and only two are given.
		RuntimeException error = assertThrows(RuntimeException.class,
				() -> new _4T20().get4T20("030009" + "4203" + "80FF", 1700000000L));
		assertEquals("raw is small", error.getCause().getMessage());
	}
}
