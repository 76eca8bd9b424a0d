/*
 * Holds a decoded RMS2 result and decodes one from a raw hex string. getRMS2 validates the inputs,
 * decodes the protocol header, then loads the payload decoder whose class name ends with the
 * application version name and returns the RMS2 that decoder builds; the instance it is called on
 * is left unchanged.
 */
package talteNex.services.requisition.rms2;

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
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.time.Instant;

@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class RMS2 extends CommonObjectRequisitionReturn {
  private Res res;
  private String axis;
  private Integer sen;
  private Double freq;
  private Integer nsCalc;
  private Integer nSample;
  private Double[][] rms2;
  private Instant[] time;

  public RMS2(
      ProtocolVersion protocolVersion,
      ApplicationVersion applicationVersion,
      Integer msgType,
      Integer tSample,
      Res res,
      String axis,
      Integer sen,
      Double freq,
      Integer nsCalc,
      Integer nSample,
      Double[][] rms2,
      Instant[] time) {
    super(protocolVersion, applicationVersion, msgType, tSample);
    this.res = res;
    this.axis = axis;
    this.sen = sen;
    this.freq = freq;
    this.nsCalc = nsCalc;
    this.nSample = nSample;
    this.rms2 = rms2;
    this.time = time;
  }

  /**
   * Uses protocol V1_1_0 and application V0_1_0 when no version is given.
   */
  public RMS2 getRMS2(String raw, Long time) throws Error {
    Version version = new Version(ProtocolVersion.V1_1_0, ApplicationVersion.V0_1_0);
    return this.getRMS2(raw, time, version);
  }

  public RMS2 getRMS2(String raw, Long time, Version version) throws Error {
    ValidationsRequisitionInputParameters.validateRequisitionInputParameters(
        raw, time, version);

    ProtocolDecodeHeader protocolDecodeHeader = new ProtocolDecodeHeader(raw, version);

    HedroProtocolHeader hedroProtocolHeaderDecoded;
    try {
      hedroProtocolHeaderDecoded = protocolDecodeHeader.getProtocolDecoded();

    } catch (Exception error) {
      throw new RuntimeException(error);
    }

    // The class name is built from the enum constant name, so V0_1_0 resolves to
    // DecodeRMS2PayloadV0_1_0; a new application version needs a class of that name in this
    // package with a no-argument constructor, or the ClassNotFoundException is wrapped and
    // rethrown.
    try {
      // Dinamically load decodeStrategy
      RMS2DecodePayloadStrategy decodePayload =
          (RMS2DecodePayloadStrategy)
              Class.forName(
                      "talteNex.services.requisition.rms2.DecodeRMS2Payload"
                          + version.getApplicationVersion().name())
                  .newInstance();

      RMS2 rms2 = decodePayload.decode(hedroProtocolHeaderDecoded, time);
      return rms2;

    } catch (Exception error) {
      // Decoder failures, including its IllegalArgumentException, reach the caller only as the
      // cause of a RuntimeException.
      System.out.println(error);

      throw new RuntimeException(error);
    }
  }
}
