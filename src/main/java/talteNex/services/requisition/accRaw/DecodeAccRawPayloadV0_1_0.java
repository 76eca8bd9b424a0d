/*
 * Turns a decoded header's payload into an AccRaw. Single hex characters at fixed offsets index
 * lookup tables for axis, sensitivity, resolution, frequency, sample count and tSample. The sample
 * characters that follow are read two per sample at 8-bit resolution or four otherwise, converted
 * from two's complement and scaled. For all axes the samples come axis after axis; a single axis
 * fills one row. It also builds the millisecond x axis and the start time by subtracting the
 * capture span from the given time.
 */
package talteNex.services.requisition.accRaw;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.hdr.v1.HDRV1Constants;
import talteNex.common.res.Res;
import talteNex.util.FormatDoubleWhithDescimal;

import java.time.Instant;

class DecodeAccRawPayloadV0_1_0 implements AccRawDecodePayloadStrategy{
    @Override
    public AccRaw decode(HedroProtocolHeader hedroProtocolHeader, Long time) {

        // Supplies every offset, lookup table and scaling factor used below.
        HDRV1Constants hrdC = new HDRV1Constants();
        // One-based x-axis counter; it advances once per sample index, so xPlot ends with nsCalc
        // entries.
        Integer timeCount = 1;
        AccRaw accRawReturn = null;
        Integer tSample;

		/* Variables */
        Integer axisSen = null,
                resNsCalc = null;
        Double freq = null;
        Integer nsCalc = null;
        String rawData = null;

        Res res = null;
        String axis = null;
        Integer sen = null;
        Double[] xPlot = null;
        Double timeToSubtract = null;
        Long timeCalculate = null;
        Instant timeInstant = null;
        Double[][] accRaw = null;

        try {
            /* obter dados */
            axisSen = Integer.parseInt(hedroProtocolHeader.getPayload().substring(hrdC.get_11_RASI(), hrdC.get_11_RASI() + 1), 16);
            // One hex character: bits 0-2 (& 0x07) index the sample-count table and bit 3 (>> 3)
            // the resolution table; "A" = 1010 gives count index 2 and resolution index 1.
            resNsCalc = Integer.parseInt(hedroProtocolHeader.getPayload().substring(hrdC.get_11_RRNCI(), hrdC.get_11_RRNCI() + 1), 16);
            freq = hrdC.get_11_FA()[Integer.parseInt(hedroProtocolHeader.getPayload().substring(hrdC.get_11_RFI(), hrdC.get_11_RFI() + 1), 16)];
            nsCalc = hrdC.get_11_NCA()[resNsCalc & 0x07];
            // Samples run from offset CI + ARCL to the payload end; characters past the needed
            // count are ignored.
            rawData = hedroProtocolHeader.getPayload().substring(hrdC.get_11_CI() + hrdC.get_11_ARCL());
            res = Res.getResFromString(hrdC.get_11_RA()[resNsCalc >> 3]);
            axis = hrdC.get_11_AA()[axisSen >> 2];
            sen = hrdC.get_11_SA()[axisSen & 0x03];
            // Only passed on to the parent fields of the result.
            tSample = hrdC.get_11_TA()[Integer.valueOf(hedroProtocolHeader.getPayload().substring(hrdC.get_11_RTI(), hrdC.get_11_RTI() + 1), 16)];

            /* montar eixo x */
            xPlot = new Double[nsCalc];

            /* calcular o timestamp da primeira amostra */
            timeToSubtract = ((1d / freq) * 1000) * nsCalc;
            // Start is the given time minus the span of nsCalc samples: at freq 1000 with nsCalc
            // 2048 the span is (1/1000)*1000*2048 = 2048 ms; longValue drops any fraction.
            timeCalculate = time - timeToSubtract.longValue();
            timeInstant = Instant.ofEpochMilli(timeCalculate);

            /* array dados saida */
            accRaw = new Double[axis == "all" ? 3:1][nsCalc];
        } catch (StringIndexOutOfBoundsException  exception) {
            // A substring past the payload end means the fixed fields do not fit, reported as
            // IllegalArgumentException.
            IllegalArgumentException error = new IllegalArgumentException("raw is small");

            throw error;
        } catch (Exception error) {
            // Other failures, such as a non-hex field character or an out-of-range table index,
            // propagate unchanged.
            throw error;
        }

        if (axis == "all") {
            Double calcAccRaw = 0d;
            Integer payloadIndex = 0;

            /* resolução igual a 8 */
            if (res == Res.v8bits) {
                /* 3 eixos */
                if (rawData.length() < nsCalc * 2 * 3) {
                    // Three axes of two-character samples must be present; nsCalc 4 needs 24
                    // characters.
                    IllegalArgumentException error = new IllegalArgumentException("raw is small");

                    throw error;
                }

                for (int j = 0; j < 3; j++) {
                    for (int i = 0; i < nsCalc * 2; i += 2) {
                        // Axis j starts at j * nsCalc * 2, so with nsCalc 4 axis 1 starts at
                        // character 8.
                        payloadIndex = i + (j * nsCalc * 2);

                        // se tiver algum "g" não processa o dado
                        if (rawData.substring(payloadIndex, payloadIndex + 2).contains("g")) {
                            // A sample containing "g" is stored as null instead of rejected; any
                            // other non-hex character makes parseInt throw NumberFormatException.
                            calcAccRaw = null;
                        } else {
                            calcAccRaw = (double)Integer.parseInt(rawData.substring(payloadIndex, payloadIndex + 2), 16);
                        }

                        /* calcular aceração */
                        if(calcAccRaw != null) {
                            // One-byte two's complement: "FE" = 254 becomes -(256 - 254) = -2,
                            // then is multiplied by G, sen and R2_8 and formatted with TRUNC_8.
                            if (calcAccRaw > 127d) {
                                calcAccRaw = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(-(256 - calcAccRaw) * hrdC.getG() * sen * hrdC.getR2_8(), hrdC.getTRUNC_8());
                            } else {
                                calcAccRaw = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(calcAccRaw * hrdC.getG() * sen * hrdC.getR2_8(), hrdC.getTRUNC_8());
                            }
                        }
                        /* montar array de resposta */
                        accRaw[j][i / 2] = calcAccRaw;

                        /* montar eixo X */
                        if (j == 0) {
                            // Written only for the first axis so each index is set once: xPlot[k]
                            // = (k + 1) / freq * 1000, e.g. 1.0, 2.0 ms at 1000 Hz.
                            xPlot[timeCount - 1] = (timeCount * 1 / freq) * 1000;
                            timeCount++;
                        }
                    }
                }

                /* instanciar a resposta */
                accRawReturn = new AccRaw(hedroProtocolHeader.getProtocolVersion(), hedroProtocolHeader.getApplicationVersion(), hedroProtocolHeader.getMsgType(), tSample, res, axis, sen, freq, nsCalc, accRaw, xPlot, timeInstant);

                return accRawReturn;
            }

            /* resolução diferente de 8 */
            if (res != Res.v8bits) {
                /* 3 eixos */
                if (rawData.length() < nsCalc * 4 * 3) {
                    IllegalArgumentException error = new IllegalArgumentException("raw is small");

                    throw error;
                }

                for (int j = 0; j < 3; j++) {
                    for (int i = 0; i < nsCalc * 4; i += 4) {
                        payloadIndex = i + (j * nsCalc * 4);

                        // se tiver algum "g" não processa o dado
                        if (rawData.substring(payloadIndex, payloadIndex + 4).contains("g")) {
                            calcAccRaw = null;
                        } else {
                            // Samples are stored low byte first, so the two byte pairs are swapped
                            // before parsing: "3412" is read as 0x1234 = 4660.
                            calcAccRaw = (double)Integer.parseInt(rawData.substring(payloadIndex + 2, payloadIndex + 4) + rawData.substring(payloadIndex, payloadIndex + 2), 16);
                        }

						/* calcular aceração */
                        if(calcAccRaw != null) {
                            // Sixteen-bit two's complement: "FFFF" gives 65535, which becomes
                            // -(65536 - 65535) = -1.
                            if (calcAccRaw > 32767d) {
                                calcAccRaw = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(-(65536 - calcAccRaw) * hrdC.getG() * sen * hrdC.getR2_16(),  hrdC.getTRUNC_16());
                            } else {
                                calcAccRaw = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(calcAccRaw * hrdC.getG() * sen * hrdC.getR2_16(), hrdC.getTRUNC_16());
                            }
                        }
                        /* montar array de resposta */
                        accRaw[j][i / 4] = calcAccRaw;

						/* montar eixo X */
                        if (j == 0) {
                            xPlot[timeCount - 1] = (timeCount * 1 / freq) * 1000;
                            timeCount++;
                        }
                    }
                }

                /* instanciar a resposta */
                accRawReturn = new AccRaw(hedroProtocolHeader.getProtocolVersion(), hedroProtocolHeader.getApplicationVersion(), hedroProtocolHeader.getMsgType(), tSample, res, axis, sen, freq, nsCalc, accRaw, xPlot, timeInstant);

                return accRawReturn;
            }
        }

		/* eixo individual */
        if (axis != "all") {
            Integer raw = 0;

            /* resolução igual a 8 */
            if (res == Res.v8bits) {
                /* eixo individual */
                if (rawData.length() < nsCalc * 2) {
                    // A single axis needs only nsCalc two-character samples.
                    IllegalArgumentException error = new IllegalArgumentException("raw is small");

                    throw error;
                }

                for (int i = 0; i < nsCalc * 2; i += 2) {
                    // se tiver algum "g" não processa o dado
                    if (rawData.substring(i, i + 2).contains("g")) {
                        raw = null;
                    } else {
                        raw = Integer.parseInt(rawData.substring(i, i + 2), 16);
                    }

                    if (raw != null && raw > 127) {
                        // Same 8-bit sign conversion, applied to the integer before scaling.
                        raw = -(256 - raw);
                    }

                    /* calcular aceração */
                    accRaw[0][i / 2] = raw == null ? null : FormatDoubleWhithDescimal.getDoubleFormatedDescimal(raw * hrdC.getG() * sen * hrdC.getR2_8(), hrdC.getTRUNC_8());

					/* montar eixo X */
                    xPlot[timeCount - 1] = (timeCount * 1 / freq) * 1000;
                    timeCount++;

                }

                /* instanciar a resposta */
                accRawReturn = new AccRaw(hedroProtocolHeader.getProtocolVersion(), hedroProtocolHeader.getApplicationVersion(), hedroProtocolHeader.getMsgType(), tSample, res, axis, sen, freq, nsCalc, accRaw, xPlot, timeInstant);

                return accRawReturn;
            }

            /* resolução diferente de 8 */
            if (res != Res.v8bits) {
                /* eixo individual */
                if (rawData.length() < nsCalc * 4) {
                    IllegalArgumentException error = new IllegalArgumentException("raw is small");

                    throw error;
                }

                for (int i = 0; i < nsCalc * 4; i += 4) {
                    // se tiver algum "g" não processa o dado
                    if (rawData.substring(i, i + 4).contains("g")) {
                        raw = null;
                    } else {
                        // Same byte swap as the three-axis 16-bit case.
                        raw = Integer.parseInt(rawData.substring(i + 2, i + 4) + rawData.substring(i, i + 2), 16);
                    }

                    if (raw != null && raw > 32767) {
                        raw = -(65536 - raw);
                    }

					/* calcular aceração */
                    accRaw[0][i / 4] = raw == null ? null : FormatDoubleWhithDescimal.getDoubleFormatedDescimal(raw * hrdC.getG() * sen * hrdC.getR2_16(), hrdC.getTRUNC_16());

					/* montar eixo X */
                    xPlot[timeCount - 1] = (timeCount * 1 / freq) * 1000;
                    // With one row, every sample advances the x axis.
                    timeCount++;

                }

                /* instanciar a resposta */
                accRawReturn = new AccRaw(hedroProtocolHeader.getProtocolVersion(), hedroProtocolHeader.getApplicationVersion(), hedroProtocolHeader.getMsgType(), tSample, res, axis, sen, freq, nsCalc, accRaw, xPlot, timeInstant);

                return accRawReturn;
            }
        }

        return accRawReturn;
    }
}
