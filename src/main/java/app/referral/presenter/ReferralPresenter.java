/*
 * Presenter for the referral screen that sits between ReferralActionView and ReferralRepository.
 * It implements ReferralContentView, and prepareView hands the repository and this presenter to
 * setModelAndListener, so repository results come back here. Each result becomes hideLoading plus
 * a show call on the screen. On errors it falls back to stored content; the body of a 400 response
 * is parsed as Referrals, then stored and shown.
 */
package app.referral.presenter;

import android.content.Context;

import app.referral.model.ReferralRepository;
import app.referral.view.ReferralActionView;
import app.referral.view.ReferralContentView;
import app.logging.Logger;
import app.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.torrara.lifeprofile.network.response.referrals.Content;
import com.torrara.lifeprofile.network.response.referrals.Referrals;

import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import yml.com.baselibrary.base.BasePresenter;

public final class ReferralPresenter extends BasePresenter<ReferralActionView, Referrals> implements ReferralContentView {

    private final ReferralRepository repository;

    public ReferralPresenter(Context context) {
        this.repository = new ReferralRepository(context);
    }

    @Override
    public void showInvitePage(Content content) {
        if (getView() != null) {
            getView().hideLoading();
            getView().showInviteContent(content);
        }
    }

    @Override
    public void showReferralContent(Content content) {
        if (getView() != null) {
            getView().hideLoading();
            getView().showReferralDetails(content);
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(repository, this);
    }

    /**
     * Reloads the stored referral content, which ends in showInvitePage; nothing happens while no
     * view is attached.
     */
    public void refreshReferrals(boolean cache) {
        if (getView() != null) {
            repository.fetchReferralContent();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A 400 is read as carrying referral data in its body. Any other HTTP status falls back to
        // stored content without telling the screen, while a non-HTTP failure both falls back and
        // goes to AppUtils.handleError.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            if (httpException.code() == 400) {
                handleHttpError(httpException);
            } else {
                refreshReferrals(false);
            }
        } else {
            refreshReferrals(false);
            AppUtils.handleError(throwable, getView());
        }
    }

    /**
     * Parses the error body with JSONObject first, so malformed text fails with JSONException. It
     * then re-serializes the object and maps it to Referrals with Gson, stores the result and
     * shows it as cached content. A null body is ignored.
     */
    private void handleHttpError(HttpException httpException) {

        // Get the response body from the error response
        ResponseBody errorBody = httpException.response().errorBody();

        // If the error body is not null, parse the JSON content
        if (errorBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(errorBody.string());

                Referrals referrals = new Gson().fromJson(new JsonParser().parse(jsonObject.toString()), Referrals.class);
                repository.cacheReferrals(referrals);
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showCachedContent(referrals.getContent());
                }
            } catch (JSONException e) {
                // Failure paths check the view before use, like the success path.
                Logger.error(TAG, "JSON Parsing error " + e);
                if (getView() != null) getView().hideLoading();
            } catch (IOException e) {
                Logger.error(TAG, "IOException error " + e);
                if (getView() != null) getView().hideLoading();
            }
        }
    }

    /**
     * Asks the API for one page of referrals; the result arrives in showReferralContent and errors
     * arrive in onError. With no view attached, no request is made.
     */
    public void fetchReferrals(String userId, Integer pageNo, Integer pageSize) {
        if (getView() != null) {
            repository.fetchReferrals(userId, pageNo, pageSize);
        }
    }

    public static final String TAG = "a";


}
