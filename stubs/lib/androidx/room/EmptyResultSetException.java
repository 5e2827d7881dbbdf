package androidx.room;

/**
 * Stand-in for Room's EmptyResultSetException (its artifact room-rxjava2 is not served here):
 * what a Single query throws when no row matches.
 */
public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
