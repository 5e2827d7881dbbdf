/*
 * Sends the edit and forwards its outcome to the listener cast to EditProfileContract: success
 * goes to onUpdateSuccess and failure to onError.
 */
package app.profile.interactor;

import app.profile.contract.EditProfileContract;

import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.profile.EditProfileResponse;

import java.util.Map;

import lib.net.callback.ResultCallback;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import yml.com.baselibrary.base.BaseInteractor;

/**
 * Sends the edited profile (PUT customer/self/edit, multipart: the form fields and an optional
 * "image" part).
 */
public class EditProfileInteractor extends BaseInteractor<EditProfileResponse> implements ResultCallback<EditProfileResponse> {

    private final Orig3nApiService api = new Orig3nApiService();

    /**
     * Looked up again on every answer rather than kept, so a listener removed mid-request is
     * skipped; a listener that is not an EditProfileContract fails the cast.
     */
    private EditProfileContract view() {
        return (EditProfileContract) getListener();
    }

    /**
     * Nothing is checked here; the parts go out exactly as the caller built them.
     */
    public void updateProfile(MultipartBody.Part imagePart, Map<String, RequestBody> parts) {
        api.editProfile(imagePart, parts).subscribe(createObserver(this));
    }

    @Override
    public void onResult(EditProfileResponse response, boolean fromNetwork) {
        if (view() != null) {
            view().onUpdateSuccess(response);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (view() != null) {
            view().onError(throwable);
        }
    }
}
