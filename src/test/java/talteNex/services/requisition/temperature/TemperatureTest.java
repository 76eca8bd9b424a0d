/*
 * Checks the Temperature decoder at 8 and 16 bits. Values come out in order and a "g" sample
 * becomes null. The time array steps back by the sample period, so the last sample carries the
 * given epoch second.
 */
package talteNex.services.requisition.temperature;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Instant;

import org.junit.jupiter.api.Test;

import talteNex.common.res.Res;

class TemperatureTest {

	@Test
	void decodes8BitsWithAMissingSample() {
		// 8 bits, tSample 5 s, three samples, the last one holding "g"
		Temperature temperature = new Temperature().getTemperature("030001" + "0203" + "646Eg0", 1700000000L);

		assertEquals(Res.v8bits, temperature.getRes());
		assertEquals(5, temperature.getTSample());
		assertEquals(3, temperature.getNSample());
		assertArrayEquals(new Double[] { 25.0, 30.0, null }, temperature.getTemp());
		assertArrayEquals(new Instant[] { Instant.ofEpochSecond(1699999990L), Instant.ofEpochSecond(1699999995L),
				Instant.ofEpochSecond(1700000000L) }, temperature.getTime());
	}

	@Test
	void decodes16BitsLittleEndian() {
		// Little-endian words 0x0640 and 0x0660 are expected as 25.0 and 26.0, with the two
		// samples 10 s apart.
		Temperature temperature = new Temperature().getTemperature("030001" + "1302" + "40066006", 1700000000L);

		assertEquals(Res.v16bits, temperature.getRes());
		assertArrayEquals(new Double[] { 25.0, 26.0 }, temperature.getTemp());
		assertArrayEquals(new Instant[] { Instant.ofEpochSecond(1699999990L), Instant.ofEpochSecond(1700000000L) },
				temperature.getTime());
	}

	@Test
	void shortPayloadIsRefused() {
		// Three samples at 8 bits need three bytes, and only two are given.
		RuntimeException error = assertThrows(RuntimeException.class,
				() -> new Temperature().getTemperature("030001" + "0203" + "646E", 1700000000L));
		assertEquals("raw is small", error.getCause().getMessage());
	}
}
