/*
 * Unchecked exception for key-value processing errors, with an optional message, so callers need
 * not declare it.
 */
package com.garmevio.adlib.exception;

public class KeyValueException extends RuntimeException{

    private static final long serialVersionUID = 7535514639018753139L;

    public KeyValueException() {
        super();
    }

    public KeyValueException(String message) {
        super(message);
    }
}
