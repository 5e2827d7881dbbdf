/*
 * Changes the user's password in two ways. submitChangePassword sends a ChangePasswordRequest
 * directly. changePassword first reads the stored profile, then fetches the Firebase instance-ID
 * token, and only then sends a ResetPasswordRequest built from the profile email, both passwords
 * and the token. Both paths report through this presenter's onSuccess and onError to an attached
 * PasswordChangeView.
 */
package app.registration.presenter;

import android.content.Context;

import app.auth.view.PasswordChangeView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.request.registration.ChangePasswordRequest;
import com.torrara.lifeprofile.network.request.registration.ResetPasswordRequest;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.network.response.registration.ChangePasswordResponse;

import io.reactivex.SingleObserver;

import java.util.Objects;

import library.base.rx.callback.ResponseCallback;

import yml.com.baselibrary.base.model.BasePresenter;

public final class ChangePasswordPresenter extends BasePresenter<ChangePasswordResponse> implements ResponseCallback<ChangePasswordResponse> {

    private final Orig3nApiService apiClient = new Orig3nApiService();
    private Orig3nDatabase database;
    /**
     * Holds the token from the last successful lookup in changePassword; it stays set after the
     * call and is overwritten by each later lookup.
     */
    private String deviceToken;

    public ChangePasswordPresenter(Context context) {
        database = Orig3nDatabase.getInstance(context);
    }

    /**
     * Called by changePassword once the request is filled in; results reach the same onSuccess and
     * onError as submitChangePassword.
     */
    public void resetPassword(ResetPasswordRequest request) {
        apiClient.resetPassword(request).subscribe(maybeObserver(this));
    }

    public void changePassword(String oldPassword, String newPassword) {
        // Reads the stored profile only to take its email. If the read fails, the onError below
        // reports it and no token lookup starts.
        database.profileDao().getProfile().compose(applySchedulers()).subscribe(new SingleObserver<Profile>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Profile userProfile) {
                // If the token lookup fails, no request is sent and the view is told of the error.
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnSuccessListener(instanceIdResult -> {
                            // A null token throws NullPointerException here, before any request is
                            // built.
                            deviceToken = Objects.requireNonNull(instanceIdResult.getToken());
                            ResetPasswordRequest request = new ResetPasswordRequest();
                            request.setOldPassword(oldPassword);
                            request.setPassword(newPassword);
                            request.setEmail(userProfile.getEmail());
                            request.setDeviceToken(deviceToken);
                            resetPassword(request);
                        })
                        .addOnFailureListener(error -> {
                            if (getView() != null) {
                                getView().onError(error);
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onError(e);
                }
            }
        });
    }

    /**
     * Sends the request exactly as the caller built it, with no profile read or token lookup.
     */
    public void submitChangePassword(ChangePasswordRequest request) {
        apiClient.changePassword(request).subscribe(singleObserver(this));
    }

    private PasswordChangeView getView() {
        return (PasswordChangeView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }

    @Override
    public void onSuccess(ChangePasswordResponse response, boolean fromCache) {
        if (getView() != null) {
            getView().showPasswordChanged(response);
        }
    }
}
