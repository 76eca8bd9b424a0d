/*
 * Lists the accepted application versions, each tied to its dotted version string, and maps a
 * string back to its constant.
 */
package talteNex.common.applicationVersion;

import java.util.Arrays;
import java.util.Optional;

/**
 * Supported application versions
 */
public enum ApplicationVersion {
    V0_1_0("0.1.0"),
    ;

    private String version;

    ApplicationVersion(String option) {
        this.version = option;
    }

    /**
     * Finds the application version matching the given version string.
     * @throws IllegalArgumentException if no version matches
     */
    public static ApplicationVersion getApplicationVersionFromString(String version) throws Error {
        // Scans the constants in declaration order with exact, case-sensitive equals. "0.1.0"
        // yields V0_1_0, while "0.1" or null matches nothing and throws IllegalArgumentException.
        Optional<ApplicationVersion> protocol = Arrays.stream(ApplicationVersion.values()).filter(item -> item.version.equals(version)).findFirst();
        if (!protocol.isPresent()) {
            IllegalArgumentException error = new IllegalArgumentException("Application not implemented yet " + version);
            throw error;
        }
        return protocol.get();
    }


    public String getVersion() {
        return version;
    }
}
