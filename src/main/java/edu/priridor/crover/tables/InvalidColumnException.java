package edu.priridor.crover.tables;

/**
 * Thrown when a column identifier names no column of a table.
 */
public class InvalidColumnException extends Exception {

    public InvalidColumnException(String message) {
        super(message);
    }
}
