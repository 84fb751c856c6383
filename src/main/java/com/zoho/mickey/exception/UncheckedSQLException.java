package com.zoho.mickey.exception;

import java.sql.SQLException;

/**
 * Wraps an {@link SQLException} with an unchecked exception.
 */
public class UncheckedSQLException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public UncheckedSQLException(SQLException cause) {
        super(cause);
    }
}
