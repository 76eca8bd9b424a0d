/*
 * Decodes a version 0.1.0 NTC temperature payload. Header nibbles in the payload give the sampling
 * interval, the sample count, the channel layout and the resolution. The data after them is split
 * into one or two readings per sample, each converted to degrees. Every sample gets its own
 * timestamp counted back from the message time, and the results go into an NTC with the header's
 * versions and message type.
 */
package talteNex.services.requisition.ntc;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.channel.Channel;
import talteNex.common.hdr.v1.HDRV1Constants;
import talteNex.common.res.Res;
import talteNex.util.FormatDoubleWhithDescimal;

import java.time.Instant;

class DecodeNTCPayloadV0_1_0 implements NTCDecodePayloadStrategy {

	@Override
	public NTC decode(HedroProtocolHeader hedroProtocolHeader, Long time) {
			HDRV1Constants hrdC = new HDRV1Constants(); 
			Integer nSample = null;
			Integer tSample = null;
			Channel channel = null;
			Res res = null;
			String rawData = null; 
	
			try {
			tSample = hrdC.get_11_TA()[Integer.valueOf(hedroProtocolHeader.getPayload().substring(hrdC.get_11_TTSAI(), hrdC.get_11_TTSAI() + 1), 16)];
			nSample = Integer.valueOf(hedroProtocolHeader.getPayload().substring(hrdC.get_11_TNI()[0], hrdC.get_11_TNI()[1]), 16);
			// Bits 1 and 2 of this nibble pick the channel entry and bit 0 picks the resolution
			// below: for nibble D (1101) the channel index is 2 and the resolution index is 1.
			channel = Channel.valueOf(hrdC.get_11_CHA()[((Integer.valueOf(hedroProtocolHeader.getPayload().substring(hrdC.get_11_TRI(), hrdC.get_11_TRI() + 1), 16)) & 7) >> 1]);
			res = Res.getResFromString(hrdC.get_11_RA()[(Integer.valueOf(hedroProtocolHeader.getPayload().substring(hrdC.get_11_TRI(), hrdC.get_11_TRI() + 1), 16)) & 1]);
			// Sample data begins after these two summed lengths.
			rawData  = hedroProtocolHeader.getPayload().substring((hrdC.get_11_CI() + hrdC.get_11_TCL()));
			} catch (StringIndexOutOfBoundsException exception) {
				IllegalArgumentException error = new IllegalArgumentException("raw is small");
				throw error;
			} catch (Exception error) {
				throw error;
			}
			
			
			// One row per sample, with two columns only for channel ab; an nSample of zero leaves
			// both arrays empty.
			Double[][] temp = new Double[nSample][channel == Channel.ab ? 2 : 1]; 
			Instant[] responseTime = new Instant[nSample];
			// AMOSTRAS COM "g" SÃO CONSIDERADAS AUSENTES (null)
			if (channel == Channel.ab) {
				Double ntcA = 0.0;
				Double ntcB = 0.0;
				// Each ab sample needs four hex characters at 8 bits and eight at the other
				// resolution, which that branch checks again.
				if (rawData.length() < nSample * 4) {
					IllegalArgumentException error = new IllegalArgumentException("raw is small");
					throw error;
				}
				if (res == Res.v8bits) {
					for (int i = 0; i < nSample * 4; i += 4) {
						if (rawData.substring(i, i+2).contains("g")) 
							ntcA = null;
						else {
							ntcA = (double) Integer.parseInt(rawData.substring(i, i+2), 16);
							// An 8-bit value minus 50, halved: hex 64 (100) gives 25.0.
							ntcA = (ntcA - 50.0) / 2.0;
							ntcA = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(ntcA, 2);
						}
						if (rawData.substring(i+2, i+4).contains("g")) 
							ntcB = null;
						else { 
							ntcB = (double) Integer.parseInt(rawData.substring(i+2, i+4), 16);
							ntcB = (ntcB - 50.0) / 2.0;
							ntcB = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(ntcB, 2);
						}
						temp[i / 4][0] = ntcA;
						temp[i / 4][1] = ntcB;
						
						// Timestamps rise with the index, so sample k lies nSample - 1 - k
						// intervals before the message time. With nSample 3, tSample 10 and time
						// 1000 the samples fall at 980000, 990000 and 1000000 ms.
						Integer timeToSubtract = tSample * ((nSample * 4  / 4)  - ((i + 4) / 4)) * 1000;
						// Multiplying by 1000 treats time as epoch seconds here.
						Long timeToConvert = (time * 1000) - timeToSubtract;
						responseTime[i / 4] = Instant.ofEpochMilli(timeToConvert);
					}
				}
				else {
					if (rawData.length() < nSample * 8) {
						IllegalArgumentException error = new IllegalArgumentException("raw is small");
						throw error;
					}
					for (int i = 0; i < nSample * 8; i += 8) {
						if (rawData.substring(i, i+4).contains("g")) {
							ntcA = null;
						} else {
							// Each reading is two little-endian bytes, so the pair is swapped
							// before parsing.
							ntcA = (double) Integer.parseInt(rawData.substring(i+2, i+4) + rawData.substring(i, i+2), 16);
							// The raw value minus 10000, over 100: hex 1027 swaps to 2710, which
							// is 10000, giving 0.0 degrees.
							ntcA = (ntcA - 10000.0) / 100.0;
							ntcA = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(ntcA, 2);		
						}
						if (rawData.substring(i+4, i+8).contains("g")) {
							ntcB = null;
						} else {
							ntcB = (double) Integer.parseInt(rawData.substring(i+6, i+8) + rawData.substring(i+4, i+6), 16);
							ntcB = (ntcB - 10000.0) / 100.0;
							ntcB = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(ntcB, 2);
						}
						temp[i / 8][0] = ntcA;
						temp[i / 8][1] = ntcB;
						
						Integer timeToSubtract = tSample * ((nSample * 8 / 8) - ((i + 8) / 8)) * 1000;
						Long timeToConvert = (time * 1000) - timeToSubtract;
						responseTime[i / 8] = Instant.ofEpochMilli(timeToConvert);
					}
				}
			}
			else {
				Double ntc = 0.0;
				// A single channel needs two hex characters per sample at 8 bits, and the other
				// branch checks for four.
				if (rawData.length() < nSample * 2) {
					IllegalArgumentException error = new IllegalArgumentException("raw is small");
					throw error;
				}
				if (res == Res.v8bits) {
					for (int i = 0; i < nSample * 2; i += 2) {
						if (rawData.substring(i, i+2).contains("g")) 
							ntc = null;
						else {
							ntc = (double) Integer.parseInt(rawData.substring(i, i+2), 16);
							ntc = (ntc - 50.0) / 2.0;
							ntc = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(ntc, 2);
						}
						temp[i / 2][0] = ntc;
						
						Integer timeToSubtract = tSample * (((nSample * 2 / 2)  - ((i + 2) / 2))) * 1000;
						Long timeToConvert = (time * 1000) - timeToSubtract;
						responseTime[i / 2] = Instant.ofEpochMilli(timeToConvert);
					}
				}
				else {
					if (rawData.length() < nSample * 4) {
						IllegalArgumentException error = new IllegalArgumentException("raw is small");
						throw error;
					}
					for (int i = 0; i < nSample * 4; i += 4) {
						// The whole four-character reading becomes null if either of its bytes
						// holds g.
						if (rawData.substring(i, i+4).contains("g")) 
							ntc = null;
						else {
							ntc = (double) Integer.parseInt(rawData.substring(i+2, i+4) + rawData.substring(i, i+2), 16);
							ntc = (ntc - 10000.0) / 100.0;
							ntc = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(ntc, 2);
						}
						temp[i / 4][0] = ntc;
					
						Integer timeToSubtract = tSample * ((nSample * 4  / 4)  - ((i + 4) / 4)) * 1000;
						Long timeToConvert = (time * 1000) - timeToSubtract;
						responseTime[i / 4] = Instant.ofEpochMilli(timeToConvert);
					}
				}
			}
			
			// Rows holding null readings stay in place, so each index still matches responseTime.
			NTC ntc = new NTC(hedroProtocolHeader.getProtocolVersion(), hedroProtocolHeader.getApplicationVersion(), hedroProtocolHeader.getMsgType(), tSample, 
					nSample, res, channel, temp, responseTime);
			
			return ntc;
		
	}

}
