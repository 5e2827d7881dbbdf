/*
 * Loads a report body and shows it in an InAppDetailView through showErrorDetail, acting as the
 * ErrorView listener of ReportBodyLoader. loadBody shows loading and starts the request only when
 * a view is attached, so with no view nothing is requested. Errors go to AppUtils.handleError.
 */
package app.report.presenter;

import app.data.loader.ReportBodyLoader;
import app.report.view.ErrorView;
import app.report.view.InAppDetailView;
import app.util.AppUtils;

import okhttp3.ResponseBody;

import yml.com.baselibrary.base.BasePresenter;

public class ReportBodyPresenter extends BasePresenter<InAppDetailView, ResponseBody> implements ErrorView {

    private final ReportBodyLoader loader = new ReportBodyLoader();

    @Override
    public void prepareView() {
        setModelAndListener(loader, this);
    }

    public void loadBody(Integer reportId) {
        if (getView() != null) {

            getView().showLoading();

            loader.loadBody(reportId);
        }
    }

    @Override
    public void onError(Throwable e) {
        AppUtils.handleError(e, getView());
    }

    @Override
    public void showError(ResponseBody data) {
        if (getView() != null) {
            getView().showErrorDetail(data);
            getView().hideLoading();
        }
    }
}
