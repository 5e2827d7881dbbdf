/*
 * Contract for showing genes with a remote flag and for hearing that saving genes has finished.
 */
package app.view;

import com.torrara.lifeprofile.network.response.dashboard.Genes;

import java.util.List;

import yml.com.baselibrary.base.LoadingCallback;

public interface GenesView extends LoadingCallback {

    void showGenes(List<Genes> list, boolean remote);

    void onGenesSaved();
}
