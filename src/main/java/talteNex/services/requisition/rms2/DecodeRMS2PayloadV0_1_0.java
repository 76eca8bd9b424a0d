/*
 * Decodes an RMS2 response payload for application version V0_1_0 into an RMS2 object. Single hex
 * digits at fixed offsets from HDRV1Constants select resolution, axis, sensitivity, calculation
 * count, sample period and frequency from lookup arrays, and a multi-digit hex field gives the
 * sample count. The rest of the payload is then cut into fixed-width hex values, two or four
 * characters per axis value depending on resolution, which are scaled and stored per sample. Each
 * sample also gets a timestamp counted back from the given time. RMS2.getRMS2 loads this class by
 * name when the application version is V0_1_0.
 */
package talteNex.services.requisition.rms2;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.hdr.v1.HDRV1Constants;
import talteNex.common.res.Res;
import talteNex.util.FormatDoubleWhithDescimal;

import java.time.Instant;

class DecodeRMS2PayloadV0_1_0 implements RMS2DecodePayloadStrategy {

  @Override
  public RMS2 decode(HedroProtocolHeader hedroProtocolHeader, Long time) {
    HDRV1Constants hrdC = new HDRV1Constants();
    Res res = null;
    String axis = null;
    Integer sen = null;
    Integer nsCalc = null;
    Integer tSample = null;
    Integer nSample = null;
    Double[][] rms2Value = null;
    Instant[] responseTime = null;
    Double freq = null;
    String rawData = null;
    try {
      // One hex digit at RRNCI carries two fields: its value shifted right by 3 indexes the
      // resolution table, and its low three bits index the nsCalc table below, so digit A (10)
      // gives resolution index 1 and nsCalc index 2.
      res =
          Res.getResFromString(
              hrdC.get_11_RA()[
                  (Integer.valueOf(
                                  hedroProtocolHeader
                                      .getPayload()
                                      .substring(
                                          hrdC.get_11_RRNCI(), hrdC.get_11_RRNCI() + 1),
                                  16))
                      >> 3]);

      // The digit at RASI is split the same way: shifted right by 2 it picks the axis name, and
      // its low two bits pick the sensitivity, so E (14) gives axis index 3 and sensitivity index
      // 2.
      axis =
          hrdC.get_11_AA()[
              (Integer.valueOf(
                          hedroProtocolHeader
                              .getPayload()
                              .substring(hrdC.get_11_RASI(), hrdC.get_11_RASI() + 1),
                          16))
                  >> 2];

      sen =
          hrdC.get_11_SA()[
              Integer.valueOf(
                          hedroProtocolHeader
                              .getPayload()
                              .substring(hrdC.get_11_RASI(), hrdC.get_11_RASI() + 1),
                          16)
                  & 3];

      nsCalc =
          hrdC.get_11_NCA()[
              (Integer.valueOf(
                          hedroProtocolHeader
                              .getPayload()
                              .substring(hrdC.get_11_RRNCI(), hrdC.get_11_RRNCI() + 1),
                          16))
                  & 7];

      tSample =
          hrdC.get_11_TA()[
              Integer.valueOf(
                      hedroProtocolHeader
                          .getPayload()
                          .substring(hrdC.get_11_RTI(), hrdC.get_11_RTI() + 1),
                      16)];

      // Unlike the other fields, the sample count spans the index pair from get_11_RNI and is read
      // as a multi-digit hex number, so 0A gives 10 samples.
      nSample =
          Integer.valueOf(
              hedroProtocolHeader
                  .getPayload()
                  .substring(hrdC.get_11_RNI()[0], hrdC.get_11_RNI()[1]),
              16);

      // Rows are samples; there are three columns (X, Y, Z) only when axis is all, otherwise one.
      rms2Value = new Double[nSample][axis == "all" ? 3 : 1];

      responseTime = new Instant[nSample];

      freq =
          hrdC.get_11_FA()[
              Integer.parseInt(
                  hedroProtocolHeader
                      .getPayload()
                      .substring(hrdC.get_11_RFI(), hrdC.get_11_RFI() + 1),
                  16)];

      // Everything after the CI offset plus the RCL length is sample data; its length is not
      // compared with nSample here, the loops below null out values the data cannot cover.
      rawData =
          hedroProtocolHeader
              .getPayload()
              .substring(hrdC.get_11_CI() + hrdC.get_11_RCL());
    } catch (StringIndexOutOfBoundsException exception) {
      IllegalArgumentException error = new IllegalArgumentException("raw is small");
      throw error;
    } catch (Exception error) {
      throw error;
    }

    if (axis == "all") {
      Double rms2X = Double.valueOf(0);
      Double rms2Y = Double.valueOf(0);
      Double rms2Z = Double.valueOf(0);
      // In 8-bit mode each sample takes six hex characters, two per axis, so sample k starts at i
      // = 6k.
      if (res == Res.v8bits) {
        for (int i = 0; i < nSample * 6; i += 6) {
          // A value whose slice would run past the data, or whose slice contains g, is stored as
          // null instead of failing, so short data leaves trailing null entries.
          if (rawData.length() >= (i + 2)
              && !rawData.substring(i, i + 2).contains("g")) {
            rms2X = (double) Integer.parseInt(rawData.substring(i, i + 2), 16);
            // The raw count is scaled by G, the sensitivity and R2_8, then passed with TRUNC_8 to
            // the decimal formatter.
            rms2X =
                FormatDoubleWhithDescimal.getDoubleFormatedDescimal(
                    (rms2X * hrdC.getG() * sen * hrdC.getR2_8()), hrdC.getTRUNC_8());
          } else {
            rms2X = null;
          }
          if (rawData.length() >= (i + 4)
              && !rawData.substring(i + 2, i + 4).contains("g")) {
            rms2Y = (double) Integer.parseInt(rawData.substring(i + 2, i + 4), 16);
            rms2Y =
                FormatDoubleWhithDescimal.getDoubleFormatedDescimal(
                    (rms2Y * hrdC.getG() * sen * hrdC.getR2_8()), hrdC.getTRUNC_8());
          } else {
            rms2Y = null;
          }
          if (rawData.length() >= (i + 6)
              && !rawData.substring(i + 4, i + 6).contains("g")) {
            rms2Z = (double) Integer.parseInt(rawData.substring(i + 4, i + 6), 16);
            rms2Z =
                FormatDoubleWhithDescimal.getDoubleFormatedDescimal(
                    (rms2Z * hrdC.getG() * sen * hrdC.getR2_8()), hrdC.getTRUNC_8());
          } else {
            rms2Z = null;
          }
          rms2Value[i / 6][0] = rms2X;
          rms2Value[i / 6][1] = rms2Y;
          rms2Value[i / 6][2] = rms2Z;
          // Samples are spaced tSample seconds apart, ending at time: with nSample 3, tSample 10
          // and time 1000, sample 0 gets 1000000 - 20000 = 980000 ms and sample 2 gets 1000000 ms.
          Integer timeToSubtract = tSample * ((nSample * 6 / 6) - ((i + 6) / 6)) * 1000;
          Long timeToConvert = (time * 1000L) - timeToSubtract;
          responseTime[i / 6] = Instant.ofEpochMilli(timeToConvert);
        }
      } else {
        // In 16-bit mode each sample takes twelve hex characters, four per axis, scaled with R2_16
        // and TRUNC_16.
        for (int i = 0; i < nSample * 12; i += 12) {
          if (rawData.length() >= (i + 4)
              && !rawData.substring(i, i + 4).contains("g")) {
            // Values are little-endian: the second byte's two characters are placed before the
            // first, so 3412 is parsed as 0x1234 = 4660.
            rms2X =
                (double)
                    Integer.parseInt(
                        rawData.substring(i + 2, i + 4) + rawData.substring(i, i + 2), 16);
            rms2X =
                FormatDoubleWhithDescimal.getDoubleFormatedDescimal(
                    (rms2X * hrdC.getG() * sen * hrdC.getR2_16()), hrdC.getTRUNC_16());
          } else {
            rms2X = null;
          }
          if (rawData.length() >= (i + 8)
              && !rawData.substring(i + 4, i + 8).contains("g")) {
            rms2Y =
                (double)
                    Integer.parseInt(
                        rawData.substring(i + 6, i + 8) + rawData.substring(i + 4, i + 6),
                        16);
            rms2Y =
                FormatDoubleWhithDescimal.getDoubleFormatedDescimal(
                    (rms2Y * hrdC.getG() * sen * hrdC.getR2_16()), hrdC.getTRUNC_16());

          } else {
            rms2Y = null;
          }
          if (rawData.length() >= (i + 12)
              && !rawData.substring(i + 8, i + 12).contains("g")) {
            rms2Z =
                (double)
                    Integer.parseInt(
                        rawData.substring(i + 10, i + 12)
                            + rawData.substring(i + 8, i + 10),
                        16);
            rms2Z =
                FormatDoubleWhithDescimal.getDoubleFormatedDescimal(
                    (rms2Z * hrdC.getG() * sen * hrdC.getR2_16()), hrdC.getTRUNC_16());
          } else {
            rms2Z = null;
          }
          rms2Value[i / 12][0] = rms2X;
          rms2Value[i / 12][1] = rms2Y;
          rms2Value[i / 12][2] = rms2Z;
          Integer timeToSubtract = tSample * ((nSample * 12 / 12) - ((i + 12) / 12)) * 1000;
          Long timeToConvert = (time * 1000L) - timeToSubtract;
          responseTime[i / 12] = Instant.ofEpochMilli(timeToConvert);
        }
      }
    } else {
      // Single-axis data packs one value per sample, two hex characters in 8-bit mode and four in
      // 16-bit mode, each written to column 0.
      Double rms2X = Double.valueOf(0);
      if (res == Res.v8bits) {
        for (int i = 0; i < nSample * 2; i += 2) {
          if (rawData.length() >= (i + 2)
              && !rawData.substring(i, i + 2).contains("g")) {
            rms2X = (double) Integer.parseInt(rawData.substring(i, i + 2), 16);
            rms2X =
                FormatDoubleWhithDescimal.getDoubleFormatedDescimal(
                    (rms2X * hrdC.getG() * sen * hrdC.getR2_8()), hrdC.getTRUNC_8());
          } else {
            rms2X = null;
          }
          rms2Value[i / 2][0] = rms2X;
          Integer timeToSubtract = tSample * ((nSample * 2 / 2) - ((i + 2) / 2)) * 1000;
          Long timeToConvert = (time * 1000L) - timeToSubtract;
          responseTime[i / 2] = Instant.ofEpochMilli(timeToConvert);
        }
      } else {
        for (int i = 0; i < nSample * 4; i += 4) {
          if (rawData.length() >= (i + 4)
              && !rawData.substring(i, i + 4).contains("g")) {
            // Same little-endian byte swap as the three-axis 16-bit path.
            rms2X =
                (double)
                    Integer.parseInt(
                        rawData.substring(i + 2, i + 4) + rawData.substring(i, i + 2), 16);
            rms2X =
                FormatDoubleWhithDescimal.getDoubleFormatedDescimal(
                    (rms2X * hrdC.getG() * sen * hrdC.getR2_16()), hrdC.getTRUNC_16());
          } else {
            rms2X = null;
          }
          rms2Value[i / 4][0] = rms2X;
          Integer timeToSubtract = tSample * ((nSample * 4 / 4) - ((i + 4) / 4)) * 1000;
          Long timeToConvert = (time * 1000L) - timeToSubtract;
          responseTime[i / 4] = Instant.ofEpochMilli(timeToConvert);
        }
      }
    }
    // Header fields are copied through, and tSample goes to the superclass constructor along with
    // them.
    RMS2 rms2 =
        new RMS2(
            hedroProtocolHeader.getProtocolVersion(),
            hedroProtocolHeader.getApplicationVersion(),
            hedroProtocolHeader.getMsgType(),
            tSample,
            res,
            axis,
            sen,
            freq,
            nsCalc,
            nSample,
            rms2Value,
            responseTime);

    return rms2;
  }
}
