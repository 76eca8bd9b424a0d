/*
 * Decodes the payload of an already parsed HedroProtocolHeader into a _4T20 result. A sample
 * period, a sample count, a channel and a resolution are first read from fixed positions given by
 * HDRV1Constants. The hex text after those fields is then cut into per-sample values, using a
 * layout chosen by channel and resolution. Each value is scaled by one of two constants and passed
 * through FormatDoubleWhithDescimal with an argument of 2. Each sample also gets a timestamp
 * counted back from the given time.
 */
package talteNex.services.requisition._4T20;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.channel.Channel;
import talteNex.common.hdr.v1.HDRV1Constants;
import talteNex.common.res.Res;
import talteNex.util.FormatDoubleWhithDescimal;

import java.time.Instant;

/**
 * Package-private, with the implicit no-argument constructor that the reflective newInstance call
 * in _4T20 needs.
 */
class Decode_4T20PayloadV0_1_0 implements _4T20DecodePayloadStrategy {

	/**
	 * time is treated as epoch seconds: every timestamp is time minus whole sample periods,
	 * multiplied by 1000 for Instant.ofEpochMilli.
	 */
	@Override
	public _4T20 decode ( HedroProtocolHeader hedroProtocolHeader , Long time ) {

		HDRV1Constants
		        hrdC                           =   new HDRV1Constants();

		// Factors that turn a raw 8-bit or 16-bit integer into the stored value; for example 8-bit
		// "10" (16) gives 16 × 0.09411764 ≈ 1.506 before formatting.
		Double
			    RC_8_MILE_AMP                  =   0.09411764,
			    RC_16_MILE_AMP                 =   0.00036656891;
		Integer
		        tSample                        =   null,
		        nSample                        =   null;
		Channel
		        channel                        =   null;
		Res
		        res                            =   null;
		Double[][]
                current                        =   null;
		Instant[]
				time_                          =   null;
		String 
		        rawData                        =   null;

		try {

			// The hex digit at get_11_TTSAI is an index into the get_11_TA table, so the period
			// comes from the table, not from the digit; an index past the table throws
			// ArrayIndexOutOfBoundsException, which the generic catch rethrows.
			tSample                            =   hrdC.get_11_TA()[Integer.valueOf( hedroProtocolHeader.getPayload().substring(hrdC.get_11_TTSAI(), hrdC.get_11_TTSAI()+1),16)];

			// The sample count is the hex number between the two get_11_TNI offsets, e.g. "0A"
			// gives 10; it sizes both arrays and every length check below.
			nSample                            =   Integer.valueOf( hedroProtocolHeader.getPayload().substring(hrdC.get_11_TNI()[0], hrdC.get_11_TNI()[1]),16);

			// One hex digit holds two fields: bits 1-2 pick the channel, and bit 0 picks
			// the resolution. For "5" (0101) the channel index is 2 and the resolution index is 1.
			channel                            =   Channel.valueOf( hrdC.get_11_CHA()[(Integer.valueOf( hedroProtocolHeader.getPayload().substring(hrdC.get_11_TRI(), hrdC.get_11_TRI()+1),16) & 7)>>1]);

			res                                =   Res.getResFromString( hrdC.get_11_RA()[Integer.valueOf( hedroProtocolHeader.getPayload().substring(hrdC.get_11_TRI(), hrdC.get_11_TRI()+1),16) & 1]);

			// Channel.ab stores two values per sample row (columns 0 and 1); any other channel
			// stores one.
			current                            =   new Double[nSample][(channel==Channel.ab) ? 2 : 1];

			time_                              =   new Instant[nSample];

			// Sample data starts right after get_11_CI() + get_11_TCL() characters; characters
			// beyond the length the loops need are ignored.
			rawData                            =   hedroProtocolHeader.getPayload().substring( hrdC.get_11_CI() + hrdC.get_11_TCL());

		}catch(java.lang.StringIndexOutOfBoundsException exception){//essa excessão acontece por causa dos substrings.
			IllegalArgumentException
			        error                      =   new IllegalArgumentException( "raw is small");
			throw   error;

		}catch(Exception error){

			throw error;
		}

		// In the dual layout the two values of one sample sit side by side in rawData, first
		// column 0, then column 1.
		if(channel==Channel.ab){
			
			Double
					_4t20a                     =   0.0,
					_4t20b                     =   0.0;
			
			if(res==Res.v8bits){

				// An 8-bit dual sample takes 4 hex characters (two 2-character values), so at
				// least nSample*4 characters are needed.
				if(rawData.length()< nSample*4 ){
					IllegalArgumentException
					        error              =   new IllegalArgumentException( "raw is small");
					throw   error;
				}
				
				for(int i=0;i<(nSample*4);i+=4){

					// A field containing "g" is stored as null instead of a number; other non-hex
					// characters make Integer.parseInt throw NumberFormatException.
					if(rawData.substring(i, i+2).contains("g"))
						_4t20a                 =   null;
					else{
						Integer
						        _4t20aInt      =   Integer.parseInt(rawData.substring(i, i+2),16);

						_4t20a                 =   FormatDoubleWhithDescimal.getDoubleFormatedDescimal ((_4t20aInt)*RC_8_MILE_AMP, 2);
					}

					if(rawData.substring(i+2, i+4).contains("g"))
						_4t20b                 =   null;
					else{
						Integer
						        _4t20bInt      =   Integer.parseInt(rawData.substring(i+2, i+4),16);

						_4t20b                 =   FormatDoubleWhithDescimal.getDoubleFormatedDescimal ((_4t20bInt)*RC_8_MILE_AMP, 2);

					}

					current[i/4][0]            =   _4t20a;
					current[i/4][1]            =   _4t20b;

					// nSample*4/4 is nSample, so the last row gets time itself and each earlier
					// row is one tSample earlier; with time=1000, tSample=10, nSample=3, row 0
					// gives (1000−10×2)×1000 = 980000 ms and row 2 gives 1000000 ms.
					Long
						timeCalculated         =   (time-tSample*((nSample*4/4)-((i+4)/4)))*1000;

					time_[i/4]                 =   Instant.ofEpochMilli( timeCalculated);
				}
			}

			// Every resolution other than v8bits takes the 16-bit path, with 8 hex characters per
			// dual sample split into two 4-character values.
			if(res!=Res.v8bits){

				if(rawData.length()< nSample*8 ){
					IllegalArgumentException
					        error              =   new IllegalArgumentException( "raw is small");
					throw   error;
				}
				
				for(int i=0;i<(nSample*8);i+=8){

					if(rawData.substring(i, i+4).contains("g"))
						_4t20a                 =   null;
					else{
						// 16-bit values come low byte first
						Integer 
						        _4t20aInt      =   Integer.parseInt(rawData.substring(i+2, i+4)+ rawData.substring(i, i+2),16);

						// For example "3412" is reordered to "1234", which is 0x1234 = 4660 before
						// scaling.
						_4t20a                 =   FormatDoubleWhithDescimal.getDoubleFormatedDescimal ((_4t20aInt)*RC_16_MILE_AMP, 2);
					}

					if(rawData.substring(i+4, i+8).contains("g"))
						_4t20b                 =   null;
					else{
						Integer
						        _4t20bInt      =   Integer.parseInt(rawData.substring(i+6, i+8)+ rawData.substring(i+4, i+6),16);

						_4t20b                 =   FormatDoubleWhithDescimal.getDoubleFormatedDescimal ((_4t20bInt)*RC_16_MILE_AMP, 2);
					}

					current[i/8][0]            =   _4t20a;
					current[i/8][1]            =  	_4t20b;

					// Same back-counting as the 8-bit case, with the row index being (i+8)/8.
					Long timeCalculated = (time-tSample*((nSample*8/8)-((i+8)/8)))*1000;

					time_[i/8]                 =   Instant.ofEpochMilli( timeCalculated);
				}
			}

		}else{

			Double
					_4t20a                     =   0.0;
			
			// This nSample*2 check covers the 8-bit single layout (2 characters per sample); the
			// 16-bit path adds its own nSample*4 check.
			if(rawData.length()< nSample*2 ){
				IllegalArgumentException
				        error                  =   new IllegalArgumentException( "raw is small");
				throw   error;
			}
			
			if(res==Res.v8bits){

				for(int i=0;i<(nSample*2);i+=2){

					if(rawData.substring(i, i+2).contains("g"))
						_4t20a                 =   null;
					else {
						Integer
						        _4t20aInt      =   Integer.parseInt(rawData.substring(i, i+2),16);

						_4t20a                 =   FormatDoubleWhithDescimal.getDoubleFormatedDescimal ((_4t20aInt)*RC_8_MILE_AMP, 2);
					}

					current[i/2][0]            =   _4t20a;

					Long
					    timeCalculated         =   (time-tSample*((nSample*2/2)-((i+2)/2)))*1000;
					time_[i/2]                 =   Instant.ofEpochMilli(timeCalculated);
				}
			}

			if(res!=Res.v8bits){
				if(rawData.length() < nSample*4 ){
					IllegalArgumentException
					        error              =   new IllegalArgumentException( "raw is small");
					throw   error;
				}
				// Each 16-bit single sample is 4 characters, with the byte order swapped as in the
				// dual case.
				for(int i=0;i<(nSample*4);i+=4){

					if(rawData.substring(i, i+4).contains("g"))
						_4t20a                 =   null;
					else{
						Integer
						    _4t20aInt          =   Integer.parseInt(rawData.substring(i+2, i+4)+ rawData.substring(i, i+2),16);

						_4t20a                 =   FormatDoubleWhithDescimal.getDoubleFormatedDescimal ((_4t20aInt)*RC_16_MILE_AMP, 2);
					}

					current[i/4][0]            =   _4t20a;

					Long timeCalculated        =   (time-tSample*((nSample*4/4)-((i+4)/4)))*1000;
					time_[i/4]                 =   Instant.ofEpochMilli(timeCalculated);
				}
			}

		}

		// The versions and message type are copied from the decoded header; tSample goes to the
		// superclass constructor.
		_4T20
		    _4t20                              =   new _4T20( hedroProtocolHeader.getProtocolVersion(),hedroProtocolHeader.getApplicationVersion(), hedroProtocolHeader.getMsgType(), tSample, nSample, channel, res, current, time_);
		return _4t20;

	}//end decode
	
}//end Decode_4T20PayloadV0_1_0
