/*
 * Checks the decoder for min, med and max temperature, including how settings digits map to
 * seconds and how a payload too short for the three words is refused.
 */
package talteNex.services.requisition.TemperatureMMM;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Instant;

import org.junit.jupiter.api.Test;

class TemperatureMMMTest {

	@Test
	void decodesSettingsAndTemperatures() {
		// tDelay digit 3, tSample digit 2, nSample 02, then min, med and max as 16-bit little endian words
		TemperatureMMM temperature = new TemperatureMMM()
				.getTemperatureMMM("030002" + "0000" + "32" + "02" + "4003" + "2003" + "6003", 1700000000000L);

		// Settings digits 3 and 2 are expected to come out as 10 and 5 seconds.
		assertEquals(10, temperature.getTDelay());
		assertEquals(5, temperature.getTSample());
		assertEquals(2, temperature.getNSample());
		assertEquals(1.0, temperature.getMinTemp());
		assertEquals(0.0, temperature.getMedTemp());
		assertEquals(2.0, temperature.getMaxTemp());
		assertEquals(Instant.ofEpochMilli(1700000000000L), temperature.getTime());
	}

	@Test
	void shortPayloadIsRefused() {
		// Only two of the three words are present, and the error is wrapped, so its message is
		// read from the cause.
		RuntimeException error = assertThrows(RuntimeException.class,
				() -> new TemperatureMMM().getTemperatureMMM("030002" + "0000" + "32" + "02" + "4003", 1700000000000L));
		assertEquals("raw is small", error.getCause().getMessage());
	}
}
