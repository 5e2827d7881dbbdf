/*
 * Connects ReportFileSaver to an InAppDetailView so reports can be stored and the resulting Uri
 * shown. saveReport copies content from a Uri without showing loading, while downloadFile shows
 * loading and saves a ResponseBody; both run only with a view attached. showImage hides loading
 * and passes on the Uri, which is Uri.EMPTY when saving failed. onError only hides loading.
 */
package app.report.presenter;

import android.content.Context;
import android.net.Uri;

import app.data.loader.ReportFileSaver;
import app.report.view.ImageUriView;
import app.report.view.InAppDetailView;

import okhttp3.ResponseBody;

import yml.com.baselibrary.base.BasePresenter;

public class ReportFilePresenter extends BasePresenter<InAppDetailView, Uri> implements ImageUriView {

    private final ReportFileSaver fileSaver = new ReportFileSaver();

    @Override
    public void prepareView() {
        setModelAndListener(fileSaver, this);
    }

    public void saveReport(String fileName, Uri resultUri, Context context) {
        if (getView() != null) {
        fileSaver.saveReport(fileName, resultUri, context);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
        getView().hideLoading();
        }
    }

    public void downloadFile(ResponseBody body, Context context) {
        if (getView() != null) {
        getView().showLoading();
        fileSaver.saveBody(body, context);
        }
    }

    @Override
    public void showImage(Uri data) {
        if (getView() != null) {
        getView().hideLoading();
            getView().showImage(data);
        }
    }
}
