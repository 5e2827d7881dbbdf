/*
 * Contract with a single call that shows a list of gene SNPs.
 */
package app.view;

import com.torrara.lifeprofile.network.response.dashboard.GeneSNPs;

import java.util.List;

import yml.com.baselibrary.base.LoadingCallback;

public interface GeneSnpView extends LoadingCallback {

    void showGeneSnps(List<GeneSNPs> list);
}
