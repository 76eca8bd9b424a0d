/*
 * Checks the lookups that turn wire codes and version text into enum constants. Numeric lookups
 * for message and service types fall back to an unknown constant when a code has no match. Text
 * lookups for protocol, application and hardware versions and for resolution need an exact string
 * and throw IllegalArgumentException otherwise.
 */
package talteNex.common;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.hardwareVersions.HardwareVersionsParse;
import talteNex.common.messageType.MessageType;
import talteNex.common.protocolVersion.ProtocolVersion;
import talteNex.common.protocolVersion.ProtocolVersionParse;
import talteNex.common.res.Res;
import talteNex.common.serviceType.ServiceType;

class CodeLookupsTest {

	@Test
	void numericCodesFallBackToUnknown() {
		// Codes 2 and 99 map to named message types, while 50 matches none and gives unknown
		// rather than an exception.
		assertEquals(MessageType.reqAvailable, MessageType.getMessageTypeFromInt(2));
		assertEquals(MessageType.ack, MessageType.getMessageTypeFromInt(99));
		assertEquals(MessageType.unknown, MessageType.getMessageTypeFromInt(50));
		// Service codes 9 and 11 give _4t20 and pot, and 200 falls back to unknown.
		assertEquals(ServiceType._4t20, ServiceType.getServiceTypeFromInt(9));
		assertEquals(ServiceType.pot, ServiceType.getServiceTypeFromInt(11));
		assertEquals(ServiceType.unknown, ServiceType.getServiceTypeFromInt(200));
	}

	@Test
	void textLookupsMatchExactlyOrThrow() {
		assertEquals(ProtocolVersion.V2_0_0, ProtocolVersion.getProtocolFromString("2.0.0"));
		// Matching covers the whole string, so a shortened version such as "2.0" or a prefixed one
		// such as "v0.1.0" is refused rather than trimmed or padded.
		assertThrows(IllegalArgumentException.class, () -> ProtocolVersion.getProtocolFromString("2.0"));
		assertEquals(ProtocolVersionParse.V010100, ProtocolVersionParse.getProtocolFromString("1.1.0"));
		assertThrows(IllegalArgumentException.class, () -> ProtocolVersionParse.getProtocolFromString("3.0.0"));
		assertEquals(ApplicationVersion.V0_1_0, ApplicationVersion.getApplicationVersionFromString("0.1.0"));
		assertThrows(IllegalArgumentException.class, () -> ApplicationVersion.getApplicationVersionFromString("v0.1.0"));
		// "1.0" is held by V01 and V0100: the first declared wins
		assertEquals(HardwareVersionsParse.V01, HardwareVersionsParse.getHardwareFromString("1.0"));
		assertThrows(IllegalArgumentException.class, () -> HardwareVersionsParse.getHardwareFromString("9.9"));
		// Resolution text must keep its space, so "8bits" is refused.
		assertEquals(Res.v16bits, Res.getResFromString("16 bits"));
		assertThrows(IllegalArgumentException.class, () -> Res.getResFromString("8bits"));
	}
}
