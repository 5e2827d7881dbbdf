/*
 * Screen contract for showing a SNP result with its network flag, or an empty state when nothing
 * is cached.
 */
package app.report.view;

import com.torrara.lifeprofile.network.response.snp.UserSnpResponse;

import yml.com.baselibrary.base.BaseView;

public interface UserSnpView extends BaseView {

    void showUserSnp(UserSnpResponse userSnp, boolean fromNetwork);
    void showEmptyState();

}
