/*
 * Decodes the payload of a parsed protocol header into an RMMS result for application version
 * 0.1.0. Settings are read from single hex characters at fixed offsets and used as indexes into
 * lookup tables of HDRV1Constants, and the sample count is read as a hex field. The rest of the
 * payload, from CI + RCL onward, is split into fixed-width hex samples. Each sample is scaled,
 * passed through FormatDoubleWhithDescimal with the 8- or 16-bit TRUNC setting, and given a
 * timestamp counted back from the supplied time before the arrays go to the RMMS constructor.
 */
package talteNex.services.requisition.rmms;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.hdr.v1.HDRV1Constants;
import talteNex.common.res.Res;
import talteNex.util.FormatDoubleWhithDescimal;

import java.time.Instant;

/**
 * RMMS.getRMMS loads this class by its name through reflection and creates it with the implicit
 * no-argument constructor, so the name has to stay as it is.
 */
class DecodeRMMSPayloadV0_1_0 implements RMMSDecodePayloadStrategy {
	@Override
	public RMMS decode(HedroProtocolHeader hedroProtocolHeader, Long time) {
		HDRV1Constants hrdC = new HDRV1Constants();

		// These are declared before the try so the values parsed inside it stay in scope for the
		// sample loops below.
		Res res = null;
		String axis = null;
		Integer sen = null;
		Integer bwHigh = null;
		Integer bwLow = null;
		Integer nsCalc = null;
		Integer tSample = null;
		Integer nSample = null;
		Double[][] rmmsValue = null;
		Instant[] responseTime = null;
		String rawData = null;

		try {
			// One hex character at RRNCI holds two fields: bit 3 indexes the resolution table, and
			// bits 0-2 index the nsCalc table below. For example, "B" (11) gives resolution
			// index 1 and nsCalc index 3.
			res = Res.getResFromString(
					hrdC.get_11_RA()[Integer.valueOf(hedroProtocolHeader.getPayload().substring(hrdC.get_11_RRNCI(), hrdC.get_11_RRNCI() + 1), 16) >> 3]);
			// The character at RASI is split in the same way: bits 2-3 pick the axis, and bits 0-1
			// pick sen.
			axis = hrdC.get_11_AA()[Integer.valueOf(hedroProtocolHeader.getPayload().substring(hrdC.get_11_RASI(), hrdC.get_11_RASI() + 1), 16) >> 2];
			sen = hrdC.get_11_SA()[Integer.valueOf(hedroProtocolHeader.getPayload().substring(hrdC.get_11_RASI(), hrdC.get_11_RASI() + 1), 16) & 3];
			// At RFI, bits 0-1 pick bwHigh and bits 2-3 pick bwLow.
			bwHigh = hrdC.get_11_RMBHA()[Integer.valueOf(hedroProtocolHeader.getPayload().substring(hrdC.get_11_RFI(), hrdC.get_11_RFI() + 1), 16)
					& 3];
			bwLow = hrdC.get_11_RMBLA()[Integer.valueOf(hedroProtocolHeader.getPayload().substring(hrdC.get_11_RFI(), hrdC.get_11_RFI() + 1), 16) >> 2];
			nsCalc = hrdC.get_11_NCA()[Integer.valueOf(hedroProtocolHeader.getPayload().substring(hrdC.get_11_RRNCI(), hrdC.get_11_RRNCI() + 1), 16)
					& 7];
			// The whole hex digit at RTI, 0 to 15, indexes the tSample table, unlike the split
			// fields above.
			tSample = hrdC.get_11_TA()[Integer.valueOf(hedroProtocolHeader.getPayload().substring(hrdC.get_11_RTI(), hrdC.get_11_RTI() + 1), 16)];
			// The sample count is a hex field from RNI[0] up to RNI[1], exclusive; for example
			// "0A" gives 10 samples.
			nSample = Integer.valueOf(
					hedroProtocolHeader.getPayload().substring(hrdC.get_11_RNI()[0], hrdC.get_11_RNI()[1]),
					16);
			// There is one row per sample, with three columns (X, Y, Z) when axis is "all" and one
			// column otherwise.
			rmmsValue = new Double[nSample][axis == "all" ? 3 : 1];
			responseTime = new Instant[nSample];
			// Everything after the first CI + RCL characters is sample data, and the loops ignore
			// any characters past the last sample.
			rawData = hedroProtocolHeader.getPayload().substring(hrdC.get_11_CI() + hrdC.get_11_RCL());
		} catch (StringIndexOutOfBoundsException exception) {
			// A payload too short for any fixed offset surfaces as IllegalArgumentException; other
			// failures, such as a non-hex character in a header field, are rethrown unchanged.
			throw new IllegalArgumentException("raw is small");
		} catch (Exception exception) {
			throw exception;
		}

		// SET DATA WITH EVALUATION OF THE AXIS
		if (axis == "all") {
			Double rmmsX = 0.0;
			Double rmmsY = 0.0;
			Double rmmsZ = 0.0;
			// Only v8bits takes the 8-bit path, and any other resolution is read as 16-bit
			// samples.
			if (res == Res.v8bits) {
				// Each sample carries three 2-character axis values, so nSample samples need 6 *
				// nSample characters.
				if (rawData.length() < nSample * 6) {
					throw new IllegalArgumentException("raw is small");
				}
				for (int i = 0; i < nSample * 6; i += 6) {
					// A value containing "g" is stored as null instead of being parsed, so
					// Integer.parseInt never sees that character.
					if (rawData.substring(i, i + 2).contains("g")) {
						rmmsX = null;
					} else {
						rmmsX = (double) Integer.parseInt(rawData.substring(i, i + 2), 16);
						// The parsed count is multiplied by G, nsCalc, sen, RM_TS and RM_8, then
						// passed with TRUNC_8 to FormatDoubleWhithDescimal; the 16-bit branches
						// use RM_16 and TRUNC_16 instead.
						rmmsX = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(
								rmmsX * hrdC.getG() * nsCalc * sen * hrdC.getRM_TS() * hrdC.getRM_8(),
								hrdC.getTRUNC_8());
					}
					if (rawData.substring(i + 2, i + 4).contains("g")) {
						rmmsY = null;
					} else {
						rmmsY = (double) Integer.parseInt(rawData.substring(i + 2, i + 4), 16);
						rmmsY = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(
								rmmsY * hrdC.getG() * nsCalc * sen * hrdC.getRM_TS() * hrdC.getRM_8(),
								hrdC.getTRUNC_8());
					}
					if (rawData.substring(i + 4, i + 6).contains("g")) {
						rmmsZ = null;
					} else {
						rmmsZ = (double) Integer.parseInt(rawData.substring(i + 4, i + 6), 16);
						rmmsZ = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(
								rmmsZ * hrdC.getG() * nsCalc * sen * hrdC.getRM_TS() * hrdC.getRM_8(),
								hrdC.getTRUNC_8());
					}
					// rmmsX, rmmsY and rmmsZ are reassigned for every sample, so a null from one
					// sample never carries into the next.
					rmmsValue[i / 6][0] = rmmsX;
					rmmsValue[i / 6][1] = rmmsY;
					rmmsValue[i / 6][2] = rmmsZ;
					// (nSample * 6) / 6 is nSample and (i + 6) / 6 is the sample number counted
					// from 1, so the last sample gets the supplied time and each earlier one is
					// tSample seconds older: with nSample 3, tSample 2 and time 100, the samples
					// land at 96000, 98000 and 100000 ms.
					Integer timeToSubtract = tSample * (((nSample * 6) / 6) - ((i + 6) / 6)) * 1000;
					// time is in epoch seconds, so multiplying by 1000 matches
					// Instant.ofEpochMilli.
					Long timeToConvert = time * 1000 - timeToSubtract;
					responseTime[i / 6] = (Instant.ofEpochMilli(timeToConvert));
				}
			} else {
				// At 16 bits each axis takes 4 characters, which makes 12 per three-axis sample.
				if (rawData.length() < nSample * 12) {
					throw new IllegalArgumentException("raw is small");

				}
				for (int i = 0; i < nSample * 12; i += 12) {
					// The whole 4-character value is checked for "g", not just one byte of it.
					if (rawData.substring(i, i + 4).contains("g")) {
						rmmsX = null;
					} else {
						// The two bytes are swapped before parsing, low byte first, so "3412"
						// becomes "1234", which is 4660.
						rmmsX = (double) Integer
								.parseInt(rawData.substring(i + 2, i + 4) + rawData.substring(i, i + 2), 16);
						rmmsX = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(
								rmmsX * hrdC.getG() * nsCalc * sen * hrdC.getRM_TS() * hrdC.getRM_16(),
								hrdC.getTRUNC_16());
					}
					if (rawData.substring(i + 4, i + 8).contains("g")) {
						rmmsY = null;
					} else {
						rmmsY = (double) Integer
								.parseInt(rawData.substring(i + 6, i + 8) + rawData.substring(i + 4, i + 6), 16);
						rmmsY = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(
								rmmsY * hrdC.getG() * nsCalc * sen * hrdC.getRM_TS() * hrdC.getRM_16(),
								hrdC.getTRUNC_16());
					}
					if (rawData.substring(i + 8, i + 12).contains("g")) {
						rmmsZ = null;
					} else {
						rmmsZ = (double) Integer
								.parseInt(rawData.substring(i + 10, i + 12) + rawData.substring(i + 8, i + 10), 16);
						rmmsZ = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(
								rmmsZ * hrdC.getG() * nsCalc * sen * hrdC.getRM_TS() * hrdC.getRM_16(),
								hrdC.getTRUNC_16());
					}
					rmmsValue[i / 12][0] = rmmsX;
					rmmsValue[i / 12][1] = rmmsY;
					rmmsValue[i / 12][2] = rmmsZ;
					// The timestamps are counted back the same way as in the 8-bit branch, with 12
					// characters per sample.
					Integer timeToSubtract = tSample * (((nSample * 12) / 12) - ((i + 12) / 12)) * 1000;
					Long timeToConvert = time * 1000 - timeToSubtract;
					responseTime[i / 12] = (Instant.ofEpochMilli(timeToConvert));
				}
			}
		} else {
			// Only the first column is filled when a single axis is present.
			Double rmmsX = 0.0;
			if (res == Res.v8bits) {
				// A single axis uses 2 hex characters per sample at 8 bits, or 4 at 16 bits (in the
				// branch below).
				if (rawData.length() < nSample * 2) {
					throw new IllegalArgumentException("raw is small");
				}
				for (int i = 0; i < nSample * 2; i += 2) {
					if (rawData.substring(i, i + 2).contains("g")) {
						rmmsX = null;
					} else {
						rmmsX = (double) Integer.parseInt(rawData.substring(i, i + 2), 16);
						rmmsX = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(
								rmmsX * sen * hrdC.getG() * nsCalc * hrdC.getRM_TS() * hrdC.getRM_8(),
								hrdC.getTRUNC_8());
					}
					rmmsValue[i / 2][0] = rmmsX;
					Integer timeToSubtract = tSample * (((nSample * 2) / 2) - ((i + 2) / 2)) * 1000;
					Long timeToConvert = time * 1000 - timeToSubtract;
					responseTime[i / 2] = (Instant.ofEpochMilli(timeToConvert));
				}
			} else {
				if (rawData.length() < nSample * 4) {
					throw new IllegalArgumentException("raw is small");
				}
				for (int i = 0; i < nSample * 4; i += 4) {
					if (rawData.substring(i, i + 4).contains("g")) {
						rmmsX = null;
					} else {
						// The bytes are swapped the same way as in the three-axis 16-bit values.
						rmmsX = (double) Integer
								.parseInt(rawData.substring(i + 2, i + 4) + rawData.substring(i, i + 2), 16);
						rmmsX = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(
								rmmsX * sen * hrdC.getG() * nsCalc * hrdC.getRM_TS() * hrdC.getRM_16(),
								hrdC.getTRUNC_16());
					}
					rmmsValue[i / 4][0] = rmmsX;
					Integer timeToSubtract = tSample * (((nSample * 4) / 4) - ((i + 4) / 4)) * 1000;
					Long timeToConvert = time * 1000 - timeToSubtract;
					responseTime[i / 4] = (Instant.ofEpochMilli(timeToConvert));
				}
			}
		}
		
		// tSample goes to the superclass constructor along with the header's versions and message
		// type, and the remaining fields are stored on RMMS.
		RMMS rmms = new RMMS(hedroProtocolHeader.getProtocolVersion(), hedroProtocolHeader.getApplicationVersion(), hedroProtocolHeader.getMsgType(), tSample, res, axis, sen, bwHigh, bwLow, nsCalc, nSample, rmmsValue, responseTime);
		return rmms;
	}
}
