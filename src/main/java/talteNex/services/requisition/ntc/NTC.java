/*
 * Holds one decoded NTC message: the sample count, resolution, channel layout, a per-sample
 * temperature table and matching timestamps. Its getNTC validates the raw input, decodes the
 * header, loads the payload decoder named after the application version and returns the NTC that
 * decoder builds. Lombok generates the accessors and an equality that leaves out the superclass
 * fields.
 */
package talteNex.services.requisition.ntc;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.channel.Channel;
import talteNex.common.commonObjectRequisition.CommonObjectRequisitionReturn;
import talteNex.common.protocolVersion.ProtocolVersion;
import talteNex.common.res.Res;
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
public class NTC extends CommonObjectRequisitionReturn {
	private Integer nSample;
	private Res res;
	private Channel channel;
	/**
	 * Row i matches time[i]; there are two columns for channel ab and one otherwise, and null
	 * marks a missing reading.
	 */
	private Double[][] temp;
	private Instant[] time;

	public NTC(ProtocolVersion protocolVersion, ApplicationVersion applicationVersion, Integer msgType, Integer tSample, Integer nSample, Res res,  Channel channel, Double[][] temp, Instant[] time) {
		super(protocolVersion, applicationVersion, msgType, tSample);
		this.nSample = nSample;
		this.res = res;
		this.channel = channel;
		this.temp = temp;
		this.time = time;
	}

	public NTC() {
	}
	
	public NTC getNTC(String raw, Long time) throws Error {
		// VERSÃO PADRÃO QUANDO NÃO INFORMADA
		Version version = new Version(ProtocolVersion.V1_1_0, ApplicationVersion.V0_1_0);

		return getNTC(raw, time, version);
	}
	
	public NTC getNTC(String raw, Long time, Version version) throws Error{
		ValidationsRequisitionInputParameters.validateRequisitionInputParameters(raw, time, version);
		ProtocolDecodeHeader protocolDecodeHeader = new ProtocolDecodeHeader(raw, version);
		HedroProtocolHeader hedroProtocolHeaderDecoded;
		try {
			hedroProtocolHeaderDecoded = protocolDecodeHeader.getProtocolDecoded();
		} catch (Exception error) {
			throw new RuntimeException(error);
		}
		
		try {
			// V0_1_0 resolves to DecodeNTCPayloadV0_1_0 in this package, and an unknown version
			// name ends in ClassNotFoundException.
			NTCDecodePayloadStrategy decodePayload = (NTCDecodePayloadStrategy) Class.forName("talteNex.services.requisition.ntc.DecodeNTCPayload"+ version.getApplicationVersion().name()).newInstance(); 
			NTC ntc = decodePayload.decode(hedroProtocolHeaderDecoded, time);
			return ntc;
		} catch (Exception error) {
			System.out.println(error);
			// The caller gets every decode failure wrapped in a RuntimeException after it is
			// printed.
			throw new RuntimeException(error);
		}
	}
}
