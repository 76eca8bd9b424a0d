/*
 * Checks that the health decoder rejects missing input with IllegalArgumentException before any
 * parsing, and that each message names the bad argument.
 */
package talteNex.common.validations;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import talteNex.services.requisition.health.Health;

class ValidationsRequisitionInputParametersTest {

	@Test
	void jobsRefuseMissingInput() {
		Health health = new Health();

		assertEquals("raw can not be null or empty",
				assertThrows(IllegalArgumentException.class, () -> health.getHealth(null, 1L)).getMessage());
		assertEquals("raw can not be null or empty",
				assertThrows(IllegalArgumentException.class, () -> health.getHealth("", 1L)).getMessage());
		// A newly allocated empty string is refused just like the literal, so the check goes by
		// content, not by reference.
		assertEquals("raw can not be null or empty",
				assertThrows(IllegalArgumentException.class, () -> health.getHealth(new String(""), 1L)).getMessage());
		assertEquals("time can not be null or empty",
				assertThrows(IllegalArgumentException.class, () -> health.getHealth("030000", null)).getMessage());
		// The three-argument form takes a version, and passing null for it is refused with its own
		// message.
		assertEquals("version can not be null",
				assertThrows(IllegalArgumentException.class, () -> health.getHealth("030000", 1L, null)).getMessage());
	}
}
