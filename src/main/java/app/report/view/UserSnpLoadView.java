/*
 * UserSnpLoader delivers each SNP result through this contract with its network flag. onError is
 * inherited through LoadingCallback.
 */
package app.report.view;

import com.torrara.lifeprofile.network.response.snp.UserSnpResponse;

import yml.com.baselibrary.base.LoadingCallback;

public interface UserSnpLoadView extends LoadingCallback {
    void onUserSnpLoaded(UserSnpResponse userSnp, boolean fromNetwork);
}
