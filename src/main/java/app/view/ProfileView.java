/*
 * Profile screen contract that shows a Profile, reloads and handles back presses. It opens the
 * account, privacy, help, orders, history, gene report, profile edit, family, notification and
 * guide screens, each with its own argument Bundle.
 */
package app.view;

import android.os.Bundle;

import com.torrara.lifeprofile.network.response.profile.Profile;

import yml.com.baselibrary.base.BaseView;

public interface ProfileView extends BaseView {

    void showProfile(Profile profile);

    void reloadData();

    void onBackPressed();

    void openAccount(Bundle arg);

    void openPrivacy(Bundle arg);

    void openHelp(Bundle arg);

    void openOrders(Bundle arg);

    void openHistory(Bundle arg);

    void openGeneReport(Bundle arg);

    void openProfileEdit(Bundle arg);

    void openFamilyProfile(Bundle arg);

    void openNotifications(Bundle arg);

    void openGuide(Bundle arg);
}
