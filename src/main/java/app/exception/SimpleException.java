/*
 * Exception holding just a message, passed unchanged to BaseException.
 */
package app.exception;

import errors.BaseException;

public final class SimpleException extends BaseException {

    public SimpleException(String message) {
        super(message);
    }
}
