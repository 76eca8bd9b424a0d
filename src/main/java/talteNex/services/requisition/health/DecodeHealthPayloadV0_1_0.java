/*
 * Decodes a version 0.1.0 health payload. Fixed hex positions in the decoded header's payload give
 * the mode, the transmit power and three interval codes, each looked up in HDRV1Constants tables.
 * The data after the header part gives two temperatures, a voltage and a reset counter. Everything
 * is packed into a Health together with the header's versions and message type.
 */
package talteNex.services.requisition.health;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.hdr.v1.HDRV1Constants;
import talteNex.util.FormatDoubleWhithDescimal;

import java.time.Instant;

class DecodeHealthPayloadV0_1_0 implements HealthDecodePayloadStrategy {

	@Override
	public Health decode(HedroProtocolHeader hedroProtocolHeader, Long time) {
			HDRV1Constants hrdC = new HDRV1Constants();
			String rawData = null; 
			Integer modeInt = null;
			String modeString = null;
			Integer txPower = null;
			Integer tAdvOp = null;
			Integer tSend = null;
			Integer tSample = null;
			Double temp = null;
			Double maxTemp = null;
			Double voltage = null;
			Integer lastReset = null; 

			Instant timeInstant = null;
			try {
			// Data fields start right after the two lengths summed here, and every later offset
			// into rawData counts from that point, two hex characters per byte.
			rawData  = hedroProtocolHeader.getPayload().substring((hrdC.get_11_CI() + hrdC.get_11_HCL()));

			modeInt = Integer.parseInt(hedroProtocolHeader.getPayload().substring(hrdC.get_11_HMI(), hrdC.get_11_HMI() + 1), 16);
			modeString  = Integer.toBinaryString(modeInt);
			// BIT MAIS SIGNIFICATIVO DO NIBBLE DE MODO
			modeString = String.format("%4s", modeString).replace(' ', '0').substring(0, 1);
			
			// Yields 0 or 1: for example nibble A is 1010, so the kept leading character is 1.
			modeInt = Integer.parseInt(modeString);

			// Masking with 7 keeps only the low three bits, so the table index stays within 0 to 7
			// whatever the nibble holds.
			txPower = hrdC.get_11_TPA()[Integer.parseInt(hedroProtocolHeader.getPayload().substring(hrdC.get_11_HTPI(), hrdC.get_11_HTPI() + 1), 16) & 7];
			tAdvOp = hrdC.get_11_TA()[Integer.parseInt(hedroProtocolHeader.getPayload().substring(hrdC.get_11_HTI(), hrdC.get_11_HTI() + 1), 16)];
			tSend = hrdC.get_11_TA()[Integer.parseInt(hedroProtocolHeader.getPayload().substring(hrdC.get_11_HTSAI(), hrdC.get_11_HTSAI() + 1), 16)];
			tSample = hrdC.get_11_TA()[Integer.parseInt(hedroProtocolHeader.getPayload().substring(hrdC.get_11_HTSEI(), hrdC.get_11_HTSEI() + 1), 16)];
			// The byte minus 50, halved: hex 64 is 100, giving 25.0.
			temp = (Integer.parseInt(rawData.substring(0, 2), 16) - 50) / 2.0;
			temp = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(temp, 2);

			maxTemp = (Integer.parseInt(rawData.substring(2, 4), 16) - 50) / 2.0;
			maxTemp = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(maxTemp, 2);
			
			// Full byte scale maps to 3.6, so FF gives 3.6 and 80 gives about 1.81.
			voltage = Integer.parseInt(rawData.substring(4, 6), 16) * 3.6 / 255;
			voltage = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(voltage, 2);
			
			// VALOR LITTLE ENDIAN DE 4 BYTES
			lastReset  = Integer.parseUnsignedInt((rawData.substring(12, 14) + rawData.substring(10, 12) + rawData.substring(8, 10)+ rawData.substring(6, 8)), 16);	
			
			// Here the time argument is taken as epoch milliseconds.
			timeInstant = Instant.ofEpochMilli(time);
			} catch (StringIndexOutOfBoundsException exception) {
				// Any offset past the end of the payload surfaces as this
				// IllegalArgumentException, while other failures, such as non-hex digits,
				// propagate unchanged from the catch below.
				IllegalArgumentException error = new IllegalArgumentException("raw is small");
				throw error;
			} catch (Exception error) {
				throw error;
			}
			
			
			Health health = new Health(hedroProtocolHeader.getProtocolVersion(), hedroProtocolHeader.getApplicationVersion(), hedroProtocolHeader.getMsgType(), tSample, 
					modeInt, txPower, tAdvOp, tSend, temp, maxTemp,
					voltage, timeInstant, lastReset);
			
			return health;
		
	}

	

}
