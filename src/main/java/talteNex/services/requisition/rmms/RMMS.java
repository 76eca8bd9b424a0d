/*
 * Holds a decoded RMMS reading and decodes one from a raw string. getRMMS validates the input and
 * decodes the protocol header. It then loads the payload decoder by joining "DecodeRMMSPayload"
 * with the application version's enum name, so V0_1_0 loads DecodeRMMSPayloadV0_1_0. Lombok
 * generates the accessors, plus an equals and hashCode that leave out the superclass fields.
 */
package talteNex.services.requisition.rmms;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.commonObjectRequisition.CommonObjectRequisitionReturn;
import talteNex.common.protocolVersion.ProtocolVersion;
import talteNex.common.res.Res;
import talteNex.common.validations.ValidationsRequisitionInputParameters;
import talteNex.common.version.Version;
import talteNex.protocol.protocolDecodeHeader.ProtocolDecodeHeader;

import java.time.Instant;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
public class RMMS extends CommonObjectRequisitionReturn {
    private Res res;
    private String axis;
    private Integer sen;
    private Integer bwHigh;
    private Integer bwLow;
    private Integer nsCalc;
    private Integer nSample;
    /**
     * There is one row per sample, with three columns when all axes are present and one otherwise;
     * row n matches time[n].
     */
    private Double[][] rmms;
    private Instant[] time;

    public RMMS(ProtocolVersion protocolVersion, ApplicationVersion applicationVersion, Integer msgType, 
                Integer tSample, Res res, String axis, Integer sen, Integer bwHigh, Integer bwLow, Integer nsCalc,
                Integer nSample, Double[][] rmms, Instant[] time) {
        super(protocolVersion, applicationVersion, msgType, tSample);
        this.res = res;
        this.axis = axis;
        this.sen = sen;
        this.bwHigh = bwHigh;
        this.bwLow = bwLow;
        this.nsCalc = nsCalc;
        this.nSample = nSample;
        this.rmms = rmms;
        this.time = time;
    }

    /**
     * Lets callers create an instance just to call getRMMS, which reads none of the instance's
     * fields.
     */
    public RMMS() {
    }

    // Decodes with the default protocol and application versions.
    public RMMS getRMMS(String raw, Long time) throws Error {
        // Application version V0_1_0 makes getRMMS load DecodeRMMSPayloadV0_1_0.
        Version version = new Version(ProtocolVersion.V1_1_0, ApplicationVersion.V0_1_0);
        return getRMMS(raw, time, version);
    }

    // Decodes with the given versions.
    public RMMS getRMMS(String raw, Long time, Version version) throws Error {

        // Validate input request structure.
        ValidationsRequisitionInputParameters.validateRequisitionInputParameters(raw, time, version);

        ProtocolDecodeHeader protocolDecodeHeader = new ProtocolDecodeHeader(raw, version);
        HedroProtocolHeader hedroProtocolHeaderDecoded;
        try {
            // Any failure while decoding the header, checked or not, is wrapped in a
            // RuntimeException.
            hedroProtocolHeaderDecoded = protocolDecodeHeader.getProtocolDecoded();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // The built class name has to match a strategy class in this package; if none exists, the
        // ClassNotFoundException is caught below.
        try {   
            // Get properly payload decode strategy. depends on application version.
            RMMSDecodePayloadStrategy decodePayload = (RMMSDecodePayloadStrategy) Class
                        .forName("talteNex.services.requisition.rmms.DecodeRMMSPayload" + version.getApplicationVersion().name())
                        .newInstance();
            
            // Decode the payload.
            RMMS rmms = decodePayload.decode(hedroProtocolHeaderDecoded, time);
            return rmms;
        } catch (Exception e) {
            // Failures from the class lookup or from decode, including "raw is small", are printed
            // to standard output and then rethrown wrapped in a RuntimeException.
            System.out.println(e);
            throw new RuntimeException(e);
        }
    }
}
