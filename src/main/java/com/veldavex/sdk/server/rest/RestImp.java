package com.veldavex.sdk.server.rest;

/**
 * Base of the SDK's requests to the offer server.
 */
public class RestImp {
}
