package app.util;

/**
 * Delays (milliseconds unless named otherwise) and limits used across the app. The boxed ones are
 * read with intValue() by their callers.
 */
public final class AppConstants {

    /**
     * No instances; the values are only read statically. Worked numbers: the purchase wait is at
     * most 5 reloads of 5000 ms, about 25 s, ticking 5 times per wait. The payment poll's waits
     * run 1000, 1200, 1440, 1728 ms and up to about 5160 ms on the tenth retry, roughly 26 s in
     * all.
     */
    private AppConstants() {
    }

    /** Underline tint of an invalid field is applied after this delay. */
    public static final long ERROR_HIGHLIGHT_DELAY = 100;

    /** An invalid field is scrolled into view after this delay, once its highlight is applied. */
    public static final Integer FOCUS_DELAY = 300;

    /** A text input layout asks its parent for focus after this delay, once it is attached. */
    public static final long FOCUS_REQUEST_DELAY = 200;

    /** The keyboard is shown on the temporary password field after this delay. */
    public static final long KEYBOARD_DELAY = 300;

    /** The login screen shows or hides the keyboard after this delay. */
    public static final Integer POST_DELAY = 200;

    /** The keyboard is hidden this long after a tap on the date of birth, before the picker opens. */
    public static final Integer DELAY_MS = 200;

    /** Same as DELAY_MS, on the edit-profile screen. */
    public static final Integer CLICK_DELAY = 200;

    /** The "continue" button is enabled again this long after it was used. */
    public static final Integer BUTTON_ENABLE_DELAY = 1000;

    /** The web page loader is shown and hidden after this delay, so a quick load does not flash it. */
    public static final Integer LOADER_DELAY = 500;

    /** A product returned from another screen is selected after this delay, once home has resumed. */
    public static final Integer ACTION_DELAY = 500;

    /** The fingerprint dialog closes this long after a recognised finger, then login starts. */
    public static final Integer FINGERPRINT_LOGIN_DELAY = 500;

    /** Failed fingerprint reads allowed; one more ends the fingerprint login. */
    public static final Integer MAX_FAILED_ATTEMPTS = 3;

    /** The fingerprint dialog shows the auto-logout notice this long before it closes. */
    public static final Integer AUTO_LOGOUT_DELAY = 2000;

    /** Products are reloaded this many times while waiting for a purchase to show as bought. */
    public static final int MAX_RETRY_COUNT = 5;

    /** Wait before each of those reloads. */
    public static final long RETRY_TIMER_MILLIS = 5000;

    /** Tick interval of that wait. */
    public static final long RETRY_TICK_MILLIS = 1000;

    /** First wait of the payment poll, which grows by a factor of 1.2 per retry (1000, 1200, 1440). */
    public static final Integer RETRY_TIMEOUT = 1000;

    /** Most retries of the payment poll (the retry builder's count). */
    public static final int RETRY_DELAY = 10;

    /** A version-error header raises the update prompt at most once in this many hours. */
    public static final long VERSION_ERROR_INTERVAL_HOURS = 24;
}
