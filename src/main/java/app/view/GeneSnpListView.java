/*
 * Contract for showing a list of gene SNPs, or an empty state instead.
 */
package app.view;

import com.torrara.lifeprofile.network.response.dashboard.GeneSNPs;

import java.util.List;

import yml.com.baselibrary.base.BaseView;

public interface GeneSnpListView extends BaseView {

    void showGeneSnpList(List<GeneSNPs> list);

    void showEmpty2();
}
