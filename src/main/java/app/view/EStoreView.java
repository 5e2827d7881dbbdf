/*
 * Contract for showing e-store details with a remote flag and for triggering a product load.
 */
package app.view;

import com.torrara.lifeprofile.network.response.invite.EStoreDetail;

import java.util.List;

import yml.com.baselibrary.base.LoadingCallback;

public interface EStoreView extends LoadingCallback {

    void showEStores(List<EStoreDetail> list, boolean remote);

    void getAllProducts();
}
