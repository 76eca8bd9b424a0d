/*
 * Pairs its one constant, V000100, with "0.1.0", the same string as ApplicationVersion.V0_1_0.
 */
package talteNex.common.applicationVersion;

public enum ApplicationVersionParse {
    V000100("0.1.0"),
    ;

    private String version;

    ApplicationVersionParse(String option) {
        this.version = option;
    }

    public String getVersion() {
        return version;
    }

}
