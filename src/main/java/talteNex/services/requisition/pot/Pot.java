package talteNex.services.requisition.pot;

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

/**
 * Class Pot.
 * this object is return to a pot requisition. Define the necesary parameters for this requisition.
 */
@Getter
@Setter
@EqualsAndHashCode
public class Pot extends CommonObjectRequisitionReturn{
    /**
     * percent has one row per sample and time has one instant per sample, both in arrival order.
     */
    private Integer nSample;
    private Res res;
    private Channel channel;
    private Double[][] percent;
    private Instant[] time;

    /**
     * constructor
     * @param protocolVersion define in common
     * @param applicationVersion define in common.
     * @param msgType define in common
     * @param tSample sample time.
     * @param nSample number of sample received.
     * @param res defined resolution o each value received.
     * @param channel define the chanel loaded in hdr.
     * @param percent array with the values received
     * @param time array with date instants of each value times.
     */
    public Pot(ProtocolVersion protocolVersion, ApplicationVersion applicationVersion, Integer msgType, Integer tSample, Integer nSample, Res res, Channel channel, Double[][] percent, Instant[] time) {
        // tSample is kept by the common parent.
        super(protocolVersion, applicationVersion, msgType, tSample);
        this.nSample = nSample;
        this.res = res;
        this.channel = channel;
        this.percent = percent;
        // The arrays are stored as given, without copying.
        this.time = time;
    }


    /**
     * Constructor empty
     */
    public Pot(){}


    /**
     * This method is used to decode one string in to Pot object.
     * strategy: Pattern
     * @param raw input String to decode.
     * @param time reception time in epoch seconds of the last sample.
     * @return the decoded Pot.
     */
    public Pot getPot(String raw,  Long time) throws Error {
        // Without an explicit version, protocol V1_1_0 with application V0_1_0 is assumed.
        Version version = new Version(ProtocolVersion.V1_1_0, ApplicationVersion.V0_1_0);
        return this.getPot(raw,time,version);
    }


    /**
     * This method is used to decode one string in to Pot object.
     * strategy: Pattern
     * @param raw input String to decode.
     * @param time reception time in epoch seconds of the last sample.
     * @param version protocol and application version used to select the payload decoder.
     * @return the decoded Pot.
     */
    public Pot getPot(String raw, Long time, Version version) throws Error{

        //Input parameters validations
        ValidationsRequisitionInputParameters.validateRequisitionInputParameters(raw,time,version);


        //protocol decode object.
        ProtocolDecodeHeader protocolDecodeHeader = new ProtocolDecodeHeader(raw, version);


        // HedroProtocolHeader decoded.
        HedroProtocolHeader hedroProtocolHeaderDecoded;

        // Header decoding failures are rethrown unchecked, wrapping the cause.
        try {
            hedroProtocolHeaderDecoded = protocolDecodeHeader.getProtocolDecoded();
        }catch(Exception error){
            throw new RuntimeException(error);
        }

        //specific app payload decode
        try {
            // The decoder class is chosen by name, e.g. V0_1_0 selects DecodePotPayloadV0_1_0. An
            // application version with no matching class fails here, and the error is wrapped in a
            // RuntimeException.
            PotDecodePayloadStrategy decodePayload =(PotDecodePayloadStrategy) Class.forName("talteNex.services.requisition.pot.DecodePotPayload"+ version.getApplicationVersion().name())
                    .newInstance();

            Pot pot =  decodePayload.decode(hedroProtocolHeaderDecoded, time);
            return pot;
        }catch (Exception error) {
            System.out.println(error);
            throw new RuntimeException(error);
        }
    }
}
