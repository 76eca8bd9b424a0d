/*
 * Holds the decoded fields of a requisition available message: protocol, application and hardware
 * versions, time and serial number. Lombok generates getters, setters, equals and hashCode over
 * all five fields, so two results compare equal only when every field matches.
 */
package talteNex.protocol.requisitionAvailable;

import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.hardwareVersions.HardwareVersionsParse;
import talteNex.common.protocolVersion.ProtocolVersion;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.time.Instant;

/**
 * Result of a requisition available message. The 1.1.0 layout carries no serial number, so its
 * decoder passes null for it.
 */
@Getter
@Setter
@EqualsAndHashCode
public class Requisition {

	private ProtocolVersion protocolVersion;
	private ApplicationVersion applicationVersion;
	private HardwareVersionsParse hardwareVersion;
	private Instant time;
	private String serialNumber;

	public Requisition (ProtocolVersion protocolVersion,
			ApplicationVersion applicationVersion,
			HardwareVersionsParse hardwareVersion,
			Instant time,
			String serialNumber) {
		this.protocolVersion = protocolVersion;
		this.applicationVersion = applicationVersion;
		this.hardwareVersion = hardwareVersion;
		this.time = time;
		this.serialNumber = serialNumber;
	}

	/**
	 * The no-argument constructor leaves every field null until the setters fill them in.
	 */
	public Requisition() {

	}
}
