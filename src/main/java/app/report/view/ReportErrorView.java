/*
 * Adds a generic-failure callback to BaseView, used for publish errors that are not a
 * ServerStatusException.
 */
package app.report.view;

import yml.com.baselibrary.base.BaseView;

public interface ReportErrorView extends BaseView {

    void showUnknownError();
}
