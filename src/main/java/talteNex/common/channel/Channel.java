/*
 * Each constant holds a string equal to its own name, so ab gives "ab".
 */
package talteNex.common.channel;

public enum Channel {
    a("a"),
    b("b"),
    ab("ab"),
    ;

    private String channel;

    Channel(String option) {
        this.channel = option;
    }

    public String getChannel() {
        return channel;
    }
}
