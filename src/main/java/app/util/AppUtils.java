/*
 * Static helpers shared by the app's screens. They read and fill text fields, build styled
 * spannable titles, show alert dialogs, toasts and snackbars, map server and network errors onto a
 * BaseView, load images with Glide and write breadcrumbs to Firebase Crashlytics. Two static
 * fields are shared mutable state: verifyDialog, which only showConfirmDialog assigns and
 * dismissVerifyDialog closes, and snackbarEnabled, which the styled snackbar flips so a second one
 * is dropped while one is on screen. Several dialog helpers cast their Context to Activity, and
 * like all view code they must run on the main thread. The last block gives other names that each
 * forward to one of the earlier helpers.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.room.EmptyResultSetException;

import app.analytics.AnalyticsTracker;
import app.listener.ActionCallback;
import app.logging.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.stetho.common.LogUtil;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.exceptions.ServerStatusException;
import com.torrara.lifeprofile.features.whitelabel.viewholder.WhiteLabelAgreementViewHolder;
import com.torrara.lifeprofile.network.response.order.checkout.ShopifyUserError;
import com.torrara.lifeprofile.network.response.report.GeneCategory;
import com.torrara.lifeprofile.network.response.report.GeneSnpResult;
import com.torrara.lifeprofile.network.response.whitelabel.Organization;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.ExitActivity;
import com.torrara.lifeprofile.support.ColorOverlayTransformation;
import com.torrara.lifeprofile.support.GrayscaleTransformation;
import com.shopify.buy3.Storefront;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import yml.com.baselibrary.base.BaseView;

public final class AppUtils {

    /**
     * Log tag passed to every Logger.error call in this class.
     */
    private static final String TAG = "p0";
    /**
     * Holds the dialog from the last showConfirmDialog call so dismissVerifyDialog can close it
     * later from anywhere. Because it is static, it keeps that dialog and its context reachable
     * until the next showConfirmDialog call replaces it.
     */
    private static AlertDialog verifyDialog;
    /**
     * Gate for the styled snackbar: it goes false when one is attached to the window and back to
     * true 500 ms after it detaches, and showSnackbar(Activity, String) shows nothing while it is
     * false.
     */
    private static boolean snackbarEnabled = true;

    private AppUtils() {
    }

    /**
     * The default is returned only when the view or its Editable is null; otherwise the text is
     * trimmed, so "  ab " gives "ab" and a field holding only spaces gives "" rather than the
     * default.
     */
    public static String getTextOrDefault(EditText editText, String defaultString) {
        if ((editText == null) || (editText.getText() == null)) {
            return defaultString;
        }
        return editText.getText().toString().trim();
    }

    public static String getTextOrEmpty(EditText editText) {
        return getTextOrDefault(editText, "");
    }

    /**
     * Returns the text of the field if it is non-empty and differs from the original value
     * (ignoring surrounding whitespace), otherwise the original value.
     */
    public static String getTextIfChanged(EditText editText, String originalValue) {
        // Without an original value there is nothing to compare, so the trimmed current text is
        // returned.
        if (originalValue == null) {
            return getTextOrEmpty(editText);
        }
        // The comparison trims both sides but the returned text is untrimmed. With original "Ann",
        // a field of " Ann " counts as unchanged and gives "Ann"; a field of "Anna " gives "Anna "
        // with its trailing space; an empty field keeps "Ann".
        if ((editText != null) && (editText.getText() != null) && !editText.getText().toString().isEmpty()
                && !editText.getText().toString().trim().equals(originalValue.trim())) {
            return editText.getText().toString();
        }
        return originalValue;
    }

    /**
     * Shows a non-cancelable Accept/Cancel dialog whose Accept button stays disabled until the
     * checkbox is ticked, then reports the choice through the callback. The context must be an
     * Activity, because of the cast before show().
     */
    public static void showNyTermsDialog(Context context, ActionCallback terms) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme));
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ny_popup, null);
        builder.setView(view);

        // The checkbox in this layout must be an AppCompatCheckBox, or this cast throws
        // ClassCastException.
        CheckBox cbNY = (AppCompatCheckBox) view.findViewById(R.id.cb_ny_terms);
        builder.setTitle(R.string.app_name_full);
        builder.setCancelable(false);
        // Both buttons cancel the dialog before calling the callback, and a null callback is
        // allowed, in which case the click only closes the dialog.
        builder.setPositiveButton(context.getString(R.string.accept), (dialog, which) -> {
            dialog.cancel();
            if (terms != null) {
                terms.onPositiveClick();
            }
        });
        builder.setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> {
            dialog.cancel();
            if (terms != null) {
                terms.onNegativeClick();
            }
        });
        AlertDialog alertDialog = builder.create();
        // getButton returns a button only once the dialog has been shown, so Accept is disabled
        // here in the show listener rather than right after create().
        alertDialog.setOnShowListener(dialog -> {
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setEnabled(false);
        });
        // Ticking enables Accept and unticking disables it again, so the button state always
        // follows the checkbox after the first show.
        cbNY.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setEnabled(isChecked);
        });
        // Showing a dialog for an activity that is finishing can throw
        // WindowManager.BadTokenException, so the dialog is built but not shown in that case.
        if ((context != null) && !((Activity) context).isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * The title string is split at the length of R.string.life: if that string has 4 characters,
     * characters 0 to 3 are set semibold and the rest light, both white.
     */
    public static SpannableStringBuilder getLifeProfileTitle(Context context) {
        int startIndexLife = context.getString(R.string.life).length();
        return buildSemiboldLightSpan(context, context.getString(R.string.lifeprofile_caps), 0, startIndexLife);
    }

    /**
     * Splits the title at the same point as getLifeProfileTitle but goes through
     * buildSemiboldSpan, so the first part is regular and the rest semibold. The color argument is
     * passed to ContextCompat.getColor, so it must be a color resource id, not an ARGB value.
     */
    public static SpannableStringBuilder getTitleWithColor(Context context, int color) {
        int startIndexLife = context.getString(R.string.life).length();
        return buildSemiboldSpan(context, context.getString(R.string.lifeprofile_caps), 0, startIndexLife, color, color);
    }

    /**
     * The resource id is resolved by Toast itself, and the toast always uses LENGTH_LONG.
     */
    public static void showToast(Context context, int stringResourceId) {
        Toast.makeText(context, stringResourceId, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message, int length) {
        Toast.makeText(context, message, length).show();
    }

    /**
     * Parses the error body as a JSON object and returns the string under key. For a body
     * {"message":"Bad input"} and key "message" the result is "Bad input". A null body, unreadable
     * body, malformed JSON or missing key all give the fixed English fallback message instead.
     */
    public static String getJsonString(ResponseBody error, String key) {
        if (error != null) {
            try {
                // ResponseBody.string() consumes the body, so after this call the same body cannot
                // be read again by the caller.
                return new JSONObject(error.string()).getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.error(TAG, "JSON Parsing error " + e);
                return "Could not complete your request, Please try again after some time.";
            } catch (IOException e) {
                e.printStackTrace();
                Logger.error(TAG, "IOException error " + e);
                return "Could not complete your request, Please try again after some time.";
            }
        } else {
            return "Could not complete your request, Please try again after some time.";
        }
    }

    /**
     * Prefers key and only then tries key_fallback. For {"status":"fail"} with key "message" the
     * result is "fail"; when neither key is present getString throws JSONException and the fixed
     * fallback message is returned.
     */
    public static String getJsonString_fallback(ResponseBody error, String key, String key_fallback) {
        if (error != null) {
            try {
                JSONObject jObjErrorTos = new JSONObject(error.string());
                return jObjErrorTos.has(key) ? jObjErrorTos.getString(key) : jObjErrorTos.getString(key_fallback);
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.error(TAG, "JSON Parsing error " + e);
                return "Could not complete your request, Please try again after some time.";
            } catch (IOException e) {
                e.printStackTrace();
                Logger.error(TAG, "IOException error " + e);
                return "Could not complete your request, Please try again after some time.";
            }
        } else {
            return "Could not complete your request, Please try again after some time.";
        }
    }

    /**
     * Utility method to handle error returned from server
     * @param throwable the error to report to the view
     */
    public static void handleError(Throwable throwable, BaseView baseView) {
        // A null view is ignored entirely, including the progress dialog cancel at the end.
        if (baseView != null) {

            // HttpException and EmptyResultSetException are RuntimeExceptions, so their branches
            // must stay above the general RuntimeException branch; moving that branch higher would
            // send them to showError with their raw message.
            if (throwable instanceof HttpException) {
                // The server's error body is read for "message", falling back to "status".
                baseView.showError(AppUtils.getJsonString_fallback(((HttpException) throwable).response().errorBody(), "message", "status"));
            } else if (throwable instanceof UnknownHostException) {
                baseView.showNetworkError();
            } else if (throwable instanceof ServerStatusException) {
                // The exception message must parse as an int, such as "503"; otherwise parseInt
                // throws NumberFormatException here, before cancelProgressDialog is reached.
                baseView.showServerError(Integer.parseInt(throwable.getMessage()), ((ServerStatusException) throwable).getServerMessage());
            } else if (throwable instanceof EmptyResultSetException) {
                baseView.showEmptyResult();
            } else if (throwable instanceof RuntimeException) {
                // Any other RuntimeException shows its raw message, which may be null.
                baseView.showError(throwable.getMessage());
            } else if (throwable instanceof SocketTimeoutException) {
                baseView.showNetworkError();
            } else if (throwable instanceof ConnectException) {
                baseView.showNetworkError();
            } else {
                baseView.showGenericError();
            }
            LogUtil.e("cancelProgressDialog handle error");
            // Runs after whichever branch was taken, so the progress dialog is closed for every
            // kind of error.
            baseView.cancelProgressDialog();
        }
    }

    /**
     * Updates the text of an existing snackbar and queues it only when it is neither shown nor
     * queued, so repeated calls change the message without stacking extra shows.
     */
    public static void setSnackbarMessage(Snackbar snackbar, String messageToShow) {
        if (snackbar != null) {
            snackbar.setText(messageToShow);
            if (!snackbar.isShownOrQueued()) {
                snackbar.show();
            }
        }
    }

    /**
     * Follows the same pattern as showNyTermsDialog but with a Decline button and a checkbox label
     * built from the organization's name and address. The activity must not be null, since it
     * supplies the window size below.
     */
    public static void showWhiteLabelAgreement(Activity activity, String name, String address, ActionCallback terms) {
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AppTheme));
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_white_lable_popup, null);
        builder.setView(view);
        builder.setTitle(R.string.app_name_full);
        CheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.cb_whitelable_terms);
        // The string resource must take two format arguments, filled in the order name, then
        // address.
        checkBox.setText(String.format(activity.getResources()
                        .getString(R.string.white_label_agreement)
                , name, address));
        builder.setCancelable(false);
        builder.setPositiveButton(activity.getString(R.string.accept), (dialog, which) -> {
            dialog.cancel();
            if (terms != null) {
                terms.onPositiveClick();
            }
        });
        builder.setNegativeButton(activity.getString(R.string.decline), (dialog, which) -> {
            dialog.cancel();
            if (terms != null) {
                terms.onNegativeClick();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(dialog -> {
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setEnabled(false);
        });
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setEnabled(isChecked);
        });

        if (!activity.isFinishing()) {
            alertDialog.show();
        }
        // Window height is half the display height in pixels at full width: on a display 2000 px
        // tall the dialog gets 1000 px. This layout is applied after show() has been called.
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (size.y * 0.5)); //Controlling width and height.
    }

    /**
     * Styles [start, end) semibold, white and at the sp_16 size, and [end, length) regular, white
     * and at the sp_12 size; text before start gets no span.
     */
    public static SpannableStringBuilder buildHighlightedText(Context context, String word, int start, int end) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(word);
        // With a null context the text comes back with no styling. Indices must satisfy 0 ≤ start
        // ≤ end ≤ word.length(), or setSpan throws IndexOutOfBoundsException.
        if (context == null) {
            return ssb;
        }

        int hightSize = context.getResources().getDimensionPixelSize(R.dimen.sp_16);
        int subSize = context.getResources().getDimensionPixelSize(R.dimen.sp_12);

        Typeface boldTF = FontUtils.getTypeface(context.getString(R.string.proximanova_semibold), context);
        Typeface regularTf = FontUtils.getTypeface(context.getString(R.string.proximanova_regular), context);
        // The span flags only matter if this text is edited later: they decide whether characters
        // typed at a span's edge join that span.
        ssb.setSpan(new TypefaceSpan("", boldTF), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(hightSize), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ssb.setSpan(new TypefaceSpan("", regularTf), end, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), end, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(subSize), end, ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return ssb;

    }

    /**
     * Both parts use the regular face, so only the two colors tell them apart. Both color
     * arguments are color resource ids resolved through ContextCompat.getColor.
     */
    public static SpannableStringBuilder buildColoredSpan(Context context, String word, int start, int end, int color1Res, int color2Res) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(word);
        if (context == null) {
            return ssb;
        }

        Typeface regularTf = FontUtils.getTypeface(context.getString(R.string.proximanova_regular), context);
        Typeface regularTf2 = FontUtils.getTypeface(context.getString(R.string.proximanova_regular), context);
        ssb.setSpan(new TypefaceSpan("", regularTf), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color1Res)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new TypefaceSpan("", regularTf2), end, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color2Res)), end, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;

    }

    /**
     * Going by the code, [start, end) gets the regular face with color1Res and the remainder gets
     * the semibold face with color2Res.
     */
    public static SpannableStringBuilder buildSemiboldSpan(Context context, String word, int start, int end, int color1Res, int color2Res) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(word);
        if (context == null) {
            return ssb;
        }

        Typeface regularTf = FontUtils.getTypeface(context.getString(R.string.proximanova_regular), context);
        Typeface regularTf2 = FontUtils.getTypeface(context.getString(R.string.proximanova_semibold), context);
        ssb.setSpan(new TypefaceSpan("", regularTf), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color1Res)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new TypefaceSpan("", regularTf2), end, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color2Res)), end, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;

    }

    /**
     * The first part is semibold and the remainder light, with both parts white.
     */
    private static SpannableStringBuilder buildSemiboldLightSpan(Context context, String word, int start, int end) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(word);
        if (context == null) {
            return ssb;
        }

        Typeface boldTF = FontUtils.getTypeface(context.getString(R.string.proximanova_semibold), context);
        Typeface regularTf = FontUtils.getTypeface(context.getString(R.string.proximanova_light), context);
        ssb.setSpan(new TypefaceSpan("", boldTF), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new TypefaceSpan("", regularTf), end, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), end, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;

    }

    /**
     * Builds "prefix first second suffix" with "first second" set in the semibold font.
     */
    public static SpannableStringBuilder buildNameHighlightedText(Context context, String prefix, String first, String second, String suffix) {
        // With prefix "Hi", first "Jo", second "Li" and suffix "ok", name is "Jo Li" and text is
        // "Hi Jo Li ok".
        String name = first + " " + second;
        String text = prefix + " " + name + " " + suffix;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        if (context == null) {
            return ssb;
        }

        Typeface boldTF = FontUtils.getTypeface(context.getString(R.string.proximanova_semibold), context);
        // The span runs from prefix.length() to prefix.length() + name.length() + 1, which covers
        // the space before the name and the name itself: in the example that is 2 to 8, i.e. " Jo
        // Li". prefix must be non-null here because its length is read.
        ssb.setSpan(new TypefaceSpan("", boldTF), prefix.length(), prefix.length() + name.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return ssb;
    }

    /**
     * CLEAR_TASK together with NEW_TASK makes ExitActivity the only activity in its task. NEW_TASK
     * also allows starting from a context that is not an Activity.
     */
    public static void startExitActivity(Context mContext) {
        Intent intent = new Intent(mContext, ExitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }

    /**
     * The focus request is posted to run after FOCUS_REQUEST_DELAY. It tells the parent that the
     * layout wants focus, and a scrolling parent such as ScrollView responds by scrolling it into
     * view.
     */
    public static void requestFocusDelayed(TextInputLayout til) {
        til.postDelayed(() -> til.getParent().requestChildFocus(til, til), AppConstants.FOCUS_REQUEST_DELAY);
    }

    /**
     * Null gives false; otherwise the whole sequence must match the platform's email pattern, not
     * just a part of it.
     */
    public static boolean isValidEmail(CharSequence target) {
        return target != null && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * The list must be non-null and non-empty, since the first organization's name fills the
     * dialog text. Accept starts enabled only if some organization shares data with third parties.
     * The view holder is given both the view and the dialog along with the full list.
     */
    public static void showWhiteLabelProductList(Activity activity, ArrayList<Organization> organizations, ActionCallback terms) {
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AppTheme));
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_white_label_productlist_popup, null);
        builder.setView(view);
        builder.setTitle(R.string.app_name_full);
        CustomTextView tvProductListText = view.findViewById(R.id.cb_whitelable_terms);
        tvProductListText.setText(String.format(activity.getResources()
                        .getString(R.string.white_label_with_product_list_agreement)
                , organizations.get(0).getOrganizationName()));
        builder.setCancelable(false);
        builder.setPositiveButton(activity.getString(R.string.accept), (dialog, which) -> {
            dialog.cancel();
            if (terms != null) {
                terms.onPositiveClick();
            }
        });
        builder.setNegativeButton(activity.getString(R.string.decline), (dialog, which) -> {
            dialog.cancel();
            if (terms != null) {
                terms.onNegativeClick();
            }
        });

        AlertDialog alertDialog = builder.create();
        // Computed once before the dialog is shown, so later changes to the list do not change
        // Accept's initial state.
        boolean enableShare = anyShareDataWith3rdParty(organizations);
        alertDialog.setOnShowListener(dialog -> {
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setEnabled(enableShare);
        });

        WhiteLabelAgreementViewHolder viewHolder = new WhiteLabelAgreementViewHolder(view, alertDialog);
        viewHolder.bindData(organizations);

        if (!activity.isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Stops at the first organization that shares data; an empty list gives false, which leaves
     * Accept disabled.
     */
    private static boolean anyShareDataWith3rdParty(ArrayList<Organization> organizations) {
        boolean anyShare = false;
        for (Organization org : organizations) {
            if (org.isShareDataWith3rdParty()) {
                anyShare = true;
                break;
            }
        }
        return anyShare;
    }

    /**
     * Decodes percent escapes and plus signs, so "a%20b+c" becomes "a b c".
     */
    static String urlDecode(String input) {
        try {
            return URLDecoder.decode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // On failure the input is written to a Crashlytics breadcrumb and an empty string is
            // returned.
            logCrashlyticsInput(AppUtils.class.getSimpleName(), input, "urlDecode", "URLDecoder.decode() failed for " + input);
        }
        return "";
    }

    /**
     * Uses form encoding, so "a b&c" becomes "a+b%26c", with a space turned into a plus rather
     * than %20.
     */
    static String urlEncode(String input) {
        try {
            return URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logCrashlyticsInput(AppUtils.class.getSimpleName(), input, "urlEncode", "URLEncoder.encode() failed for " + input);
        }
        return "";
    }

    /**
     * Starts the intent only when some installed activity can handle it; a null context or no
     * handler shows a toast instead. Any exception from the start also shows the toast and is
     * recorded to Crashlytics.
     */
    public static void startExternalActivity(Context context, Intent intent) {
        try {
            if ((context != null) && (intent.resolveActivity(context.getPackageManager()) != null)) {
                context.startActivity(intent);
            } else {
                AppUtils.showToast(context, R.string.external_url_open_error);
            }
        } catch (Exception e) {
            AppUtils.showToast(context, R.string.external_url_open_error);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The result comes back to this activity's onActivityResult with requestCode. There is no
     * exception handling here, unlike startExternalActivity.
     */
    static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        if ((activity != null) && (intent.resolveActivity(activity.getPackageManager()) != null)) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            AppUtils.showToast(activity, R.string.external_url_open_error);
        }
    }

    /**
     * Pattern.quote makes searchStr literal, so "a.b" is found in "xA.Bx" but not in "axb". Both
     * arguments must be non-null.
     */
    public static boolean containsIgnoreCase(final String str, final String searchStr) {
        return Pattern.compile(Pattern.quote(searchStr), Pattern.CASE_INSENSITIVE).matcher(str).find();
    }

    /**
     * The NullPointerException message is String.valueOf(error), so a null error becomes the text
     * "null".
     */
    static <T> T requireNonNull(T obj, Object error) {
        if (obj == null)
            throw new NullPointerException(String.valueOf(error));
        return obj;
    }

    /**
     * Returns true only when the device runs API 23 or later, has fingerprint hardware and at
     * least one enrolled fingerprint, and has a secure lock screen. When the keyguard service is
     * unavailable, the lock-screen check is skipped.
     */
    @TargetApi(23) //Fingerprint manager is available from API 23
    public static boolean isFingerprintAvailable(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager != null) {
            try {
                if (!fingerprintManager.isHardwareDetected()) {
                    return false;
                }

                if (!fingerprintManager.hasEnrolledFingerprints()) {
                    return false;
                }

                if (keyguardManager != null) {
                    if (!keyguardManager.isKeyguardSecure()) {
                        return false;
                    }
                }
            } catch (SecurityException e) {
                Logger.error(TAG, "Finger print manager " + e);
            }

            return true;
        }
        return false;
    }

    /**
     * Without a placeholder this is a plain load. With one, the same drawable is used while
     * loading, when the URL is null (fallback) and when loading fails (error).
     */
    public static void loadImage(ImageView imageView, String imageUrl, Drawable placeholderSource) {
        if (placeholderSource == null) {
            Glide.with(imageView).load(imageUrl).into(imageView);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderSource)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .fallback(placeholderSource)
                    .error(placeholderSource);
            Glide.with(imageView).load(imageUrl).apply(options).into(imageView);
        }

    }

    /**
     * The darkening the caller sees comes from the PorterDuff color filter set on the view below,
     * which stays on the view for later images loaded into it.
     */
    public static void loadImageWithOverlay(ImageView imageView, String imageUrl, Drawable placeholderSource) {
        if (placeholderSource == null) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .dontTransform();
            Glide.with(imageView).load(imageUrl).apply(options).into(imageView);
        } else {
            RequestOptions options = new RequestOptions()
                    .transform(new ColorOverlayTransformation(ContextCompat.getColor(imageView.getContext(), R.color.black_trans)))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(placeholderSource)
                    .dontTransform()
                    .fallback(placeholderSource)
                    .error(placeholderSource);
            Glide.with(imageView).load(imageUrl).apply(options).into(imageView);
        }
        // SRC_ATOP paints the translucent black only over the image's opaque pixels, which darkens
        // the image without filling its transparent areas.
        if (imageView != null) {
            imageView.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.black_trans), PorterDuff.Mode.SRC_ATOP));
        }
    }

    /**
     * The same transformation chain is used in both branches; the placeholder branch only adds
     * placeholder, fallback and error drawables.
     */
    public static void loadGrayscaleImage(ImageView imageView, String imageUrl, Drawable placeholderSource) {
        if (placeholderSource == null) {
            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation(new GrayscaleTransformation(), new ColorOverlayTransformation(ContextCompat.getColor(imageView.getContext(), R.color.black_30pc))))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .dontTransform();
            Glide.with(imageView).load(imageUrl).apply(options).into(imageView);
        } else {
            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation(new GrayscaleTransformation(), new ColorOverlayTransformation(ContextCompat.getColor(imageView.getContext(), R.color.black_30pc))))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(placeholderSource)
                    .dontTransform()
                    .fallback(placeholderSource)
                    .error(placeholderSource);
            Glide.with(imageView).load(imageUrl).apply(options).into(imageView);
        }
        // The matrix has rows for R, G, B and A and columns for R, G, B, A and an offset. Each
        // color channel becomes 0.25 × (R + G + B) and alpha is kept, so a pixel (200, 100, 60)
        // becomes (90, 90, 90), a darker gray.
        if (imageView != null) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            matrix.set(new float[]{0.25f, 0.25f, 0.25f, 0, 0, 0.25f, 0.25f, 0.25f, 0, 0, 0.25f, 0.25f, 0.25f, 0, 0, 0, 0, 0, 1, 0});
            imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
        }

    }

    /**
     * Clears any underline tint left by setErrorUnderline or setErrorState and then sets the text
     * color. The background must be non-null.
     */
    public static void setTextColorResource(EditText editText, int colorResId) {
        int color = ContextCompat.getColor(editText.getContext(), colorResId);
        editText.getBackground().clearColorFilter();
        editText.setTextColor(color);
    }

    /**
     * The progress bar is shown only in the placeholder branch, and the listener hides it again
     * there; the branch without a placeholder never touches the bar.
     */
    public static void loadImageWithProgress(ImageView imageView, ProgressBar progressBar, String imageUrl, Drawable placeholderSource) {

        if (placeholderSource == null) {
            Glide.with(imageView).load(imageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontTransform()).into(imageView);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // Returning false from both callbacks lets Glide go on to put the resource, or the
            // error drawable, into the view.
            Glide.with(imageView).load(imageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).apply(new RequestOptions()
                    .transform(new ColorOverlayTransformation(ContextCompat.getColor(imageView.getContext(), R.color.black_trans)))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(placeholderSource)
                    .dontTransform()
                    .fallback(placeholderSource)
                    .error(placeholderSource))
                    .into(imageView);
        }
        if (imageView != null) {
            imageView.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.black_trans), PorterDuff.Mode.SRC_ATOP));
        }
    }

    /**
     * Clears the analytics user and all notifications, then resets the stored session and user
     * keys. The email key is copied to last_user_email before it is cleared.
     */
    public static void logout(Context context) {
        AnalyticsTracker.clearUser();
        cancelNotifications(context);

        //Clear all user data from preferences
        Prefs.putBoolean("user_logged_in", false);
        Prefs.putString("X-CSRFToken", "");
        Prefs.putString("sessionid", "");
        Prefs.putBoolean("user_country_selected", false);
        Prefs.putInt("user_accepted_tos", -1);
        Prefs.putString("selected_user_name", "");
        Prefs.putString("selected_user_UUID", "");
        // This must stay before the next line, or an empty string would be saved as the last
        // email.
        Prefs.putString("last_user_email", Prefs.getString("selected_user_email"));
        Prefs.putString("selected_user_email", "");
    }

    /**
     * cancelAll removes every notification this app has posted; a null context or missing service
     * does nothing.
     */
    public static void cancelNotifications(Context context) {
        if (context != null) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }
    }

    /**
     * Tints the field's underline with the error color after a short delay.
     */
    public static void setErrorUnderline(EditText editText) {
        // A null view does nothing.
        if (editText == null) {
            return;
        }
        int color = ContextCompat.getColor(editText.getContext(), R.color.color_error);
        // The tint is posted to run after ERROR_HIGHLIGHT_DELAY, so a setTextColorResource call
        // made before the delay ends is overwritten once the tint runs.
        editText.postDelayed(() -> editText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN), AppConstants.ERROR_HIGHLIGHT_DELAY);
    }

    /**
     * Sets the field's text and underline to the dark error color after a short delay.
     */
    public static void setErrorState(EditText editText) {
        if (editText == null) {
            return;
        }
        int color = ContextCompat.getColor(editText.getContext(), R.color.color_error_darkred);
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setTextColor(color);
                editText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                handler.removeCallbacks(this);
            }
        }, AppConstants.ERROR_HIGHLIGHT_DELAY);
    }

    /**
     * The cursor is placed at the end of whichever text is set. When text is null or empty,
     * defaultString must be non-null because its length is read.
     */
    public static void setTextOrDefault(EditText view, String text, String defaultString) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            view.setSelection(text.length());
        } else {
            view.setText(defaultString);
            view.setSelection(defaultString.length());
        }
    }

    /**
     * Same choice between text and default as the EditText version, without touching a cursor.
     */
    public static void setTextOrDefault(TextView view, String text, String defaultString) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        } else {
            view.setText(defaultString);
        }
    }

    public static void setTextOrEmpty(TextView view, String text) {
        setTextOrDefault(view, text, "");
    }

    /**
     * After setTextOrDefault places the cursor at the end, it is moved back to position 0.
     */
    public static void setTextAndCursorStart(EditText view, String text) {
        setTextOrDefault(view, text, "");
        view.setSelection(0);
    }

    /**
     * Shallow copy: the new list holds the same element objects. The source must be non-null.
     */
    public static <T> List<T> copyList(List<T> source) {
        List<T> copy = new ArrayList<>(source.size());
        for (T item : source) {
            copy.add(item);
        }
        return copy;
    }

    /**
     * Any exception thrown by Crashlytics itself is printed rather than rethrown, so logging
     * cannot crash the caller.
     */
    public static void logException(Exception exception) {
        try {
            FirebaseCrashlytics.getInstance().recordException(exception);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After logout the stored UUID is "", so Crashlytics gets an empty user id.
     */
    public static void setCrashlyticsUser() {
        String uuid = Prefs.getString("selected_user_UUID", "");
        try {
            FirebaseCrashlytics.getInstance().setUserId(uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no confirm dialog was created or it is already closed. Failures while
     * dismissing are logged and recorded to Crashlytics instead of being thrown.
     */
    public static void dismissVerifyDialog() {
        try {
            if (verifyDialog != null) {
                if (verifyDialog.isShowing()) {
                    verifyDialog.dismiss();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "Exception error " + e);
            FirebaseCrashlytics.getInstance().log("CloseVerifyAlert failed " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Single-method mapping function used by mapList.
     */
    public interface Transformer<R, S> {
        S apply(R item);
    }

    /**
     * Both arguments are checked before the loop, so a null source fails with "source == null"
     * before any item is mapped. Results keep the source's iteration order.
     */
    public static <R, S> List<S> mapList(Collection<R> source, Transformer<R, S> transformer) {
        List<S> result = new ArrayList<>();
        requireNonNull(source, "source == null");
        requireNonNull(transformer, "transformer == null");
        for (R r : source) {
            result.add(transformer.apply(r));
        }
        return result;
    }

    /**
     * Breadcrumb format: msg :: className :: methodName():: InputValue : value, e.g.
     * "URLDecoder.decode() failed for x :: AppUtils :: urlDecode():: InputValue : x".
     */
    public static void logCrashlyticsInput(String className, String value, String methodName, String msg) {
        FirebaseCrashlytics.getInstance().log(msg + " :: " + className + " :: " + methodName + "():: InputValue : " + value);
    }

    /**
     * Same layout as logCrashlyticsInput, with the integer case id in place of the input value.
     */
    public static void logCrashlyticsCase(String className, int caseId, String methodName, String msg) {
        FirebaseCrashlytics.getInstance().log(msg + " :: " + className + " :: " + methodName + "():: Case : " + caseId);
    }

    /**
     * Builds a non-cancelable dialog and keeps it in verifyDialog. Concatenating "" turns a null
     * message into the text "null" instead of leaving the body empty.
     */
    public static void showConfirmDialog(boolean cancelable, Context context, String title, String message, String positiveBtn, String negativeBtn, ActionCallback callback) {
        // Cleared first, so with a null context verifyDialog ends up null and the previous dialog
        // is no longer reachable from dismissVerifyDialog.
        verifyDialog = null;
        if (context != null) {
            AlertDialog.Builder errorDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme));
            errorDialog.setTitle(title);
            errorDialog.setMessage(message + "");
            errorDialog.setCancelable(false);
            errorDialog.setPositiveButton(positiveBtn, (dialog, which) -> {
                dialog.cancel();
                if (callback != null) {
                    callback.onPositiveClick();
                }
            });
            // The negative button is added only when its label is non-empty, so an empty label
            // gives a one-button dialog.
            if (!TextUtils.isEmpty(negativeBtn))
                errorDialog.setNegativeButton(negativeBtn, (dialog, which) -> {
                    dialog.cancel();
                    if (callback != null) {
                        callback.onNegativeClick();
                    }
                });
            // Stored before show() so dismissVerifyDialog and resetState can close this dialog
            // later.
            verifyDialog = errorDialog.create();
            verifyDialog.show();
        }
    }

    /**
     * A null or empty title falls back to the app name. The dialog is cancelable, and any
     * exception while building or showing it is logged, not thrown.
     */
    public static void showTitledDialog(Context context, String title, String message) {
        if (context == null) {
            return;
        }
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme));
            dialog.setMessage(message);
            dialog.setTitle((title == null || title.isEmpty()) ? context.getString(R.string.app_name_full) : title);
            dialog.setCancelable(true);
            dialog.setPositiveButton(android.R.string.ok, (dialog1, which) -> dialog1.dismiss());
            Dialog d = dialog.create();
            // ADJUST_RESIZE lets the window shrink when the soft keyboard opens instead of being
            // covered by it.
            if (d.getWindow() != null) {
                d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            d.show();
        } catch (Exception e) {
            Logger.error(TAG, "Error showing dialog: Utils" + e);
        }

    }

    /**
     * Like showTitledDialog but the title is always the app name.
     */
    public static void showInfoDialog(Context context, String message) {
        if (context == null) {
            return;
        }
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme));
            dialog.setMessage(message);
            dialog.setTitle(R.string.app_name_full);
            dialog.setCancelable(true);
            dialog.setPositiveButton(android.R.string.ok, (dialog1, which) -> dialog1.dismiss());
            Dialog d = dialog.create();
            if (d.getWindow() != null) {
                d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            d.show();
        } catch (Exception e) {
            Logger.error(TAG, "Error showing dialog: Utils" + e);
        }

    }

    /**
     * Not cancelable, so OK is the only way to close the dialog, and the callback's positive
     * method runs after it is dismissed.
     */
    public static void showDialogWithCallback(Context context, String message, ActionCallback action) {
        if (context == null) {
            return;
        }
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme));
            dialog.setMessage(message);
            dialog.setTitle(R.string.app_name_full);
            dialog.setCancelable(false);
            dialog.setPositiveButton(android.R.string.ok, (dialog1, which) -> {
                dialog1.dismiss();
                if (action != null) {
                    action.onPositiveClick();
                }
            });
            Dialog d = dialog.create();
            if (d.getWindow() != null) {
                d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            d.show();
        } catch (Exception e) {
            Logger.error(TAG, "Error showing dialog: Utils" + e);
        }

    }

    /**
     * Returns true only when the dialog was actually shown: a null context or a finishing activity
     * gives false. The context must be an Activity because of the cast below.
     */
    public static boolean showDialogIfActive(Context context, String title, String message, String positiveBtn, String negativeBtn, ActionCallback callback, boolean cancellable) {
        if (context != null) {
            AlertDialog.Builder errorDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme));
            errorDialog.setTitle(title);
            errorDialog.setMessage(message + "");
            errorDialog.setCancelable(cancellable);
            errorDialog.setPositiveButton(positiveBtn, (dialog, which) -> {
                dialog.cancel();
                if (callback != null) {
                    callback.onPositiveClick();
                }
            });
            if (!TextUtils.isEmpty(negativeBtn))
                errorDialog.setNegativeButton(negativeBtn, (dialog, which) -> {
                    dialog.cancel();
                    if (callback != null) {
                        callback.onNegativeClick();
                    }
                });
            Dialog builder = errorDialog.create();
            // The cast throws ClassCastException for a context that is not an Activity.
            if (!((Activity) context).isFinishing()) {
                builder.show();
                return true;
            }
        }
        return false;
    }

    /**
     * Differs from the overload above in two ways: a null or empty title falls back to the app
     * name, and the dialog is never cancelable.
     */
    public static boolean showDialogIfActive(Context context, String title, String message, String positiveBtn, String negativeBtn, ActionCallback callback) {
        if (context != null) {
            AlertDialog.Builder errorDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme));
            errorDialog.setTitle((title == null || title.isEmpty()) ? context.getString(R.string.app_name_full) : title);
            errorDialog.setMessage(message + "");
            errorDialog.setCancelable(false);
            errorDialog.setPositiveButton(positiveBtn, (dialog, which) -> {
                dialog.cancel();
                if (callback != null) {
                    callback.onPositiveClick();
                }
            });
            if (!TextUtils.isEmpty(negativeBtn))
                errorDialog.setNegativeButton(negativeBtn, (dialog, which) -> {
                    dialog.cancel();
                    if (callback != null) {
                        callback.onNegativeClick();
                    }
                });
            Dialog builder = errorDialog.create();
            if (!((Activity) context).isFinishing()) {
                builder.show();
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the text or tag of a gender field to its gender code; falls back to the given default
     * only when the field is empty.
     */
    public static String getGenderCode(EditText editText, String defaultCode) {
        // A non-null tag is used as an index into gender_codes. Otherwise the trimmed text is
        // matched without case against gender_texts, and the code at the same index is returned,
        // so the two arrays must be in the same order.
        Object tag = editText.getTag();
        String[] genderCodes = editText.getResources().getStringArray(R.array.gender_codes);
        if (tag == null) {
            String text = getTextOrEmpty(editText);
            // The default applies only to an empty field; non-empty text that matches no entry
            // gives "".
            if (!text.equals("")) {
                defaultCode = "";
            }
            String[] genderTexts = editText.getResources().getStringArray(R.array.gender_texts);
            for (int i = 0; i < genderTexts.length; i++) {
                if (text.equalsIgnoreCase(genderTexts[i])) {
                    return genderCodes[i];
                }
            }
            return defaultCode;
        }
        // The tag must be an Integer within the array's range, or the cast or the index throws.
        return genderCodes[(Integer) tag];
    }

    /**
     * Categories with null or empty results are skipped; the others contribute their results in
     * order, each labelled with its category's gene name.
     */
    public static List<GeneSnpResult> flattenGeneSnpResults(List<GeneCategory> geneCategories) {
        List<GeneSnpResult> flatList = new ArrayList<>();

        for (GeneCategory category : geneCategories) {
            List<GeneSnpResult> snpResults = category.getGeneSnpResults();
            if (snpResults != null && !snpResults.isEmpty()) {
                for (GeneSnpResult result : snpResults) {
                    // This changes the result objects in place, so the gene name is also visible
                    // through the category's own list.
                    result.setGeneName(category.getGeneName());
                }
                flatList.addAll(category.getGeneSnpResults());
            }
        }
        return flatList;
    }

    /**
     * Returns null when the error or its message is null. Otherwise the first field name, if
     * present, becomes a title.
     */
    public static ShopifyUserError toShopifyUserError(Storefront.UserError userError) {
        ShopifyUserError error = null;
        if ((userError != null) && (userError.getMessage() != null)) {
            error = new ShopifyUserError();
            error.setMessage(userError.getMessage());
            if (userError.getField() != null) {
                String field = AppUtils.firstOrNull(userError.getField());
                if (field != null && !TextUtils.isEmpty(field)) {
                    String title = "";
                    // A space is inserted before each uppercase letter and the first character is
                    // then upper-cased, so "firstName" becomes "first Name" and then "First Name".
                    for (int i = 0; i < field.length(); i++) {
                        char ch = field.charAt(i);
                        if (Character.isUpperCase(ch)) {
                            title += " " + ch;
                        } else {
                            title += ch + "";
                        }
                    }
                    error.setTitle(title.substring(0, 1).toUpperCase() + title.substring(1));
                }
            }
        }
        return error;
    }

    /**
     * Returns null for a null list, an empty list, or when the first element is itself null.
     */
    public static <T> T firstOrNull(List<T> source) {
        return (source == null || source.isEmpty()) ? null : source.get(0);
    }

    /**
     * Puts the drawable between the two texts and makes that drawable clickable; any null argument
     * except the span leaves the view unchanged.
     */
    public static void setIconTextLink(TextView sourceTv, Drawable drawable, String text1, String text2, ClickableSpan spannableSpan) {
        if ((sourceTv == null) || (drawable == null) || (text1 == null) || (text2 == null)) {
            return;
        }
        // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic size
        // first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image replaces the middle of the three spaces: for text1 "Tap" (length 3),
        // startValue is 4, and in "Tap   more" characters 3, 4 and 5 are spaces, so the image and
        // the click target both cover character 4.
        int startValue = text1.length() + 1;
        SpannableString ss = new SpannableString(text1 + "   " + text2);
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        ss.setSpan(imageSpan, startValue, startValue + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(spannableSpan, startValue, startValue + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the span draws
        // but never receives clicks.
        sourceTv.setMovementMethod(LinkMovementMethod.getInstance());
        sourceTv.setText(ss);
    }

    /**
     * Null or empty text gives "". Base64.DEFAULT wraps lines and ends with a newline, so "hi"
     * gives "aGk=\n". Bytes come from the platform default charset.
     */
    public static String base64Encode(String text) {
        byte[] data = new byte[0];
        if (!TextUtils.isEmpty(text))
            data = Base64.encode(text.getBytes(), Base64.DEFAULT);
        return new String(data);
    }

    /**
     * Null or empty text gives "". Malformed input makes Base64.decode throw
     * IllegalArgumentException, which is not caught here.
     */
    public static String base64Decode(String text) {
        byte[] data = new byte[0];
        if (!TextUtils.isEmpty(text))
            data = Base64.decode(text.getBytes(), Base64.DEFAULT);
        return new String(data);
    }

    /**
     * Uses the default locale's digits, so a locale with its own numerals formats 42 with those
     * numerals rather than ASCII digits.
     */
    public static String formatInt(int value) {
        return String.format(Locale.getDefault(), "%d", value);
    }

    /**
     * Before Lollipop the tag is assembled by hand, so an empty country gives "en-", where
     * toLanguageTag would give "en".
     */
    public static String getLocaleTag() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Locale.getDefault().toLanguageTag();
        } else {
            return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        }
    }

    /**
     * Shows a long snackbar in the error color over the activity's content view with a custom
     * layout, unless one is already on screen. Any exception, including a null activity, is
     * recorded through logException instead of being thrown.
     */
    public static void showSnackbar(Activity activity, String message) {
        try {
            Snackbar snackbar = Snackbar
                    .make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
            // snackbarEnabled blocks a second snackbar while one is attached and for 500 ms after
            // it leaves.
            if (!snackbar.isShownOrQueued() && snackbarEnabled) {
                View sbView = snackbar.getView();
                sbView.setPadding(0, 0, 0, 0);
                sbView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        snackbarEnabled = false;
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        // The short delay before re-enabling keeps a call made right as one
                        // snackbar closes from showing another at once.
                        new Handler().postDelayed(() -> snackbarEnabled = true, 500);
                    }
                });
                sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_error_dark));
                LayoutInflater inflater = LayoutInflater.from(activity);
                // The snackbar's default children are removed and replaced with this inflated
                // layout, so the message must be set on tv_msg in the new layout.
                View snackView = inflater.inflate(R.layout.custom_snack_bar, null);
                snackbar.getView().setPadding(0, 0, 0, 0);
                ((ViewGroup) sbView).removeAllViews();
                ((ViewGroup) sbView).addView(snackView);
                TextView textViewTop = (TextView) snackView.findViewById(R.id.tv_msg);
                textViewTop.setText(message);
                snackbar.show();
            }
        } catch (Exception e) {
            // Failures go to Crashlytics only; the caller sees no error and no snackbar.
            logException(e);
        }
    }

    /*
     * The names the screens call for the helpers above, each leading to the helper that does the
     * same thing.
     */

    public static String getText(EditText editText) {
        // The result is trimmed, and a null view gives "".
        return getTextOrEmpty(editText);
    }

    /**
     * Returns the untrimmed field text only when it differs from the trimmed original.
     */
    public static String getChangedTextOrDefault(EditText editText, String originalValue) {
        return getTextIfChanged(editText, originalValue);
    }

    /**
     * Base64 with line wrapping and a trailing newline.
     */
    public static String encode(String text) {
        return base64Encode(text);
    }

    /**
     * Leaves the field empty with the cursor at position 0.
     */
    public static void clearText(EditText editText) {
        setTextAndCursorStart(editText, "");
    }

    /**
     * The text and underline turn dark red after ERROR_HIGHLIGHT_DELAY, not at once.
     */
    public static void highlightError(EditText editText) {
        setErrorState(editText);
    }

    /**
     * Also clears any error tint on the underline.
     */
    public static void setFieldColor(EditText editText, int colorResId) {
        setTextColorResource(editText, colorResId);
    }

    public static SpannableStringBuilder getTitle(Context context) {
        return getLifeProfileTitle(context);
    }

    public static SpannableStringBuilder getColoredSpannable(Context context, String word, int start, int end, int color1Res, int color2Res) {
        return buildColoredSpan(context, word, start, end, color1Res, color2Res);
    }

    public static SpannableStringBuilder buildBoldSpan(Context context, String prefix, String first, String second, String suffix) {
        return buildNameHighlightedText(context, prefix, first, second, suffix);
    }

    /**
     * Always uses LENGTH_LONG.
     */
    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    /**
     * Reuses an existing snackbar; the styled snackbar from showSnackbar(Activity, String) is not
     * involved.
     */
    public static void showSnackbar(Snackbar snackbar, String messageToShow) {
        setSnackbarMessage(snackbar, messageToShow);
    }

    /**
     * The title is always the app name, and the dialog is cancelable.
     */
    public static void showAlert(Context context, String message) {
        showInfoDialog(context, message);
    }

    /**
     * The dialog can only be closed with OK.
     */
    public static void showMessageDialog(Context context, String message, ActionCallback action) {
        showDialogWithCallback(context, message, action);
    }

    /**
     * Returns true only when the dialog was shown; the dialog is not cancelable.
     */
    public static boolean showAlertDialog(Context context, String title, String message, String positiveBtn, String negativeBtn, ActionCallback callback) {
        return showDialogIfActive(context, title, message, positiveBtn, negativeBtn, callback);
    }

    /**
     * Identical to showAlertDialog, through the same overload.
     */
    public static boolean showConfirmationDialog(Context context, String title, String message, String positiveBtn, String negativeBtn, ActionCallback callback) {
        return showDialogIfActive(context, title, message, positiveBtn, negativeBtn, callback);
    }

    /**
     * Only this path lets the caller choose whether the dialog is cancelable.
     */
    public static boolean showUpdateDialog(Context context, String title, String message, String positiveBtn, String negativeBtn, ActionCallback callback, boolean cancellable) {
        return showDialogIfActive(context, title, message, positiveBtn, negativeBtn, callback, cancellable);
    }

    /**
     * The dialog is kept in verifyDialog so resetState can close it.
     */
    public static void showDialog(boolean cancelable, Context context, String title, String message, String positiveBtn, String negativeBtn, ActionCallback callback) {
        showConfirmDialog(cancelable, context, title, message, positiveBtn, negativeBtn, callback);
    }

    /**
     * This overload differs from the other showConfirmDialog overloads by its parameters and leads
     * to the checkbox-gated terms dialog.
     */
    public static void showConfirmDialog(Context context, ActionCallback terms) {
        showNyTermsDialog(context, terms);
    }

    public static void showNyComplianceDialog(Context context, ActionCallback terms) {
        showNyTermsDialog(context, terms);
    }

    /**
     * Leads to the agreement dialog that sizes itself to half the screen height.
     */
    public static void showConfirmDialog(Activity activity, String name, String address, ActionCallback terms) {
        showWhiteLabelAgreement(activity, name, address, terms);
    }

    /**
     * The list must be non-empty.
     */
    public static void showShareDataDialog(Activity activity, ArrayList<Organization> organizations, ActionCallback terms) {
        showWhiteLabelProductList(activity, organizations, terms);
    }

    public static void logUnhandledCase(String className, int caseId, String methodName, String msg) {
        logCrashlyticsCase(className, caseId, methodName, msg);
    }

    /**
     * Does everything logout does: clears the stored session, the analytics user and the
     * notifications.
     */
    public static void clearSession(Context context) {
        logout(context);
    }

    /**
     * A new verification link makes the "check your mail" dialog out of date.
     */
    public static void resetState() {
        dismissVerifyDialog();
    }

    public static void hideKeyboard(Activity activity) {
        // When nothing has focus, the decor view's window token is used so the keyboard can still
        // be hidden.
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * The closing screen slides out to the right as the one below comes back.
     */
    public static void overrideExitTransition(Activity activity) {
        // overridePendingTransition takes effect only when called right after finish() or
        // startActivity().
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
