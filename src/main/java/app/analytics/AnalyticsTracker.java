package app.analytics;

import app.logging.Logger;

/**
 * Stand-in for the app's analytics service: no analytics are collected or sent anywhere. It keeps
 * the calls the app makes (the signed-in user is dropped on logout, the session is reset on a
 * dashboard refresh and updated when the store details arrive) so that the code around them runs.
 */
public final class AnalyticsTracker {

    /**
     * All three methods do nothing but log their own name under this tag.
     */
    private static final String TAG = "AnalyticsTracker";

    /**
     * This class only holds static calls and is never instantiated.
     */
    private AnalyticsTracker() {
    }

    /**
     * Forgets the signed-in user; called on logout.
     */
    public static void clearUser() {
        // Because each call only writes a log line, callers may make it any number of times and in
        // any order.
        Logger.info(TAG, "clearUser");
    }

    /**
     * Starts a fresh session; called when the dashboard is refreshed.
     */
    public static void reset() {
        Logger.info(TAG, "reset");
    }

    /**
     * Refreshes the session's details; called when the store details have loaded.
     */
    public static void update() {
        Logger.info(TAG, "update");
    }
}
