/*
 * Holds one decoded health reading and is also its entry point. getHealth validates the raw
 * message, decodes its header through ProtocolDecodeHeader, then loads the payload decoder for the
 * requested application version by name and returns the Health it builds. Lombok supplies the
 * accessors and an equality that ignores the superclass fields.
 */
package talteNex.services.requisition.health;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.commonObjectRequisition.CommonObjectRequisitionReturn;
import talteNex.common.protocolVersion.ProtocolVersion;
import talteNex.common.validations.ValidationsRequisitionInputParameters;
import talteNex.common.version.Version;
import talteNex.protocol.protocolDecodeHeader.ProtocolDecodeHeader;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.time.Instant;

@Getter
@Setter
@EqualsAndHashCode(callSuper=false)
public class Health extends CommonObjectRequisitionReturn {
	private Integer mode;
	private Integer txPower;
	private Integer tAdvOp;
	private Integer tSend;
	private Double temp;
	private Double maxTemp;
	private Double voltage;
	private Instant time;
	private Integer lastReset;

	// Construtor com todos os parâmetros
	public Health(ProtocolVersion protocolVersion, ApplicationVersion applicationVersion, Integer msgType, Integer tSample, Integer mode, Integer txPower, Integer tAdvOp , Integer tSend,
			Double temp, Double maxTemp, Double voltage, Instant time, Integer lastReset) {
		super(protocolVersion, applicationVersion, msgType, tSample);
		this.mode = mode;
		this.txPower = txPower;
		this.tAdvOp = tAdvOp;
		this.tSend = tSend;
		this.temp = temp;
		this.maxTemp = maxTemp;
		this.voltage = voltage;
		this.time = time;
		this.lastReset = lastReset;
	}

	// Construtor padrão
	public Health() {
	}
	
	/**
	 * Uses no fields of this instance and only delegates with a fixed version.
	 */
	public Health getHealth(String raw, Long time) throws Error {
		// VERSÃO PADRÃO QUANDO NÃO INFORMADA
		Version version = new Version(ProtocolVersion.V1_1_0, ApplicationVersion.V0_1_0);

		return getHealth(raw, time, version);
	}
	
	public Health getHealth(String raw, Long time, Version version) throws Error{
		ValidationsRequisitionInputParameters.validateRequisitionInputParameters(raw, time, version);
		ProtocolDecodeHeader protocolDecodeHeader = new ProtocolDecodeHeader(raw, version);
		HedroProtocolHeader hedroProtocolHeaderDecoded;
		try {
			hedroProtocolHeaderDecoded = protocolDecodeHeader.getProtocolDecoded();
		} catch (Exception error) {
			throw new RuntimeException(error);
		}
		
		try {
			// The class name is this package's DecodeHealthPayload plus the enum constant name, so
			// V0_1_0 loads DecodeHealthPayloadV0_1_0. A version without such a class fails with
			// ClassNotFoundException.
			HealthDecodePayloadStrategy decodePayload = (HealthDecodePayloadStrategy) Class.forName("talteNex.services.requisition.health.DecodeHealthPayload"+ version.getApplicationVersion().name()).newInstance(); 
			Health health = decodePayload.decode(hedroProtocolHeaderDecoded, time);
			return health;
		} catch (Exception error) {
			System.out.println(error);
			// Every decode failure, including the short-payload IllegalArgumentException, reaches
			// the caller printed and then wrapped in a RuntimeException.
			throw new RuntimeException(error);
		}
	}
}
