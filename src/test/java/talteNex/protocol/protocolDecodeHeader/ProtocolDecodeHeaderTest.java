/*
 * Checks how the header decoder splits a raw hex string into message type, service type and
 * payload, and how the protocol version passed in changes that split. With 1.1.0, "030001abc"
 * gives type 3, service 1 and payload "abc". With 2.0.0, the service digits of a type 1 message
 * stay in the payload and the service type reads 0.
 */
package talteNex.protocol.protocolDecodeHeader;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.protocolVersion.ProtocolVersion;
import talteNex.common.version.Version;

class ProtocolDecodeHeaderTest {

	/**
	 * Each case builds a fresh decoder and keeps the application version fixed, so only the
	 * protocol version varies.
	 */
	private static HedroProtocolHeader decode(String raw, ProtocolVersion protocol) throws Exception {
		return new ProtocolDecodeHeader(raw, new Version(protocol, ApplicationVersion.V0_1_0)).getProtocolDecoded();
	}

	@Test
	void decodesProtocol110Header() throws Exception {
		HedroProtocolHeader header = decode("030001abc", ProtocolVersion.V1_1_0);

		assertEquals(3, header.getMsgType());
		assertEquals(1, header.getServiceType());
		assertEquals("abc", header.getPayload());
		assertEquals(ProtocolVersion.V1_1_0, header.getProtocolVersion());
	}

	@Test
	void protocol110TurnsNonNumericFieldsIntoZero() throws Exception {
		// Under 1.1.0 unparseable digits become 0 instead of failing, and the payload still starts
		// after the sixth character.
		HedroProtocolHeader header = decode("xx00yyabc", ProtocolVersion.V1_1_0);

		assertEquals(0, header.getMsgType());
		assertEquals(0, header.getServiceType());
		assertEquals("abc", header.getPayload());
	}

	@Test
	void protocol200KeepsTheServiceFieldInTheAnnouncementPayload() throws Exception {
		HedroProtocolHeader header = decode("010002xyz", ProtocolVersion.V2_0_0);

		assertEquals(1, header.getMsgType());
		assertEquals(0, header.getServiceType());
		assertEquals("02xyz", header.getPayload());
	}

	@Test
	void protocol200ThrowsOnNonNumericFields() {
		// The same kind of bad digits under 2.0.0 surface as NumberFormatException.
		assertThrows(NumberFormatException.class, () -> decode("xx0001abc", ProtocolVersion.V2_0_0));
	}

	@Test
	void shortHeaderIsRefused() {
		// A four-character input, shorter than the six header characters read in the 1.1.0 case,
		// is refused with the message "raw is small".
		IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
				() -> decode("0300", ProtocolVersion.V1_1_0));
		assertEquals("raw is small", error.getMessage());
	}
}
