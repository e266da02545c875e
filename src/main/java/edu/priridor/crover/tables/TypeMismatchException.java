package edu.priridor.crover.tables;

/**
 * Thrown when a value does not have the type that was asked for.
 */
public class TypeMismatchException extends Exception {

    public TypeMismatchException(String message) {
        super(message);
    }
}
