/*
 * Client platform codes sent as integers; Android is 1.
 */
package unnamed;

public enum ClientPlatform {
    Android(1);

    private final int value;

    ClientPlatform(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
