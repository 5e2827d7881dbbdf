/*
 * Validates a user token through a repository and drives a RegistrationFlowView's next step.
 * validateUser sends the request, and showTokenValidation shows either the response data or its
 * message. checkUserState reads the terms and country flags that LoginPresenter stores in Prefs.
 * onActionRequested maps action codes to navigation and view-state calls.
 */
package app.auth.presenter;

import android.os.Bundle;

import app.auth.view.RegistrationFlowView;
import app.auth.view.TokenValidationView;
import app.util.AppUtils;
import app.util.Prefs;

import com.torrara.lifeprofile.network.request.registration.ValidateUserRequest;
import com.torrara.lifeprofile.network.response.registration.ValidateTokenResponse;

import yml.com.baselibrary.base.BasePresenter;

public class ValidateTokenPresenter
        extends BasePresenter<RegistrationFlowView, ValidateTokenResponse>
        implements TokenValidationView {

    private final app.registration.presenter.ValidateTokenPresenter repository = new app.registration.presenter.ValidateTokenPresenter();

    @Override
    public void showTokenValidation(ValidateTokenResponse validateToken) {
        if (getView() != null) {
            getView().hideLoading();
            // A response with null data is handled as a failure, and only its message is shown.
            if (validateToken.getData() != null) {
                getView().showTokenResult(validateToken);
            } else {
                getView().showMessage2(validateToken.getMessage());
            }
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(repository, this);
    }

    public void checkUserState() {
        if (getView() == null)
            return;
        int userStatus = Prefs.getInt("user_accepted_tos");
        // Checked in order: a country not selected disables submit whatever the terms status is.
        // Then -1 disables submit, 0 calls showAcceptTos(true) and 1 calls
        // showMissingFields(true); any other value changes nothing.
        if (!Prefs.getBoolean("user_country_selected")) {
            getView().setSubmitEnabled(false);
        } else if (userStatus == -1) {
            getView().setSubmitEnabled(false);
        } else if (userStatus == 0) {
            getView().showAcceptTos(true);
        } else if (userStatus == 1)
            getView().showMissingFields(true);
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.handleError(t, getView());
    }

    public void onActionRequested(int i, Bundle bundle) {
        if (getView() == null)
            return;
        // Each listed code makes exactly one view call and returns; the bundle is passed on only
        // by the three navigate calls.
        switch (i) {
            case 0: {
                getView().navigateToHome(bundle);
                return;
            }
            case 1: {
                getView().navigateToVerify(bundle);
                return;
            }
            case 2: {
                getView().showSkip();
                return;
            }
            case 3: {
                getView().navigateToLogin(bundle);
                return;
            }
            case 4: {
                getView().showEmptyState();
                return;
            }
            case 53: {
                getView().setSubmitEnabled(false);
                return;
            }
            case 41: {
                getView().showAcceptTos(false);
                return;
            }
            case 48: {
                getView().showMissingFields(false);
                return;
            }
            case 56: {
                getView().setSubmitEnabled(true);
                return;
            }
            default:
                // Unlisted codes are logged with the class name, the code and the method name, and
                // the view is not touched.
                AppUtils.logCrashlyticsCase(ValidateTokenPresenter.class.getSimpleName(), i, "onActionRequested", "UnSupportedAction… This action cannot be performed from here…");
        }

    }

    public void validateUser(ValidateUserRequest validateUserRequest) {
        if (getView() != null) {
            getView().showLoading();
        }
        // The request is sent even with no view attached; only the loading call is skipped.
        repository.validateUser(validateUserRequest);
    }
}
