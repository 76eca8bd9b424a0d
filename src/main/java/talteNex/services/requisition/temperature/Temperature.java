/*
 * Holds decoded temperature readings and drives their decoding. A raw string is validated, its
 * header is decoded, and the payload is handed to a decoder class chosen by reflection from the
 * application version. The result is a new Temperature built by that decoder; the getTemperature
 * methods never read or change this instance's fields.
 */
package talteNex.services.requisition.temperature;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.applicationVersion.ApplicationVersion;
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
@EqualsAndHashCode
public class Temperature extends CommonObjectRequisitionReturn {

	private Res res;
	private Integer nSample;
	/**
	 * temp and time are parallel arrays of length nSample, and a temp entry is null where its
	 * sample chunk held "g".
	 */
	private Double[] temp;
	private Instant[] time;

	public Temperature(ProtocolVersion protocolVersion, ApplicationVersion applicationVersion, Integer msgType,
			Integer tSample, Res res, Integer nSample, Double[] temp, Instant[] time) {
		super(protocolVersion, applicationVersion, msgType, tSample);

		this.res = res;
		this.nSample = nSample;
		this.temp = temp;
		this.time = time;
	}

	public Temperature() {
	}

	/**
	 * Uses protocol V1_1_0 and application V0_1_0 when the caller gives no version.
	 */
	public Temperature getTemperature(String raw, Long time) throws Error {
		Version version = new Version(ProtocolVersion.V1_1_0, ApplicationVersion.V0_1_0);

		return this.getTemperature(raw, time, version);
	}

	public Temperature getTemperature(String raw, Long time, Version version) throws Error {

		ValidationsRequisitionInputParameters.validateRequisitionInputParameters(raw, time, version);

		ProtocolDecodeHeader protocolDecodeHeader = new ProtocolDecodeHeader(raw, version);

		HedroProtocolHeader hedroProtocolHeaderDecoded;

		try {
			hedroProtocolHeaderDecoded = protocolDecodeHeader.getProtocolDecoded();
		} catch (Exception error) {
			// Any failure while decoding the header is rethrown wrapped in an unchecked
			// RuntimeException.
			throw new RuntimeException(error);
		}

		try {
			// The class name is the package prefix plus the enum constant's name, so V0_1_0 loads
			// DecodeTemperaturePayloadV0_1_0. That class needs a no-argument constructor reachable
			// from this package, and a version with no matching class ends up as a
			// RuntimeException.
			TemperatureDecodePayloadStrategy decodePayload = (TemperatureDecodePayloadStrategy) Class
					.forName("talteNex.services.requisition.temperature.DecodeTemperaturePayload"
							+ version.getApplicationVersion().name())
					.newInstance();

			Temperature temperature = decodePayload.decode(hedroProtocolHeaderDecoded, time);

			return temperature;
		} catch (Exception error) {
			// Prints the failure to standard output, then wraps it. A decoder's "raw is small"
			// IllegalArgumentException also ends up here.
			System.out.println(error);

			throw new RuntimeException(error);
		}
	}
}
