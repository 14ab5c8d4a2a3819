package com.zenvavio.lib.genericdao;

/**
 * Thrown by GenericDao when SQLite fails or a row is not found.
 */
public class DatabaseException extends Exception {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(Throwable cause) {
        super(cause);
    }
}
