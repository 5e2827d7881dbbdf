/*
 * Screen contract that receives a fetched compliance response, alongside the callbacks it inherits
 * from LoadingCallback.
 */
package app.auth.view;

import com.torrara.lifeprofile.network.response.profile.GetNYComplianceResponse;

import yml.com.baselibrary.base.LoadingCallback;

public interface ComplianceView extends LoadingCallback {

    void showComplianceStatus(GetNYComplianceResponse response);

}
