/*
 * Maps hardware version strings to enum constants, where several constants share one string: V01
 * and V0100 both hold "1.0".
 */
package talteNex.common.hardwareVersions;

import java.util.Arrays;
import java.util.Optional;

/**
 * Supported hardware versions
 */
public enum HardwareVersionsParse {
    V00("000"),
    V01("1.0"),
    V02("1.1"),
    V03("1.2"),
    V04("1.3"),
    V0100("1.0"),
    V0101("1.1"),
    V0102("1.2"),
    V0103("1.3"),
    ;

    private String version;

    HardwareVersionsParse(String option) {
        this.version = option;
    }


    public static HardwareVersionsParse getHardwareFromString(String version) throws Error {
        // findFirst keeps declaration order, so "1.0" always resolves to V01 and never to V0100.
        // "000" gives V00, and an unknown string or null throws IllegalArgumentException.
        Optional<HardwareVersionsParse> hardware = Arrays.stream(HardwareVersionsParse.values()).filter(item -> item.version.equals(version)).findFirst();
        if (!hardware.isPresent()) {
            IllegalArgumentException error = new IllegalArgumentException("Hardware versions not implemented yet " + version);
            throw error;
        }
        return hardware.get();
    }


    public String getVersion() {
        return version;
    }
}
