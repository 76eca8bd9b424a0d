/*
 * Holds decoded tilt readings and configuration values, and drives their decoding. Input is
 * validated, the header is decoded, and the payload is passed to a decoder class found by
 * reflection from the application version name. The returned Tilt is a new object built by that
 * decoder, and the getTilt methods never read or set this instance's fields.
 */
package talteNex.services.requisition.tilt;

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
public class Tilt extends CommonObjectRequisitionReturn {

	public Res res;
	private String axis;
	private Integer sen;
	private Double freq;
	private Integer nsCalc;
	private Integer nSample;
	/**
	 * pitch, roll and time are parallel arrays of length nSample, and a null pitch or roll entry
	 * marks a reading whose chunk held "g".
	 */
	private Double[] pitch;
	private Double[] roll;
	private Instant[] time;

	public Tilt(ProtocolVersion protocolVersion, ApplicationVersion applicationVersion, Integer msgType,
			Integer tSample, Res res, String axis, Integer sen, Double freq, Integer nsCalc, Integer nSample,
			Double[] pitch, Double[] roll, Instant[] time) {
		super(protocolVersion, applicationVersion, msgType, tSample);

		this.res = res;
		this.axis = axis;
		this.sen = sen;
		this.freq = freq;
		this.nsCalc = nsCalc;
		this.nSample = nSample;
		this.pitch = pitch;
		this.roll = roll;
		this.time = time;
	}

	public Tilt() {
	}

	/**
	 * Defaults to protocol V1_1_0 and application V0_1_0.
	 */
	public Tilt getTilt(String raw, Long time) throws Error {
		Version version = new Version(ProtocolVersion.V1_1_0, ApplicationVersion.V0_1_0);

		return this.getTilt(raw, time, version);
	}

	public Tilt getTilt(String raw, Long time, Version version) throws Error {

		ValidationsRequisitionInputParameters.validateRequisitionInputParameters(raw, time, version);

		ProtocolDecodeHeader protocolDecodeHeader = new ProtocolDecodeHeader(raw, version);

		HedroProtocolHeader hedroProtocolHeaderDecoded;

		try {
			hedroProtocolHeaderDecoded = protocolDecodeHeader.getProtocolDecoded();
		} catch (Exception error) {
			// Header decoding failures are wrapped in an unchecked RuntimeException.
			throw new RuntimeException(error);
		}

		try {
			// The decoder class name is this package's prefix plus the enum constant's name, for
			// example DecodeTiltPayloadV0_1_0. That class must have a no-argument constructor
			// reachable from this package.
			TiltDecodePayloadStrategy decodePayload = (TiltDecodePayloadStrategy) Class
					.forName("talteNex.services.requisition.tilt.DecodeTiltPayload"
							+ version.getApplicationVersion().name())
					.newInstance();

			Tilt tilt = decodePayload.decode(hedroProtocolHeaderDecoded, time);

			return tilt;
		} catch (Exception error) {
			// Any failure from loading or decoding, including "raw is small", is printed to
			// standard output and rethrown wrapped in a RuntimeException.
			System.out.println(error);

			throw new RuntimeException(error);
		}
	}

}
