/*
 * Writes report content to disk and reports the resulting Uri to an attached ImageUriView.
 * saveReport copies content behind a given Uri into a reports folder under external storage and
 * delivers a file Uri. saveBody copies a downloaded ResponseBody into app-private storage and
 * delivers a content Uri built from string resources. Both paths share copyStream, and I/O
 * failures inside them become Uri.EMPTY rather than an error, so the view receives Uri.EMPTY
 * through showImage instead of onError.
 */
package app.data.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import app.report.view.ImageUriView;

import com.torrara.lifeprofile.R;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lib.app.base.callback.DataCallback;

import yml.com.baselibrary.base.BaseLoader;

public class ReportFileSaver extends BaseLoader<Uri> implements DataCallback<Uri> {

    /**
     * Builds the path external storage / app_name_full / reports / fileName and creates missing
     * folders on the way. The result of mkdirs is not checked, so a folder that could not be
     * created surfaces as an IOException from createNewFile, which gives Uri.EMPTY.
     */
    private Uri saveUriToFile(String fileName, Uri result, Context context) {
        File fileDir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name_full));
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        File reportDir = new File(fileDir, context.getString(R.string.reports));
        if (!reportDir.exists()) {
            reportDir.mkdirs();
        }

        // A file that already has this name is overwritten: createNewFile then returns false and
        // FileOutputStream truncates the file.
        File file = new File(reportDir + File.separator + fileName);
        ContentResolver resolver = context.getContentResolver();
        try (
            InputStream input = resolver.openInputStream(result)
        ) {
            file.createNewFile();
            return copyStream(input, file);
        } catch (IOException e) {
            return Uri.EMPTY;
        }
    }

    private ImageUriView getView() {
        return (ImageUriView) getAttachedView();
    }

    /**
     * Copies input to file in 4 KiB chunks until read returns -1, then returns a file Uri. Only
     * the output stream is closed here; the input is closed by the caller's try-with-resources.
     */
    private Uri copyStream(InputStream input, File file) {
        try (
            OutputStream output = new FileOutputStream(file)
        ) {
            byte[] buffer = new byte[4 * 1024]; // or other buffer size
            int read;

            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }

            output.flush();
            return Uri.fromFile(file);
        } catch (IOException e) {
            return Uri.EMPTY;
        }
    }

    private Uri saveBodyToUri(ResponseBody response, Context context) {
        // The name is always the same inside getFilesDir, so each download replaces the previous
        // one.
        File file = new File(context.getFilesDir() + File.separator + context.getString(R.string.file_name));
        try (
                InputStream input = response.byteStream()) {
            // copyStream returns Uri.EMPTY when the copy failed; only a complete file gets a content Uri.
            if (!Uri.EMPTY.equals(copyStream(input, file))) {
                // The Uri is assembled from the content_uri_format template, filled with the
                // provider authority resource and the file name.
                return Uri.parse(context.getString(
                        R.string.content_uri_format,
                        context.getString(R.string.file_provider_authority),
                        file.getName()));
            }
        } catch (IOException e) {
            return Uri.EMPTY;
        }

        return Uri.EMPTY;
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }

    public void saveReport(String fileName, Uri result, Context context) {
        // The file is written on the calling thread before Single.just wraps the result; only
        // delivery of the Uri moves to the scheduler.
        Single.just(saveUriToFile(fileName, result, context))
                .compose(getScheduler())
                .subscribe(uriObserver(this));
    }

    @Override
    public void onResult(Uri data, boolean fromNetwork) {
        if (getView() != null) {
            getView().showImage(data);
        }
    }

    public void saveBody(ResponseBody response, Context context) {
        // Unlike saveReport, the body is copied to disk only on subscription, on the scheduler's
        // thread.
        Single.fromCallable(() -> saveBodyToUri(response, context))
                .compose(getScheduler())
                .subscribe(uriObserver(this));
    }
}
