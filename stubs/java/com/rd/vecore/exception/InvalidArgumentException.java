package com.rd.vecore.exception;

/**
 * Stand-in for the RD video SDK's argument error (the SDK is not served).
 */
public class InvalidArgumentException extends Exception {

    public InvalidArgumentException(String message) {
        super(message);
    }
}
