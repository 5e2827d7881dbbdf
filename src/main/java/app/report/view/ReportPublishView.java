/*
 * ReportPublishLoader delivers the publish response through this contract. It extends
 * LoadingCallback, which supplies the onError the loader calls.
 */
package app.report.view;

import com.torrara.lifeprofile.network.response.profile.ReportPublishedResponse;

import yml.com.baselibrary.base.LoadingCallback;

public interface ReportPublishView extends LoadingCallback {

    void onReportPublished(ReportPublishedResponse data);
}
