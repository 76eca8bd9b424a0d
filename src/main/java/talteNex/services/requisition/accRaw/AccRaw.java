/*
 * Holds one decoded raw acceleration reading plus the requisition fields of its parent, and also
 * decodes one. getAccRaw validates the raw hex string, decodes its header, then loads a payload
 * decoder chosen by application version that builds and returns a new populated instance.
 */
package talteNex.services.requisition.accRaw;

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
public class AccRaw extends CommonObjectRequisitionReturn {
    private Res res;
    private String axis;
    private Integer sen;
    private Double freq;
    private Integer nsCalc;
    /**
     * One row per axis (three when axis is "all", else one) of nsCalc scaled samples; undecodable
     * samples are null.
     */
    private Double[][] accRawValue;
    /**
     * Millisecond offset of each sample, shared by every row.
     */
    private Double[] xPlot;
    /**
     * Instant of the first sample.
     */
    private Instant time;

    public AccRaw(ProtocolVersion protocolVersion, ApplicationVersion applicationVersion, Integer msgType, Integer tSample, Res res, String axis, Integer sen, Double freq, Integer nsCalc, Double[][] accRawValue, Double[] xPlot, Instant time) {
        super(protocolVersion, applicationVersion, msgType, tSample);

        this.res = res;
        this.axis = axis;
        this.sen = sen;
        this.freq = freq;
        this.nsCalc = nsCalc;
        this.accRawValue = accRawValue;
        this.xPlot = xPlot;
        this.time = time;
    }

    public AccRaw getAccRaw(String raw, Long time) throws Error{
         // Defaults to the V0_1_0 payload decoder.
         Version version = new Version(ProtocolVersion.V1_1_0, ApplicationVersion.V0_1_0);

        return this.getAccRaw( raw,  time, version);
    }

    public AccRaw getAccRaw(String raw, Long time, Version version) throws Error{
        ValidationsRequisitionInputParameters.validateRequisitionInputParameters(raw, time, version);

        ProtocolDecodeHeader protocolDecodeHeader = new ProtocolDecodeHeader(raw, version);
        HedroProtocolHeader hedroProtocolHeaderDecoded;

        try {
            hedroProtocolHeaderDecoded = protocolDecodeHeader.getProtocolDecoded();
        } catch (Exception error) {
            // Header failures surface as an unchecked RuntimeException wrapping the cause.
            throw new RuntimeException(error);
        }

        try {
            // The decoder is found by name: V0_1_0 resolves to DecodeAccRawPayloadV0_1_0, so each
            // version needs a class of that exact name here with a no-argument constructor
            // implementing AccRawDecodePayloadStrategy, or the lookup fails and is rethrown
            // wrapped.
            AccRawDecodePayloadStrategy decodePayload = (AccRawDecodePayloadStrategy) Class.forName("talteNex.services.requisition.accRaw.DecodeAccRawPayload" + version.getApplicationVersion().name()).newInstance();
            AccRaw accRaw = decodePayload.decode(hedroProtocolHeaderDecoded, time);

            return accRaw;
        } catch (Exception error) {
            System.out.println(error);

            throw new RuntimeException(error);
        }

    }
}
