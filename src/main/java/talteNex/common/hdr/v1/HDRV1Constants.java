/*
 * Groups fixed numbers and lookup tables as private final instance fields, each exposed through
 * its own getter, so every new HDRV1Constants holds its own set. The commented runs hold value
 * lists for engineering units, then single Integer values and two-element pairs for elements, then
 * pairs for the parser. final fixes only the array reference. The getters return the stored arrays
 * themselves, so an element written through one returned array is seen by every later caller on
 * the same instance.
 */
package talteNex.common.hdr.v1;

public class HDRV1Constants {
    /**
     * R2_16, R2_8, RM_TS, RM_16, RM_8 and G are stored as boxed Doubles exactly as written, and
     * nothing in this class combines or applies them.
     */
    private final Double R2_16 = 3.0518e-05;

    public Double getR2_16() {
        return R2_16;
    }

    private final Double R2_8 = 0.00392156862;

    public Double getR2_8() {
        return R2_8;
    }

    private final Double RM_TS = 0.0003125;

    public Double getRM_TS() {
        return RM_TS;
    }

    private final Double RM_16 = 0.000107326;

    public Double getRM_16() {
        return RM_16;
    }

    private final Double RM_8 = 0.01373773675;

    public Double getRM_8() {
        return RM_8;
    }

    private final Double G = 9.81;

    public Double getG() {
        return G;
    }

    //#_11 engineering units
    private final Integer[] _11_TA = {1, 2, 5, 10, 20, 30, 60, 120, 300, 600, 1200, 1800, 3600, 7200, 21600, 43200};
    /**
     * Sixteen ascending entries from 1 to 43200. A lookup by position takes indexes 0 to 15, and
     * index 16 throws ArrayIndexOutOfBoundsException.
     */
    public Integer[] get_11_TA() {
        return _11_TA;
    }

    private final Integer[] _11_TPA = {-30, -20, -16, -12, -8, -4, 0, 4};
    /**
     * Eight ascending values from -30 to 4; from -20 onward they step by 4.
     */
    public Integer[] get_11_TPA() {
        return _11_TPA;
    }

    private final String[] _11_AA = {"x", "y", "z", "all"};
    public String[] get_11_AA() {
        return _11_AA;
    }

    private final Integer[] _11_SA = {2, 4, 8};
    public Integer[] get_11_SA() {
        return _11_SA;
    }

    private final String[] _11_CHA = {"a", "b", "ab"};
    /**
     * Holds "a", "b" and "ab", the same strings in the same order as the Channel constants, so
     * index 2 gives "ab".
     */
    public String[] get_11_CHA() {
        return _11_CHA;
    }

    private final String[] _11_RA = {"8 bits", "16 bits"};
    public String[] get_11_RA() {
        return _11_RA;
    }

    private final Integer[] _11_NCA = {32, 64, 128, 256, 512, 1024, 2048};
    /**
     * Seven entries, each double the previous, from 32 to 2048.
     */
    public Integer[] get_11_NCA() {
        return _11_NCA;
    }

    private final Double[] _11_FA = {0.781, 1.563, 3.125, 6.25, 12.5, 25.0, 50.0, 100.0, 200.0, 400.0, 800.0, 1600.0, 3200.0, 6400.0, 12800.0, 25600.0};
    /**
     * Sixteen entries, the same count as _11_TA, each about twice the previous, from 0.781 to
     * 25600.0, so valid indexes are 0 to 15.
     */
    public Double[] get_11_FA() {
        return _11_FA;
    }

    private final Integer[] _11_RMBLA = {1, 2, 5, 10};
    /**
     * _11_RMBLA holds four low values from 1 to 10, while _11_RMBHA holds three from 500 to 1600.
     */
    public Integer[] get_11_RMBLA() {
        return _11_RMBLA;
    }

    private final Integer[] _11_RMBHA = {500, 1000, 1600};
    public Integer[] get_11_RMBHA() {
        return _11_RMBHA;
    }

    //#_11 elementos
    private final Integer _11_CI = 4;
    /**
     * The elements run mixes single Integer values with two-element arrays whose second value is
     * always the first plus 2, such as {0, 2}, {2, 4} and {6, 8}.
     */
    public Integer get_11_CI() {
        return _11_CI;
    }

    private final Integer[] _11_MTI = {0, 2};
    public Integer[] get_11_MTI() {
        return _11_MTI;
    }

    private final Integer[] _11_INI = {2, 4};
    public Integer[] get_11_INI() {
        return _11_INI;
    }

    private final Integer[] _11_HSI = {4, 6};
    public Integer[] get_11_HSI() {
        return _11_HSI;
    }

    private final Integer _11_HCL = 0;
    public Integer get_11_HCL() {
        return _11_HCL;
    }

    private final Integer _11_HMI = 0;
    public Integer get_11_HMI() {
        return _11_HMI;
    }

    private final Integer _11_HTPI = 0;
    public Integer get_11_HTPI() {
        return _11_HTPI;
    }

    private final Integer _11_HTI = 1;
    public Integer get_11_HTI() {
        return _11_HTI;
    }

    private final Integer _11_HTSAI = 2;
    public Integer get_11_HTSAI() {
        return _11_HTSAI;
    }

    private final Integer _11_HTSEI = 3;
    public Integer get_11_HTSEI() {
        return _11_HTSEI;
    }

    private final Integer _11_TCL = 0;
    public Integer get_11_TCL() {
        return _11_TCL;
    }

    private final Integer _11_TRI = 0;
    public Integer get_11_TRI() {
        return _11_TRI;
    }

    private final Integer _11_TTSAI = 1;
    public Integer get_11_TTSAI() {
        return _11_TTSAI;
    }

    private final Integer[] _11_TNI = {2, 4};
    public Integer[] get_11_TNI() {
        return _11_TNI;
    }

    private final Integer _11_TMCL = 4;
    public Integer get_11_TMCL() {
        return _11_TMCL;
    }

    private final Integer _11_TTMTDI = 4;
    public Integer get_11_TTMTDI() {
        return _11_TTMTDI;
    }

    private final Integer _11_TMTSI = 5;
    public Integer get_11_TMTSI() {
        return _11_TMTSI;
    }

    private final Integer[] _11_TMNI = {6, 8};
    public Integer[] get_11_TMNI() {
        return _11_TMNI;
    }

    private final Integer _11_RCL = 2;
    public Integer get_11_RCL() {
        return _11_RCL;
    }

    private final Integer _11_RASI = 0;
    public Integer get_11_RASI() {
        return _11_RASI;
    }

    private final Integer _11_RRNCI = 2;
    public Integer get_11_RRNCI() {
        return _11_RRNCI;
    }

    private final Integer _11_RTI = 3;
    public Integer get_11_RTI() {
        return _11_RTI;
    }

    private final Integer[] _11_RNI = {4, 6};
    public Integer[] get_11_RNI() {
        return _11_RNI;
    }

    private final Integer _11_RFI = 1;
    public Integer get_11_RFI() {
        return _11_RFI;
    }

    private final Integer _11_RMBI = 6;
    public Integer get_11_RMBI() {
        return _11_RMBI;
    }

    private final Integer _1_TCL = 6;
    public Integer get_1_TCL() {
        return _1_TCL;
    }

    private final Integer _11_FCL = 4;
    public Integer get_11_FCL() {
        return _11_FCL;
    }

    private final Integer _11_ARCL = 0;
    public Integer get_11_ARCL() {
        return _11_ARCL;
    }

    /**
     * TRUNC_16 holds twice TRUNC_8, just as 16 is twice 8.
     */
    private final Integer TRUNC_8 = 2;
    public Integer getTRUNC_8() {
        return TRUNC_8;
    }

    private final Integer TRUNC_16 = 4;
    public Integer getTRUNC_16() {
        return TRUNC_16;
    }

    //#for parser
    //#msg type
    private final Integer[] _1_0_MTLP = {0, 2};
    /**
     * The parser pairs run end to end. Msg type spans 0 to 2 and msg count 2 to 4. Temperature
     * through sts ph span 0 to 2 up to 8 to 10, each 2 wide, and then channel takes 10 to 22, a
     * width of 12.
     */
    public Integer[] get_1_0_MTLP() {
        return _1_0_MTLP;
    }

    //#msg count
    private final Integer[] _1_0_MCLP = {2, 4};
    public Integer[] get_1_0_MCLP() {
        return _1_0_MCLP;
    }

    //#temperature
    private final Integer[] _1_0_TLP = {0, 2};
    public Integer[] get_1_0_TLP() {
        return _1_0_TLP;
    }

    //#millis
    private final Integer[] _1_0_TMLP = {2, 4};
    public Integer[] get_1_0_TMLP() {
        return _1_0_TMLP;
    }

    //#vbat
    private final Integer[] _1_0_VLP = {4, 6};
    public Integer[] get_1_0_VLP() {
        return _1_0_VLP;
    }

    //#hi ph
    private final Integer[] _1_0_HLP = {6, 8};
    public Integer[] get_1_0_HLP() {
        return _1_0_HLP;
    }

    //#sts ph
    private final Integer[] _1_0_SLP = {8, 10};
    public Integer[] get_1_0_SLP() {
        return _1_0_SLP;
    }

    //#channel
    private final Integer[] _1_0_CLP = {10, 22};
    public Integer[] get_1_0_CLP() {
        return _1_0_CLP;
    }

    //#hardware version
    private final Integer[] _1_0_HWRA = {0, 2};
    /**
     * Hardware version reuses the pair 0 to 2, the same as msg type and temperature.
     */
    public Integer[] get_1_0_HWRA() {
        return _1_0_HWRA;
    }

    //#protocol version
    private final Integer[] _1_0_PVRT = {4, 6, 8, 10};
    /**
     * Holds four ascending values spaced 2 apart, from 4 to 10, unlike the two-element pairs
     * above.
     */
    public Integer[] get_1_0_PVRT() {
        return _1_0_PVRT;
    }


}
