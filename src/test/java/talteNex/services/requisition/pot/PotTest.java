/*
 * Checks the Pot decoder, which gives a percentage per channel. At 8 bits 0xFF is 100.0 and 0x80
 * is 50.196, and a "g" byte yields null.
 */
package talteNex.services.requisition.pot;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Instant;

import org.junit.jupiter.api.Test;

import talteNex.common.channel.Channel;
import talteNex.common.res.Res;

class PotTest {

	@Test
	void decodesChannelAbAt8BitsWithAMissingSample() {
		Pot pot = new Pot().getPot("03000B" + "4202" + "80FF" + "00g0", 1700000000L);

		assertEquals(Channel.ab, pot.getChannel());
		assertEquals(Res.v8bits, pot.getRes());
		assertArrayEquals(new Double[][] { { 50.196, 100.0 }, { 0.0, null } }, pot.getPercent());
		assertArrayEquals(new Instant[] { Instant.ofEpochSecond(1699999995L), Instant.ofEpochSecond(1700000000L) },
				pot.getTime());
	}

	@Test
	void decodesChannelBAt16Bits() {
		// With channel b alone at 16 bits, the little-endian word 0x1234 is expected as 7.111.
		Pot pot = new Pot().getPot("03000B" + "3201" + "3412", 1700000000L);

		assertEquals(Channel.b, pot.getChannel());
		assertEquals(Res.v16bits, pot.getRes());
		assertArrayEquals(new Double[][] { { 7.111 } }, pot.getPercent());
	}

	@Test
	void shortPayloadIsRefused() {
		// The count digit asks for two samples, but only one word follows.
		RuntimeException error = assertThrows(RuntimeException.class,
				() -> new Pot().getPot("03000B" + "3202" + "3412", 1700000000L));
		assertEquals("raw is small", error.getCause().getMessage());
	}
}
