/*
 * Holds a decoded _4T20 reading, namely sample count, channel, resolution, one row of values per
 * sample and a matching timestamp array, beside the fields inherited from
 * CommonObjectRequisitionReturn. get4T20 validates the input, decodes the header with
 * ProtocolDecodeHeader, then loads a payload decoder whose class name ends in the application
 * version name. It returns the new object that decoder builds and leaves the instance it was
 * called on unchanged.
 */
package talteNex.services.requisition._4T20;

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
 * The generated equals and hashCode compare only the fields declared here, not the inherited ones.
 */
@Getter
@Setter
@EqualsAndHashCode( callSuper = false )
public class _4T20 extends CommonObjectRequisitionReturn{

	private
		Integer      nSample;

	private
		Channel        channel;
	
	private
		Res            res;
	
	/**
	 * current[i] and time[i] describe the same sample.
	 */
	private
		Double[][]      current;
	
	private
		Instant[]          time;

	public _4T20 ( ProtocolVersion protocolVersion, ApplicationVersion applicationVersion, Integer msgType, Integer tSample, Integer nSample, Channel channel, Res res, Double[][] current, Instant[] time){

		super( protocolVersion,applicationVersion, msgType, tSample);

		this.nSample                    =   nSample;
		this.channel                    =   channel;
		this.res                        =   res;
		this.current                    =   current;
		this.time                       =   time;

	}

	public _4T20(){

	}

	public _4T20 get4T20( String raw, Long time) throws Error{

		// These defaults resolve to Decode_4T20PayloadV0_1_0.
		Version
                                  version   = new Version(ProtocolVersion.V1_1_0,ApplicationVersion.V0_1_0);

		return this.get4T20( raw,time,version);
	}

	public _4T20 get4T20( String raw, Long time, Version version) throws Error{

		ValidationsRequisitionInputParameters.validateRequisitionInputParameters( raw, time, version);
		ProtocolDecodeHeader protocolDecodeHeader = new ProtocolDecodeHeader(raw,version);
		HedroProtocolHeader                hedroProtocolHeaderDecoded;

		try {
			hedroProtocolHeaderDecoded     =   protocolDecodeHeader.getProtocolDecoded();
		}catch ( Exception e ) {
			// Any header decoding failure reaches the caller wrapped in a RuntimeException.
			throw new java.lang.RuntimeException( e);
		}

		try{
			// The name comes from the enum constant, e.g. V0_1_0 gives Decode_4T20PayloadV0_1_0. A
			// new application version needs a class with exactly that name in this package,
			// implementing _4T20DecodePayloadStrategy and having a no-argument constructor.
			_4T20DecodePayloadStrategy decodePayload = ( _4T20DecodePayloadStrategy)Class.forName( "talteNex.services.requisition._4T20.Decode_4T20Payload"+version.getApplicationVersion().name()).newInstance();
			_4T20                      _4t20         = decodePayload.decode(hedroProtocolHeaderDecoded,time);
			return _4t20;
		}catch (Exception e){
			// A missing class, a wrong type, or a decoder exception such as "raw is small" all
			// arrive as RuntimeException with the original as cause.
			throw new java.lang.RuntimeException( e );
		}
	}
}
