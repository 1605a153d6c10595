/*
 * Account types together with the integer values they use on the wire.
 */
package com.belnevia.msc.openapi.type;

/**
 * 第三方账号类型.
 */
public enum TSnsType {
    /**
     * 公有云账号
     */
    CLOUD(1);

    private final int value;

    private TSnsType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TSnsType findByValue(int value) {
        // Any value other than 1 gives null, so TSnsBind.read leaves the type unset.
        return value == 1 ? CLOUD : null;
    }
}
