package com.google.firebase.iid;

/**
 * Stand-in for firebase-iid's InstanceIdResult (see FirebaseInstanceId): the instance id and its
 * token.
 */
public interface InstanceIdResult {

    String getId();

    String getToken();
}
