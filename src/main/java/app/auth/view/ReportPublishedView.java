/*
 * Receives the response about a published report, besides the inherited LoadingCallback calls.
 */
package app.auth.view;

import com.torrara.lifeprofile.network.response.profile.ReportPublishedResponse;

import yml.com.baselibrary.base.LoadingCallback;

public interface ReportPublishedView extends LoadingCallback {

    void showReportPublished(ReportPublishedResponse response);

}
