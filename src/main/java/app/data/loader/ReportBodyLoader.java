/*
 * Downloads a report body by id from the API service and hands the raw ResponseBody to an attached
 * ErrorView through showError. loadBody only starts the request, passing this loader as the
 * callback. onResult and onError forward to the view only while one is attached.
 */
package app.data.loader;

import app.report.view.ErrorView;

import com.torrara.lifeprofile.network.api.Orig3nApiService;

import okhttp3.ResponseBody;

import lib.app.base.callback.DataCallback;

import yml.com.baselibrary.base.BaseLoader;

public class ReportBodyLoader extends BaseLoader<ResponseBody> implements DataCallback<ResponseBody> {
    private final Orig3nApiService apiClient = new Orig3nApiService();

    private ErrorView getView() {
        return (ErrorView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }

    public void loadBody(Integer reportId) {

        apiClient.getReportPdf(reportId)
                .subscribe(responseObserver(this));
    }

    @Override
    public void onResult(ResponseBody data, boolean fromNetwork) {
        if (getView() != null) {
            getView().showError(data);
        }
    }
}
