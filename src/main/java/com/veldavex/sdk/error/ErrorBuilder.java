/*
 * Creates an OTException from a code, a message and a level, and returns it without throwing it.
 */
package com.veldavex.sdk.error;

import com.veldavex.sdk.exception.ErrorLevel;
import com.veldavex.sdk.exception.OTException;

public class ErrorBuilder {

    public static OTException buildError(int code, String message, ErrorLevel level) {
        return new OTException(code, message, level);
    }
}
