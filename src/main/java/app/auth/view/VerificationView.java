/*
 * Screen contract, with the LoadingCallback calls, whose own call reports that a verification was
 * sent.
 */
package app.auth.view;

import yml.com.baselibrary.base.LoadingCallback;

public interface VerificationView extends LoadingCallback {

    void showVerificationSent();

}
