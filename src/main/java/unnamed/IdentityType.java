/*
 * Authentication methods with the integer codes used on the wire.
 */
package unnamed;

/**
 * 认证方式.
 */
public enum IdentityType {
    USERNAME(0),
    IDS(1),
    IDS5(2),
    OAUTH(3),
    CAS(4);

    private final int value;

    private IdentityType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan over the constants; an unknown code such as 7 gives null, so callers must handle
     * null.
     */
    public static IdentityType findByValue(int value) {
        for (IdentityType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
