/*
 * Checked exception for failed database reads or writes, built from a message or a wrapped cause.
 */
package com.zenvavio.lib.genericdao;

public class DatabaseException extends Exception {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(Throwable cause) {
        super(cause);
    }
}
