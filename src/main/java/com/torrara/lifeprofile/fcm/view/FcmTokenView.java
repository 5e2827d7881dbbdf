package com.torrara.lifeprofile.fcm.view;

import com.torrara.lifeprofile.network.response.fcm.FCMTokenResponse;

import yml.com.baselibrary.base.LoadingCallback;

/**
 * View for the FCM token update; success arrives through onFcmTokenUpdated, errors through the
 * inherited loading callback.
 */
public interface FcmTokenView extends LoadingCallback {

    /**
     * Method called after the FCM token update request is completed successfully.
     *
     * @param response response object containing server update status
     */
    void onFcmTokenUpdated(FCMTokenResponse response);

}
