/*
 * Decodes the payload of an already parsed protocol header into an FFT spectrum for application
 * version V0_1_0. The single method first reads one-hex-digit setting fields at offsets given by
 * HDRV1Constants and maps each through a lookup table. It then builds the frequency axis and walks
 * the sample text that follows a fixed header offset, turning each bin into an acceleration and a
 * derived velocity. Three axes or one, with 8-bit or 16-bit samples, give four near-identical
 * loops, each ending in the same FFT constructor call.
 */
package talteNex.services.requisition.fft;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.hdr.v1.HDRV1Constants;
import talteNex.common.res.Res;
import talteNex.util.FormatDoubleWhithDescimal;

import java.time.Instant;

/**
 * FFT.getFFT finds this class by reflection, appending the application version name to
 * DecodeFFTPayload, so renaming the class breaks lookup for that version.
 */
class DecodeFFTPayloadV0_1_0 implements FFTDecodePayloadStrategy {

    /**
     * Reads everything from the payload string and uses time, in epoch milliseconds, as the
     * result's timestamp. Short payloads surface as IllegalArgumentException("raw is small"). A
     * non-hex character outside a "g" chunk surfaces as NumberFormatException, and a setting digit
     * past the end of its table surfaces as ArrayIndexOutOfBoundsException.
     */
    @Override
    public FFT decode(HedroProtocolHeader hedroProtocolHeader, Long time) {

        /* Create constants v1 */
        HDRV1Constants hrdC = new HDRV1Constants();

        /* Declaration of variables */
        Integer axisSen = null;
        Integer sen = null;
        Double freq = null;
        Integer nsCalc = null;
        Integer tSample;
        Instant timeInstant = null;
        String axis = null;
        Double[][] fft = null;
        Double[][] fftVeloc = null;
        Double fftAccToPush;
        Double fftVelocToPush;
        Double[] freqArray = null;
        String rawData = null;

        Res res = null;

        FFT fftReturn = null;

        /* Decode the fields of raw data */
        try {
            // The axis/sensitivity digit packs two fields: its low two bits pick the sensitivity
            // and the bits above them pick the axis label. For example, digit "6" (6) gives
            // sensitivity index 2 and axis index 1.
            axisSen = Integer.parseInt(hedroProtocolHeader.getPayload().substring(hrdC.get_11_RASI(),
                    (hrdC.get_11_RASI())+1), 16);
            sen = hrdC.get_11_SA()[axisSen & 0x03];
            freq = hrdC.get_11_FA()[ Integer.parseInt(hedroProtocolHeader.getPayload().substring(
                    hrdC.get_11_RFI(),
                    (hrdC.get_11_RFI())+1), 16)];
            // This digit is also read again for the resolution: its low three bits choose the
            // sample count and the bits above them choose the resolution. For example, "b" (11)
            // gives count index 3 and resolution index 1.
            nsCalc = hrdC.get_11_NCA()[ Integer.parseInt(hedroProtocolHeader.getPayload().substring(
                    hrdC.get_11_RRNCI(),
                    (hrdC.get_11_RRNCI())+1), 16) & 0x07];
            // Unlike the other digits, the sample-time digit indexes its table unmasked, so any
            // value from 0 to 15 must fit the table.
            tSample = hrdC.get_11_TA()[ Integer.valueOf(hedroProtocolHeader.getPayload().substring(
                    hrdC.get_11_RTI(),
                    (hrdC.get_11_RTI())+1), 16)];
            // A null time fails unboxing here, and the generic catch rethrows the
            // NullPointerException unchanged.
            timeInstant = Instant.ofEpochMilli(time);
            axis = hrdC.get_11_AA()[axisSen >> 2];
            // Every array has 257 bins, so nsCalc / 2 must not exceed 256; a larger count overruns
            // them in the loops below.
            fft = axis == "all" ? new Double[3][257] : new Double[1][257];
            fftVeloc = axis == "all" ? new Double[3][257] : new Double[1][257];
            freqArray = new Double[257];
            // Sample data starts after the combined offset of the two header constants and runs to
            // the end of the payload.
            rawData = hedroProtocolHeader.getPayload().substring(hrdC.get_11_CI()+
                    hrdC.get_11_ARCL());
            res = Res.getResFromString(hrdC.get_11_RA()[Integer.parseInt(hedroProtocolHeader.getPayload().substring(
                    hrdC.get_11_RRNCI(),
                    (hrdC.get_11_RRNCI())+1), 16) >> 3]);
        } catch (StringIndexOutOfBoundsException e) {
            // Any field offset beyond the payload length is reported as a raw string that is too
            // short.
            IllegalArgumentException exception = new IllegalArgumentException("raw is small");
            throw exception;
        } catch (Exception e) {
            throw e;
        }

        /* Populate the FFT frequencies array */
        for (int i = 0; i <= nsCalc / 2; i++) {
            // Bin i sits at i times the resolution freq / nsCalc. For example, freq 1000.0 and
            // nsCalc 8 give 0, 125, 250, 375 and 500 for bins 0 to 4, and bins past nsCalc / 2
            // stay null.
            freqArray[i] = i * (freq / nsCalc);
        }

        /* Populate the FFT raw array for all axis*/
        if (axis == "all" ) {
            // A null calcFft marks a missing bin; it skips both computations and leaves null in
            // both outputs.
            Integer calcFft = 0;
            int rawIndex = 0;
            /* Extract raw data for 8 bits resolution */
            if ( res == Res.v8bits ){
                for ( int i = 0 ; i < 3 ; i++ ){
                    for ( int x = 0 ; x <= nsCalc ; x = x + 2 ){
                        // Each axis holds nsCalc / 2 + 1 bins of two hex characters, that is
                        // nsCalc + 2 characters. With nsCalc 8, axis 1 starts at character 10 and
                        // x runs 0, 2, ..., 8 for bins 0 to 4.
                        rawIndex = x + (i*(nsCalc+2));
                        try {
                            // A chunk containing "g" marks a bin without data, which becomes null
                            // instead of raising a parse error.
                            if (rawData.substring(rawIndex, rawIndex + 2).contains("g")) {
                                calcFft = null;
                            } else {
                                calcFft = Integer.parseInt(rawData.substring(rawIndex, (rawIndex + 2)), 16);
                            }
                        } catch (StringIndexOutOfBoundsException e) {
                            IllegalArgumentException exception = new IllegalArgumentException("raw is small");
                            throw exception;
                        } catch (Exception e) {
                            throw e;
                        }
                        fftAccToPush = null;
                        fftVelocToPush = null;

                        if ( calcFft != null ) {
                            // Acceleration scales the raw count by the G, sensitivity and 8-bit
                            // resolution factors, then is cut to the 8-bit decimal count. Unlike
                            // the 16-bit path, no infinity check precedes formatting.
                            fftAccToPush = FormatDoubleWhithDescimal.getDoubleFormatedDescimal((calcFft * hrdC.getG() * sen * hrdC.getR2_8()),hrdC.getTRUNC_8());
                        }
                        if ( fftAccToPush != null ) {
                            // Velocity divides acceleration by 2π times the bin frequency and
                            // multiplies by 1000; x >> 1 equals the bin index x / 2. At bin 0 the
                            // divisor is zero, so the result is Infinity, stored as is, or NaN,
                            // left null.
                            Double velocity = (fftAccToPush / (2 *  Math.PI * freqArray[x >> 1]))*1000;
                            if ( velocity.isInfinite() ) {
                                fftVelocToPush = velocity;
                            } else if ( !velocity.isNaN() ) {
                                fftVelocToPush = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(velocity, hrdC.getTRUNC_8());
                            }
                        }
                        fft[i][x/2] = fftAccToPush;
                        fftVeloc[i][x/2] = fftVelocToPush;
                    }
                }
                fftReturn = new FFT(
                        hedroProtocolHeader.getProtocolVersion(),
                        hedroProtocolHeader.getApplicationVersion(),
                        hedroProtocolHeader.getMsgType(),
                        tSample,
                        res,
                        sen,
                        axis,
                        freq,
                        nsCalc,
                        fft,
                        fftVeloc,
                        freqArray,
                        timeInstant);
            /* Extract raw data for 16 bits resolution */
            }else {
                for ( int i = 0 ; i < 3 ; i++ ){
                    for ( int x = 0 ; x <= nsCalc * 2 ; x = x + 4 ){
                        // Each 16-bit bin takes four hex characters, so the axis stride doubles to
                        // (nsCalc + 2) * 2, and both x >> 2 and x / 4 give the bin index.
                        rawIndex = x + (i * (nsCalc + 2) * 2);
                        try {
                            if (rawData.substring(rawIndex, rawIndex + 4).contains("g")) {
                                calcFft = null;
                            } else {
                                // The two bytes arrive low byte first and are swapped before
                                // parsing. For example, "3412" becomes "1234", which is 4660.
                                calcFft = Integer.parseInt(rawData.substring(rawIndex + 2, rawIndex + 4) +
                                                rawData.substring(rawIndex, rawIndex + 2),
                                        16);
                            }
                        } catch (StringIndexOutOfBoundsException e) {
                            IllegalArgumentException exception = new IllegalArgumentException("raw is small");
                            throw exception;
                        } catch (Exception e) {
                            throw e;
                        }

                        fftAccToPush = null;
                        fftVelocToPush = null;

                        if (calcFft != null) {
                            Double valueCalc = (calcFft * hrdC.getG() * sen * hrdC.getR2_16());
                            // An infinite product is kept unformatted, so only finite values go
                            // through decimal truncation.
                            if (valueCalc.isInfinite()) {
                                fftAccToPush = valueCalc;

                            }
                            else  fftAccToPush = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(valueCalc, hrdC.getTRUNC_16());
                        }

                        if ( fftAccToPush != null ) {

                            Double valuefftVelocToPush = (fftAccToPush / (2 *  Math.PI * freqArray[x >> 2]))*1000;
                            // At bin 0 a nonzero acceleration gives Infinity, and that value is
                            // stored directly; a zero one gives NaN, which leaves the velocity null.
                            if  (valuefftVelocToPush.isInfinite()){
                                fftVelocToPush = valuefftVelocToPush;
                            } else if (!valuefftVelocToPush.isNaN()) {
                                fftVelocToPush = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(valuefftVelocToPush,hrdC.getTRUNC_16());
                            }
                        }
                        fft[i][x/4] = fftAccToPush;
                        fftVeloc [i][x/4] =fftVelocToPush;
                    }
                }
                fftReturn =  new FFT(
                        hedroProtocolHeader.getProtocolVersion(),
                        hedroProtocolHeader.getApplicationVersion(),
                        hedroProtocolHeader.getMsgType(),
                        tSample,
                        res,
                        sen,
                        axis,
                        freq,
                        nsCalc,
                        fft,
                        fftVeloc,
                        freqArray,
                        timeInstant);
            }
        /* Populate the FFT raw array for single axis*/
        } else if (axis != "all" ) {
            // Single-axis data starts at character 0 of rawData with no axis offset and fills row
            // 0 only.
            Integer raw = 0;
            /* Extract raw data for 8 bits resolution */
            if ( res == Res.v8bits ) {
                for ( int x = 0 ; x <= nsCalc ; x = x + 2 ){
                    try {
                        if (rawData.substring(x, x + 2).contains("g")) {
                            raw = null;
                        } else
                            raw = Integer.parseInt(rawData.substring(x, x+2), 16);
                    } catch (StringIndexOutOfBoundsException e) {
                        IllegalArgumentException exception = new IllegalArgumentException("raw is small");
                        throw exception;
                    } catch (Exception e) {
                        throw e;
                    }
                    fftAccToPush = null;
                    fftVelocToPush = null;
                    // Same scaling and 8-bit truncation as the three-axis 8-bit loop; a null raw
                    // leaves both outputs null.
                    if ( raw != null ) fftAccToPush = FormatDoubleWhithDescimal.getDoubleFormatedDescimal((raw * hrdC.getG() * sen * hrdC.getR2_8()),hrdC.getTRUNC_8());
                    if ( fftAccToPush != null ) {
                        Double velocity = (fftAccToPush/(2 * Math.PI * freqArray[x >>1]))*1000;
                        // NaN from a zero acceleration at bin 0 is tested first here, with the
                        // same outcome as the other branches: a null velocity.
                        if ( velocity.isNaN() ) {
                            velocity = null;
                            fftVelocToPush = null;
                        }
                        else if ( velocity.isInfinite() )
                            fftVelocToPush = velocity;
                        else
                            fftVelocToPush = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(velocity,hrdC.getTRUNC_8());
                    }
                    fft[0][x/2] = fftAccToPush;
                    fftVeloc[0][x/2] = fftVelocToPush;
                }
                fftReturn = new FFT(
                        hedroProtocolHeader.getProtocolVersion(),
                        hedroProtocolHeader.getApplicationVersion(),
                        hedroProtocolHeader.getMsgType(),
                        tSample,
                        res,
                        sen,
                        axis,
                        freq,
                        nsCalc,
                        fft,
                        fftVeloc,
                        freqArray,
                        timeInstant);
            } else {
                // Uses the same byte-swapped, four-character layout as the three-axis 16-bit loop,
                // without the per-axis offset.
                for ( int x = 0 ; x <= nsCalc * 2 ; x = x + 4 ){
                    try {
                        if (rawData.substring(x, x + 4).contains("g")) {
                            raw = null;
                        } else
                            raw = Integer.parseInt(rawData.substring(x + 2, x + 4) + rawData.substring(x, x + 2), 16);
                    } catch (StringIndexOutOfBoundsException e) {
                        IllegalArgumentException exception = new IllegalArgumentException("raw is small");
                        throw exception;
                    } catch (Exception e) {
                        throw e;
                    }
                    fftAccToPush = null;
                    fftVelocToPush = null;
                    if ( raw != null ) {
                        Double valueCalc = (raw * hrdC.getG() * sen * hrdC.getR2_16());
                        if ( valueCalc.isInfinite() ) {
                            fftAccToPush = valueCalc;
                        }
                        else fftAccToPush = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(valueCalc,hrdC.getTRUNC_16());
                    }

                    if ( raw != null ) {
                        Double valuefftVelocToPush = (fftAccToPush / (2 *  Math.PI * freqArray[x >> 2]))*1000;
                        if ( valuefftVelocToPush.isInfinite() ) {
                            fftVelocToPush = valuefftVelocToPush;
                        }
                        else if ( !valuefftVelocToPush.isNaN() ) fftVelocToPush = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(valuefftVelocToPush,hrdC.getTRUNC_16());
                    }

                    fft[0][x/4] = fftAccToPush;
                    fftVeloc[0][x/4] =fftVelocToPush;
                }
                fftReturn =  new FFT(
                        hedroProtocolHeader.getProtocolVersion(),
                        hedroProtocolHeader.getApplicationVersion(),
                        hedroProtocolHeader.getMsgType(),
                        tSample,
                        res,
                        sen,
                        axis,
                        freq,
                        nsCalc,
                        fft,
                        fftVeloc,
                        freqArray,
                        timeInstant);
            }
        }
        // Each branch above assigns fftReturn from the layout chosen by axis and resolution.
        return fftReturn;
    }
}
