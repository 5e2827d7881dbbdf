package core.permission.request;

/**
 * The answer for one runtime permission.
 */
public final class PermissionResult {

    /**
     * Fixed at construction; one per permission, in the order asked.
     */
    private final boolean granted;

    public PermissionResult(boolean granted) {
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }
}
