package com.google.firebase.iid;

/**
 * Stand-in for firebase-iid's InstanceIdResult (see FirebaseInstanceId): the push token, the one
 * member the app reads.
 */
public interface InstanceIdResult {

    /**
     * Unlike firebase-iid's InstanceIdResult, this one has no getId().
     */
    String getToken();
}
