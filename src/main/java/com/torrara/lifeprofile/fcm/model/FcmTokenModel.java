/*
 * Sends a device-token update request through the API service and passes the outcome to the
 * callback held by the base model, cast to the token view. updateFcmToken subscribes an observer
 * built from this object, so the reply returns through onResponse or onError. Both do nothing
 * while no callback is set, so a listener must be registered before a request is made.
 */
package com.torrara.lifeprofile.fcm.model;

import com.facebook.stetho.common.LogUtil;
import com.torrara.lifeprofile.fcm.view.FcmTokenView;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.request.fcm.FCMTokenRequest;
import com.torrara.lifeprofile.network.response.fcm.FCMTokenResponse;

import lib.mvp.base.callback.ResponseListener;

import yml.com.baselibrary.base.BaseModel;

public final class FcmTokenModel extends BaseModel<FCMTokenResponse> implements ResponseListener<FCMTokenResponse> {

    private final Orig3nApiService api;

    public FcmTokenModel() {
        api = new Orig3nApiService();
    }

    /**
     * The cast assumes that whoever registered the callback implements FcmTokenView, as
     * FcmTokenPresenter does.
     */
    private FcmTokenView getView() {
        return (FcmTokenView) getCallback();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }

    @Override
    public void onResponse(FCMTokenResponse response, boolean fromCache) {
        if (getView() != null) {
            LogUtil.e("updateFCMToken success");
            getView().onFcmTokenUpdated(response);
        }
    }

    public void updateFcmToken(FCMTokenRequest requestBody) {
        LogUtil.e("updateFCMToken");
        api.updateFCMToken(requestBody).subscribe(createObserver(this));
    }

}
