/*
 * Builds the token update request and records the server's answer in preferences. The request
 * carries the new token together with the token last saved under "server_fcm_token". The new token
 * is held in a field until the reply arrives. "fcm_token_updated" stores the success flag either
 * way, but only a successful reply copies the token into "server_fcm_token". prepareView must run
 * first so the model has this presenter as its listener.
 */
package com.torrara.lifeprofile.fcm.presenter;

import app.util.AppUtils;
import app.util.Prefs;

import com.torrara.lifeprofile.fcm.model.FcmTokenModel;
import com.torrara.lifeprofile.fcm.view.FcmTokenView;
import com.torrara.lifeprofile.network.request.fcm.FCMTokenRequest;
import com.torrara.lifeprofile.network.response.fcm.FCMTokenResponse;

import yml.com.baselibrary.base.BasePresenter;
import yml.com.baselibrary.base.BaseView;

public final class FcmTokenPresenter extends BasePresenter<Object, FCMTokenResponse> implements FcmTokenView {

    private final FcmTokenModel model2;
    private String token;

    public FcmTokenPresenter() {
        model2 = new FcmTokenModel();
    }

    @Override
    public void prepareView() {
        setModelAndListener(model2, this);
    }

    /**
     * Sends the device token to the server together with the token last stored as sent to the
     * server.
     *
     * @param deviceToken token to be updated on server
     */
    public void requestFcmTokenUpdate(String deviceToken) {
        FCMTokenRequest requestBody = new FCMTokenRequest();
        // The field holds only the most recently requested token, and onFcmTokenUpdated saves that
        // value whichever request the reply belongs to.
        token = deviceToken;
        requestBody.setOldDeviceToken(Prefs.getString("server_fcm_token"));
        requestBody.setDeviceToken(deviceToken);

        model2.updateFcmToken(requestBody);
    }

    @Override
    public void onError(Throwable e) {
        AppUtils.handleError(e, (BaseView) getView());
    }

    @Override
    public void onFcmTokenUpdated(FCMTokenResponse response) {
        // A null response leaves both preferences unchanged.
        if (response != null) {
            boolean success = response.getSuccess();
            Prefs.putBoolean("fcm_token_updated", success);
            if (success) {
                Prefs.putString("server_fcm_token", token);
            }
        }
    }

}
