/*
 * Declares what a dashboard screen offers its presenter: reacting to item clicks by type, showing
 * and hiding dialogs, progress and an empty state, refreshing, and opening other screens, most of
 * which take their arguments as a Bundle.
 */
package app.view;

import android.os.Bundle;

import yml.com.baselibrary.base.BaseView;

public interface DashboardView extends BaseView {

    void onItemClick(int type, Bundle args);

    void showDialog();

    void dismissDialog();

    void showProgress();

    void hideLoading2();

    void refreshList();

    void showEmptyView();

    void hideEmptyView();

    void openProfile(Bundle args);

    void openReport(Bundle args);

    void openGeneDetail(Bundle args);

    void clearSelection();

    void showProductDetail(Bundle args);

    void openStoreDetail(Bundle args);

    void openSearch(Bundle args);

    void openCategory(Bundle args);

    void openSettings(Bundle args);

    void reloadData();

    void navigateBack();

    void openShare(Bundle args);

    void openInvite();
}
