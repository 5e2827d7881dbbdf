package app.auth.view;

import app.auth.presenter.RegistrationData;
import app.profile.update.ProfileFormBuilder;

import com.torrara.lifeprofile.network.response.userauth.UserAuthResponse;
import com.torrara.lifeprofile.support.SupportView;

/**
 * Auth flow view built on SupportView, showing form state, results and errors.
 */
public interface AuthFlowView extends SupportView {

    void showAuthState(ProfileFormBuilder formBuilder);

    void showAuthResult(UserAuthResponse response);

    /**
     * Errors arrive as RegistrationData rather than as a throwable.
     */
    void showAuthError(RegistrationData error);

}
