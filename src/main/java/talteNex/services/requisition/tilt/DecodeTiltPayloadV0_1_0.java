/*
 * Decodes the payload of a parsed protocol header into a Tilt that carries pitch, roll and a
 * timestamp for each sample, plus configuration values looked up in tables. Hex digits and ranges
 * at offsets from HDRV1Constants are parsed, and several are split into bit fields that index its
 * lookup tables. The data after a fixed offset is walked in chunks that hold a pitch reading
 * followed by a roll reading. Each reading is read as two's complement and scaled by 180 over the
 * chunk's maximum value. Timestamps count back from the given time in tSample-second steps.
 */
package talteNex.services.requisition.tilt;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.hdr.v1.HDRV1Constants;
import talteNex.common.res.Res;
import talteNex.util.FormatDoubleWhithDescimal;

import java.time.Instant;

class DecodeTiltPayloadV0_1_0 implements TiltDecodePayloadStrategy {
	public Tilt decode(HedroProtocolHeader hedroProtocolHeader, Long time) {
		HDRV1Constants hrdC = new HDRV1Constants();
		Res res = null;
		String rawData = null;
		Integer tSample = null;
		Integer nsCalc = null;
		Integer axisSen = null;
		String axis = null;
		Integer sen = null;
		Double freq = null;
		Integer nSample = null;
		Double[] responsePitch = null;
		Double[] responseRoll = null;
		Instant[] responseTime = null;

		try {

			// One hex digit carries two fields. Its top bit (digit >> 3, so 0 or 1) picks the
			// resolution, and its low three bits (& 7) index the table read into nsCalc below.
			res = Res.getResFromString(hrdC.get_11_RA()[
					Integer.parseInt(hedroProtocolHeader.getPayload().substring(hrdC.get_11_RRNCI(),
							hrdC.get_11_RRNCI() + 1), 16)
					>> 3]);

			rawData = hedroProtocolHeader.getPayload().substring(hrdC.get_11_CI() + hrdC.get_11_RCL());

			tSample = hrdC.get_11_TA()[Integer.valueOf(
					hedroProtocolHeader.getPayload().substring(hrdC.get_11_RTI(), hrdC.get_11_RTI() + 1), 16)];

			nsCalc = hrdC.get_11_NCA()[
					Integer.parseInt(hedroProtocolHeader.getPayload().substring(hrdC.get_11_RRNCI(),
							hrdC.get_11_RRNCI() + 1), 16)
					& 7];

			axisSen = Integer.parseInt(hedroProtocolHeader.getPayload().substring(hrdC.get_11_RASI(),
					hrdC.get_11_RASI() + 1), 16);

			// The upper two bits of this digit index the axis table and the lower two index the
			// table read into sen. For example, digit B (1011) gives indexes 2 and 3.
			axis = hrdC.get_11_AA()[axisSen >> 2];
			sen = hrdC.get_11_SA()[axisSen & 3];

			freq = hrdC.get_11_FA()[Integer.parseInt(hedroProtocolHeader.getPayload().substring(hrdC.get_11_RFI(),
					hrdC.get_11_RFI() + 1), 16)];

			nSample = Integer.parseInt(
					hedroProtocolHeader.getPayload().substring(hrdC.get_11_RNI()[0], hrdC.get_11_RNI()[1]), 16);

			responsePitch = new Double[nSample];
			responseRoll = new Double[nSample];
			responseTime = new Instant[nSample];
		} catch (StringIndexOutOfBoundsException exception) {
			// Any offset past the end of the payload is reported as "raw is small". Other
			// failures, such as a non-hex digit or a table index out of range, propagate
			// unchanged.
			IllegalArgumentException error = new IllegalArgumentException("raw is small");
			throw error;
		} catch (Exception error) {
			throw error;
		}

		Double pitch;
		Double pitchComplementOf2 = 0D;
		Double roll;
		Double rollComplementOf2 = 0D;
		Integer timeToSubtract;
		Long timeToConvert;

		if (res == Res.v8bits) {
			if (rawData.length() < (nSample * 4))
				throw new IllegalArgumentException("raw is small");

			// Each 8-bit sample takes four hex chars, pitch byte then roll byte. A "g" in one byte
			// nulls only that reading.
			for (int i = 0; i < (nSample * 4); i = i + 4) {

				if (rawData.substring(i, i + 2).contains("g")) {
					pitchComplementOf2 = null;
				} else {
					pitch = (double) Integer.parseInt(rawData.substring(i, i + 2), 16);

					// Bytes above 127 are negative in two's complement. 0xFF gives -(256 - 255) *
					// 180 / 255, about -0.71, while 0x7F gives 127 * 180 / 255, about 89.65.
					if (pitch > 127)
						pitchComplementOf2 = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(-(256 - pitch) * 180 / 255, 2);
					else
						pitchComplementOf2 = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(pitch * 180 / 255, 2);
				}

				if (rawData.substring(i + 2, i + 4).contains("g")) {
					rollComplementOf2 = null;
				} else {
					roll = (double) Integer.parseInt(rawData.substring(i + 2, i + 4), 16);

					if (roll > 127)
						rollComplementOf2 = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(-(256 - roll) * 180 / 255, 2);
					else
						rollComplementOf2 = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(roll * 180 / 255, 2);
				}
				
				responsePitch[i / 4] = pitchComplementOf2;
				responseRoll[i / 4] = rollComplementOf2;
				// The last sample gets time * 1000 ms, and each earlier one gets tSample * 1000 ms
				// less than the one after it.
				timeToSubtract = tSample * (((nSample * 4) / 4) - ((i + 4) / 4)) * 1000;
				timeToConvert = (time * 1000L) - timeToSubtract;
				responseTime[i / 4] = Instant.ofEpochMilli(timeToConvert);
			}
		} else {
			if (rawData.length() < (nSample * 8))
				throw new IllegalArgumentException("raw is small");

			// Each 16-bit sample takes eight hex chars, pitch then roll, with each reading stored
			// low byte first.
			for (int i = 0; i < (nSample * 8); i = i + 8) {

				if (rawData.substring(i, i + 4).contains("g")) {
					pitch = null;
				} else
					pitch = (double) Integer.parseInt(rawData.substring(i + 2, i + 4) + rawData.substring(i, i + 2), 16);

				if (rawData.substring(i + 4, i + 8).contains("g")) {
					roll = null;
				} else
					roll = (double) Integer.parseInt(rawData.substring(i + 6, i + 8) + rawData.substring(i + 4, i + 6), 16);

				if (pitch == null)
					pitchComplementOf2 = null;
				else if (pitch > 32767)
					pitchComplementOf2 = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(-(65536 - pitch) * 180 / 65535, 2);
				else
					pitchComplementOf2 = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(pitch * 180 / 65535, 2);

				if (roll == null)
					rollComplementOf2 = null;
				else if (roll > 32767)
					rollComplementOf2 = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(-(65536 - roll) * 180 / 65535, 2);
				else
					rollComplementOf2 = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(roll * 180 / 65535, 2);

				responsePitch[i / 8] = pitchComplementOf2;
				responseRoll[i / 8] = rollComplementOf2;
				timeToSubtract = tSample * (((nSample * 8) / 8) - ((i + 8) / 8)) * 1000;
				timeToConvert = (time * 1000L) - timeToSubtract;
				responseTime[i / 8] = Instant.ofEpochMilli(timeToConvert);
			}

		}

		Tilt tilt = new Tilt(hedroProtocolHeader.getProtocolVersion(), hedroProtocolHeader.getApplicationVersion(),
				hedroProtocolHeader.getMsgType(), tSample, res, axis, sen, freq, nsCalc, nSample, responsePitch,
				responseRoll, responseTime);

		return tilt;
	}
}
