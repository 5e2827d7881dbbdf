/*
 * Screen contract to show a dialog, show its error state, or dismiss it.
 */
package app.auth.view;

import yml.com.baselibrary.base.BaseView;

public interface DialogView extends BaseView {

    void showDialogError();

    void showDialog();

    void dismissDialog();

}
