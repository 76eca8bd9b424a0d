/*
 * Mutable holder for one decoded provisioning message, filled by the payload decoders through the
 * all-argument constructor; Lombok generates getters, setters and equals/hashCode over every
 * field.
 */
package talteNex.protocol.provisioningAvailable;

import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.hardwareVersions.HardwareVersionsParse;
import talteNex.common.protocolVersion.ProtocolVersion;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.time.Instant;

@Getter
@Setter
@EqualsAndHashCode
public class Provisioning {
	
	private ProtocolVersion protocolVersion;
	private ApplicationVersion applicationVersion;
	private HardwareVersionsParse hardwareVersion;
	private Integer selfTest;
	private Double temp;
	private Double maxTemp;
	private Double voltage;
	private Instant time;
	/**
	 * Filled by the 1.1.0 decoder; the 2.0.0 decoder passes null.
	 */
	private String codeDate;
	/**
	 * Both decoders here pass null, so it stays null unless set through its setter.
	 */
	private String serialNumber;
	public Provisioning (ProtocolVersion protocolVersion,
			ApplicationVersion applicationVersion,
			HardwareVersionsParse hardwareVersion,
			Integer selfTest,
			Double temp,
			Double maxTemp,
			Double voltage,
			Instant time,
			String codeDate,
			String serialNumber) {
		this.protocolVersion = protocolVersion;
		this.applicationVersion = applicationVersion;
		this.hardwareVersion = hardwareVersion;
		this.selfTest = selfTest;
		this.temp = temp;
		this.maxTemp = maxTemp;
		this.voltage = voltage;
		this.time = time;
		this.codeDate = codeDate;
		this.serialNumber = serialNumber;
	}
	
	
	/**
	 * Leaves every field null, for building an instance through the setters.
	 */
	public Provisioning() {
		
	}
	
	
}
