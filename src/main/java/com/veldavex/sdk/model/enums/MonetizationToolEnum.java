/*
 * The value's name() is sent as the tool field of an error log.
 */
package com.veldavex.sdk.model.enums;

/**
 * The SDK tool that an error log names.
 */
public enum MonetizationToolEnum {
    SURVEYS
}
