package com.belnevia.msc.core.ex;

/** An error the app reports to the user by its code. */
public class AppException extends Exception {

    private final int code;

    public AppException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
