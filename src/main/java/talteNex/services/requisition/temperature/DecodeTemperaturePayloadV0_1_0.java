/*
 * Decodes the payload of an already-parsed protocol header into a Temperature holding one value
 * and one timestamp per sample. Header fields are read as single hex digits or hex ranges at
 * offsets taken from HDRV1Constants, and some of them index its lookup tables. The text after a
 * fixed offset is the sample data, walked in fixed-width hex chunks whose width depends on the
 * resolution. Timestamps are spaced backward from the given time so that the last sample lands on
 * it.
 */
package talteNex.services.requisition.temperature;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.hdr.v1.HDRV1Constants;
import talteNex.common.res.Res;
import talteNex.util.FormatDoubleWhithDescimal;

import java.time.Instant;

class DecodeTemperaturePayloadV0_1_0 implements TemperatureDecodePayloadStrategy {
	public Temperature decode(HedroProtocolHeader hedroProtocolHeader, Long time) {
		HDRV1Constants hrdC = new HDRV1Constants();
		Res res = null;
		Integer tSample = null;
		Integer nSample = null;
		Double[] responseTemp = null;
		Instant[] responseTime = null;
		String rawData = null;

		try {

			// Only the lowest bit of this hex digit is used, so any digit from 0 to F maps to
			// entry 0 or 1 of the resolution table.
			res = Res.getResFromString(
					hrdC.get_11_RA()[Integer.valueOf(
							hedroProtocolHeader.getPayload().substring(hrdC.get_11_TRI(), hrdC.get_11_TRI() + 1), 16)
							& 1]);
			tSample = hrdC.get_11_TA()[Integer.valueOf(hedroProtocolHeader.getPayload()
					.substring(hrdC.get_11_TTSAI(), hrdC.get_11_TTSAI() + 1), 16)];
			// The whole hex range is read as one number, and it sizes both result arrays; a count
			// of 0 gives empty arrays and skips the loop.
			nSample = Integer.valueOf(hedroProtocolHeader.getPayload().substring(hrdC.get_11_TNI()[0], hrdC.get_11_TNI()[1]), 16);

			responseTemp = new Double[nSample];
			responseTime = new Instant[nSample];

			rawData = hedroProtocolHeader.getPayload().substring(hrdC.get_11_CI() + hrdC.get_11_TCL());

		} catch (StringIndexOutOfBoundsException exception) {
			// Any offset past the end of the payload surfaces as a StringIndexOutOfBoundsException
			// and is reported as "raw is small". A non-hex digit or an out-of-range table index
			// passes through unchanged.
			IllegalArgumentException error = new IllegalArgumentException("raw is small");
			throw error;
		} catch (Exception error) {
			throw error;
		}

		Double temp;
		Integer timeToSubtract;
		Long timeToConvert;

		if (res == Res.v8bits) {
			if (rawData.length() < (nSample * 2))
				throw new IllegalArgumentException("raw is small");

			for (int i = 0; i < (nSample * 2); i = i + 2) {
				// A chunk containing a lowercase "g" gives a null entry instead of a number, but
				// it still keeps its slot and its timestamp.
				if (rawData.substring(i, i + 2).contains("g"))
					temp = null;
				else {
					temp = (double) Integer.parseInt(rawData.substring(i, i + 2), 16);
					// Example: chunk "5A" is 90, and (90 - 50) / 2 gives 20.0 before the
					// decimal-formatting helper is applied with 2.
					temp = (temp - 50) / 2;

					temp = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(temp, 2);
				}

				responseTemp[i / 2] = temp;
				// Samples sit tSample seconds apart, counted back from the last one. For example,
				// nSample 3, tSample 60 and time 1000 give 880000, 940000 and 1000000 ms.
				timeToSubtract = tSample * (((nSample * 2) / 2) - ((i + 2) / 2)) * 1000;
				timeToConvert = (time * 1000L) - timeToSubtract;
				responseTime[i / 2] = Instant.ofEpochMilli(timeToConvert);
			}
		} else {
			// Each non-8-bit sample takes four hex chars, so the data must hold at least nSample *
			// 4 of them.
			if (rawData.length() < (nSample * 4))
				throw new IllegalArgumentException("raw is small");

			for (int i = 0; i < (nSample * 4); i = i + 4) {
				if (rawData.substring(i, i + 4).contains("g"))
					temp = null;
				else {
					// The two bytes are swapped before parsing, so "4003" reads as 0x0340 = 832,
					// and (832 - 800) / 32 gives 1.0.
					temp = (double) Integer.parseInt(rawData.substring(i + 2, i + 4) + rawData.substring(i, i + 2), 16);
					temp = (temp - 800) / 32;

					temp = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(temp, 2);
				}

				responseTemp[i / 4] = temp;
				timeToSubtract = tSample * (((nSample * 4) / 4) - ((i + 4) / 4)) * 1000;
				timeToConvert = (time * 1000L) - timeToSubtract;
				responseTime[i / 4] = Instant.ofEpochMilli(timeToConvert);
			}
		}

		Temperature temperature = new Temperature(hedroProtocolHeader.getProtocolVersion(),
				hedroProtocolHeader.getApplicationVersion(), hedroProtocolHeader.getMsgType(), tSample, res, nSample,
				responseTemp, responseTime);

		return temperature;
	}
}
