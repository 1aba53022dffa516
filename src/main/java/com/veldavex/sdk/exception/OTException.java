/*
 * Keeps the numeric code in its own field, read with getCode. The message goes to Exception and is
 * read with getMessage.
 */
package com.veldavex.sdk.exception;

/**
 * An error of an SDK request: its code, the message for the user and its level.
 */
public class OTException extends Exception {

    private int code;

    public OTException(int code, String message, ErrorLevel level) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
