/*
 * The only level that SDK errors carry when they are built.
 */
package com.veldavex.sdk.exception;

public enum ErrorLevel {
    ERROR
}
