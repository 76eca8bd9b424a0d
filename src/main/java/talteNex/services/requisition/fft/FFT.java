/*
 * Holds one decoded spectrum and drives its decoding. getFFT validates the raw string, time and
 * version, then decodes the protocol header. It then loads a payload decoder whose class name is
 * DecodeFFTPayload followed by the application version's enum name (for example
 * DecodeFFTPayloadV0_1_0) and returns the new FFT that decoder builds. Header fields common to
 * requisition results go to the superclass; this class adds resolution, sensitivity, axis,
 * frequency, sample count, per-axis acceleration and velocity bins, bin frequencies and timestamp.
 * equals and hashCode cover only these added fields.
 */
package talteNex.services.requisition.fft;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.commonObjectRequisition.CommonObjectRequisitionReturn;
import talteNex.common.protocolVersion.ProtocolVersion;
import talteNex.common.res.Res;
import talteNex.common.validations.ValidationsRequisitionInputParameters;
import talteNex.common.version.Version;
import talteNex.protocol.protocolDecodeHeader.ProtocolDecodeHeader;

import java.time.Instant;
import java.util.Arrays;

/**
 * FFT encapsulates the spectrum information in the pay-load of Hedro network protocol.
 * The information is decoded from a raw String into the array of frequencies and the acceleration and
 * velocity FFT values (Double) of each axis.
 *
 * <ul type="disk">
 *   <li>{@link #FFT()} <p>
 *   Default constructor:<br>
 *      1. Construct object type FFT<br>
 *      2. Set values to null at all field types.<br>
 *  </li>
 *  <li> {@link #getFFT(String, Long)} Return type object FFT <p>
 *      Main method:<br>
 *        1. Validate input parameters<br>
 *        2. Object type ProtocolDecodeHeader is created and the header is decoded.<br>
 *        3. The payload decoder for the application version is loaded by Reflection.<br>
 *        4. Returning the decoded object type FFT.<br>
 *  </li>
 *  </ul>
 *  */
public class FFT extends CommonObjectRequisitionReturn {
    private Res res;
    private Integer sen;
    private String axis;
    private Double freq;
    private Integer nsCalc;
    /**
     * One row per axis, three or one, of acceleration per bin; null entries mark bins without
     * data.
     */
    private Double[][] fft;
    /**
     * Same shape as fft; an entry is also null at bin 0 when the acceleration there is zero.
     */
    private Double[][] fftVeloc;
    /**
     * Bin frequencies shared by all rows; only the first nsCalc / 2 + 1 entries are filled, and
     * the rest stay null.
     */
    private Double[] freqArray;
    /**
     * Instant built from the epoch milliseconds passed to getFFT.
     */
    private Instant time;


    /**
     * Stores the arrays by reference, so later changes a caller makes to them show through the
     * getters.
     */
    public FFT(ProtocolVersion protocolVersion,
               ApplicationVersion applicationVersion,
               Integer msgType,
               Integer tSample,
               Res res,
               Integer sen,
               String axis,
               Double freq,
               Integer nsCalc,
               Double[][] fft,
               Double[][] fftVeloc,
               Double[] freqArray,
               Instant time) {
        super(protocolVersion,applicationVersion,msgType,tSample);
        this.res = res;
        this.sen = sen;
        this.axis = axis;
        this.freq = freq;
        this.nsCalc = nsCalc;
        this.fft = fft;
        this.fftVeloc = fftVeloc;
        this.freqArray = freqArray;
        this.time = time;
    }

    /**
     * Leaves every field null; getFFT can still be called on such an instance because it reads no
     * fields.
     */
    public FFT(){}

    /**
     * Defaults to protocol V1_1_0 with application V0_1_0, which selects DecodeFFTPayloadV0_1_0.
     */
    public FFT getFFT(String raw, Long time) throws Error {
        Version version = new Version(ProtocolVersion.V1_1_0,ApplicationVersion.V0_1_0);
        return getFFT(raw,time,version);
    }

    /**
     * Returns a new object built by the decoder rather than filling this instance.
     */
    public FFT getFFT(String raw, Long time, Version version) throws Error {

        /* validate Input Parameters */
        ValidationsRequisitionInputParameters.validateRequisitionInputParameters(raw,time,version);

        /* Instantiate the protocol object and decode the header */
        ProtocolDecodeHeader protocolDecodeHeader = new ProtocolDecodeHeader(raw,version);

        /* Decode the entire raw request, return a copy of all this raw header structure as an object of the HedroProtocolHeader */
        HedroProtocolHeader hedroProtocolHeaderDecoded;
        // Checked failures from header decoding are wrapped in RuntimeException, so callers need
        // not declare them.
        try {
            hedroProtocolHeaderDecoded = protocolDecodeHeader.getProtocolDecoded();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        try {
            // An application version with no matching class yields ClassNotFoundException. That,
            // and any decoding failure such as the short-payload IllegalArgumentException, is
            // printed and then wrapped in RuntimeException.
            FFTDecodePayloadStrategy decodePayload = (FFTDecodePayloadStrategy)Class.forName(
                    "talteNex.services.requisition.fft.DecodeFFTPayload" + version.getApplicationVersion().name())
                    .newInstance();
            FFT fft = decodePayload.decode(hedroProtocolHeaderDecoded,time);
            return fft;
        } catch (Exception e) {
            System.out.println(e);
            throw new RuntimeException(e);
        }
    }

    public Res getRes() {
        return res;
    }

    public Integer getSen() {
        return sen;
    }

    public String getAxis() {
        return axis;
    }

    public Double getFreq() {
        return freq;
    }

    public Integer getNsCalc() {
        return nsCalc;
    }

    public Double[][] getFft() {
        return fft;
    }

    public Double[][] getFftVeloc() {
        return fftVeloc;
    }

    public Double[] getFreqArray() {
        return freqArray;
    }

    public Instant getTime() {
        return time;
    }

    public void setRes(Res res) {
        this.res = res;
    }

    public void setSen(Integer sen) {
        this.sen = sen;
    }

    public void setAxis(String axis) {
        this.axis = axis;
    }

    public void setFreq(Double freq) {
        this.freq = freq;
    }

    public void setNsCalc(Integer nsCalc) {
        this.nsCalc = nsCalc;
    }

    public void setFft(Double[][] fft) {
        this.fft = fft;
    }

    public void setFftVeloc(Double[][] fftVeloc) {
        this.fftVeloc = fftVeloc;
    }

    public void setFreqArray(Double[] freqArray) {
        this.freqArray = freqArray;
    }

    public void setTime(Instant time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FFT)) return false;
        FFT other = (FFT) o;
        // canEqual lets a subclass refuse equality with a plain FFT, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        Object this$sen = this.getSen();
        Object other$sen = other.getSen();
        if (this$sen == null ? other$sen != null : !this$sen.equals(other$sen)) return false;
        Object this$freq = this.getFreq();
        Object other$freq = other.getFreq();
        if (this$freq == null ? other$freq != null : !this$freq.equals(other$freq)) return false;
        Object this$nsCalc = this.getNsCalc();
        Object other$nsCalc = other.getNsCalc();
        if (this$nsCalc == null ? other$nsCalc != null : !this$nsCalc.equals(other$nsCalc)) return false;
        Object this$res = this.getRes();
        Object other$res = other.getRes();
        if (this$res == null ? other$res != null : !this$res.equals(other$res)) return false;
        Object this$axis = this.getAxis();
        Object other$axis = other.getAxis();
        if (this$axis == null ? other$axis != null : !this$axis.equals(other$axis)) return false;
        // The arrays are compared by content, including nested rows, not by reference.
        if (!Arrays.deepEquals(this.getFft(), other.getFft())) return false;
        if (!Arrays.deepEquals(this.getFftVeloc(), other.getFftVeloc())) return false;
        if (!Arrays.deepEquals(this.getFreqArray(), other.getFreqArray())) return false;
        Object this$time = this.getTime();
        Object other$time = other.getTime();
        if (this$time == null ? other$time != null : !this$time.equals(other$time)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof FFT;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals with prime 59 and uses 43 for null, so equal objects get
        // equal hashes.
        final int PRIME = 59;
        int result = 1;
        Object $sen = this.getSen();
        result = result * PRIME + ($sen == null ? 43 : $sen.hashCode());
        Object $freq = this.getFreq();
        result = result * PRIME + ($freq == null ? 43 : $freq.hashCode());
        Object $nsCalc = this.getNsCalc();
        result = result * PRIME + ($nsCalc == null ? 43 : $nsCalc.hashCode());
        Object $res = this.getRes();
        result = result * PRIME + ($res == null ? 43 : $res.hashCode());
        Object $axis = this.getAxis();
        result = result * PRIME + ($axis == null ? 43 : $axis.hashCode());
        result = result * PRIME + Arrays.deepHashCode(this.getFft());
        result = result * PRIME + Arrays.deepHashCode(this.getFftVeloc());
        result = result * PRIME + Arrays.deepHashCode(this.getFreqArray());
        Object $time = this.getTime();
        result = result * PRIME + ($time == null ? 43 : $time.hashCode());
        return result;
    }
}
