/*
 * Checks what the app's shared helpers in AppUtils do with errors and form fields, running under
 * Robolectric so Android views and resources are available. The error test passes each kind of
 * failure through AppUtils.handleError into a view that records its calls, then compares the whole
 * sequence. The other tests set text or tags on a real EditText and compare what the helpers
 * return against saved values and the gender arrays.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import androidx.room.EmptyResultSetException;

import com.torrara.lifeprofile.exceptions.ServerStatusException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import retrofit2.Response;

import yml.com.baselibrary.base.BaseView;

/**
 * The form checks and the error handling every presenter hands its failures to.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * The Robolectric application, used to build EditText widgets and to read the gender string
     * arrays.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records what a screen is shown, in the names the screens implement. */
    private static final class RecordingView implements BaseView {
        final List<String> calls = new ArrayList<>();

        @Override public void showEmpty() { calls.add("empty"); }
        @Override public void showContent() { calls.add("content"); }
        @Override public void showNetworkError() { calls.add("network"); }
        @Override public void showMessage(String msg) { calls.add("message:" + msg); }
        @Override public void showLoading() { calls.add("loading"); }
        @Override public void dismissRefresh() { calls.add("refresh"); }
        @Override public void hideLoading() { calls.add("hide"); }
        @Override public void showErrorCode(int code, String msg) { calls.add("code:" + code + ":" + msg); }
        @Override public void hideEmpty() { calls.add("hideEmpty"); }
    }

    /**
     * A new view for each error keeps one case's calls out of the next case's list.
     */
    private static List<String> handle(Throwable error) {
        RecordingView view = new RecordingView();
        AppUtils.handleError(error, view);
        return view.calls;
    }

    /**
     * Builds a Retrofit error response with status 400 and a JSON media type, so handleError has a
     * body to parse.
     */
    private static HttpException httpError(String body) {
        return new HttpException(Response.error(400, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void eachKindOfFailureReachesItsMessageAndTheProgressCloses() {
        // Every case expects two calls: the user-facing call first, then hideLoading. A JSON
        // "message" field becomes the shown text.
        assertEquals(Arrays.asList("message:Wrong password", "hide"), handle(httpError("{\"message\":\"Wrong password\"}")));
        // With no "message", a "status" field is shown instead; a body that is not JSON gets the
        // generic retry text.
        assertEquals(Arrays.asList("message:locked", "hide"), handle(httpError("{\"status\":\"locked\"}")));
        assertEquals(Arrays.asList("message:Could not complete your request, Please try again after some time.", "hide"),
                handle(httpError("not json")));
        assertEquals(Arrays.asList("network", "hide"), handle(new UnknownHostException()));
        // The server status string "503" arrives as the int code, with the raw body passed through
        // unchanged as the message.
        assertEquals(Arrays.asList("code:503:{\"detail\":\"down\"}", "hide"),
                handle(new ServerStatusException("503", "{\"detail\":\"down\"}")));
        assertEquals(Arrays.asList("empty", "hide"), handle(new EmptyResultSetException("none")));
        // Any other exception shows its own message; each IOException tried here, including
        // SocketTimeoutException, goes to the network-error screen.
        assertEquals(Arrays.asList("message:boom", "hide"), handle(new IllegalStateException("boom")));
        assertEquals(Arrays.asList("network", "hide"), handle(new SocketTimeoutException()));
        assertEquals(Arrays.asList("network", "hide"), handle(new IOException("other")));
    }

    @Test
    public void emailCheckAcceptsOnlyAddresses() {
        assertTrue(AppUtils.isValidEmail("ana@example.com"));
        assertFalse(AppUtils.isValidEmail("ana@"));
        assertFalse(AppUtils.isValidEmail("ana example.com"));
        // Null returns false rather than throwing.
        assertFalse(AppUtils.isValidEmail(null));
    }

    @Test
    public void changedTextIsTakenOnlyWhenItDiffersFromTheSavedValue() {
        EditText field = new EditText(context);
        field.setText("  Ana ");
        // The field text is trimmed before the comparison, so "  Ana " counts as unchanged and
        // "Ana" comes back.
        assertEquals("Ana", AppUtils.getChangedTextOrDefault(field, "Ana"));
        field.setText("Anna");
        assertEquals("Anna", AppUtils.getChangedTextOrDefault(field, "Ana"));
        field.setText("");
        // Empty text falls back to the saved value.
        assertEquals("Ana", AppUtils.getChangedTextOrDefault(field, "Ana"));
    }

    @Test
    public void genderCodeComesFromTheTagOrTheShownText() {
        String[] codes = context.getResources().getStringArray(com.torrara.lifeprofile.R.array.gender_codes);
        String[] texts = context.getResources().getStringArray(com.torrara.lifeprofile.R.array.gender_texts);
        EditText field = new EditText(context);
        field.setText(texts[1].toUpperCase());
        // The shown text is matched against the texts array ignoring case, and the code at the
        // same index is returned.
        assertEquals(codes[1], AppUtils.getGenderCode(field, "x"));
        field.setTag(0);
        // A tag on the field overrides the text: tag 0 picks codes[0] even though the text names
        // entry 1.
        assertEquals(codes[0], AppUtils.getGenderCode(field, "x"));
        EditText empty = new EditText(context);
        // An empty field gives the default "x", but text matching no entry gives "" rather than
        // the default.
        assertEquals("x", AppUtils.getGenderCode(empty, "x"));
        empty.setText("unknown");
        assertEquals("", AppUtils.getGenderCode(empty, "x"));
    }
}
