/*
 * Exception whose message can be a template, filled in from arguments set after construction.
 */
package app.exception;

import errors.BaseException;

import java.util.ArrayList;
import java.util.Collections;

import formatting.MessageFormatter;

public final class FormattedException extends BaseException {

    public ArrayList<Object> arguments;

    public FormattedException(String message) {
        super(message);
    }

    public FormattedException(String message, Throwable cause) {
        super(message, cause);
    }

    public final void setArguments(Object... args) {
        // Each call replaces any earlier arguments.
        arguments = new ArrayList<Object>();
        Collections.addAll(arguments, args);
    }

    @Override
    public final String getMessage() {
        // Without arguments the raw message is returned; otherwise the list is copied into an
        // array for MessageFormatter.
        if (arguments == null || arguments.size() == 0)
            return super.getMessage();

        String base = super.getMessage();
        Object[] params = new Object[arguments.size()];
        for (int i = 0; i < arguments.size(); i++)
            params[i] = arguments.get(i);
        return MessageFormatter.format(base, params);
    }
}
