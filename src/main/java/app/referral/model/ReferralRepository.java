/*
 * Loads referral data from the API and from the local database and reports each result to its
 * listener, which it casts to ReferralContentView. API results reach onResult, which shows the
 * content and, when flagged as cache, stores it through cacheReferrals. fetchReferralContent reads
 * the stored contents back and shows the first one as the invite page. Every failure goes to the
 * listener's onError when a listener is set.
 */
package app.referral.model;

import android.content.Context;

import app.referral.view.ReferralContentView;
import app.util.AppUtils;

import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.referrals.Content;
import com.torrara.lifeprofile.network.response.referrals.Referrals;

import io.reactivex.Observable;

import java.util.List;

import lib.core.rx.callback.ActionCallback;
import lib.net.callback.ResultCallback;

import yml.com.baselibrary.base.BaseRepository;

public final class ReferralRepository extends BaseRepository<Referrals> implements ResultCallback<Referrals> {

    private final Orig3nApiService api = new Orig3nApiService();
    private Orig3nDatabase database;

    public ReferralRepository(Context context) {
        this.database = Orig3nDatabase.getInstance(context);
    }

    /**
     * Every callback goes through this cast, so the repository's listener must implement
     * ReferralContentView; a null listener makes the callbacks skip their work.
     */
    private ReferralContentView getView() {
        return (ReferralContentView) getListener();
    }

    @Override
    public void onError(Throwable throwable) {
        if (getView() != null) {
            getView().onError(throwable);
        }
    }

    public void fetchReferralContent() {
        database.referralDao().getContents()
                .compose(this.applyQuerySchedulers())
                .subscribe(resultObserver(new ResultCallback<List<Content>>() {
                    @Override
                    public void onResult(List<Content> referralContents, boolean cache) {
                        // With no view, or no query result, there is nothing to show and the
                        // result is dropped.
                        if (getView() == null || referralContents == null) {
                            return;
                        }

                        // Only the first stored Content is shown as the invite page.
                        Content content = AppUtils.firstOrNull(referralContents);
                        getView().showInvitePage(content);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() != null) {
                            getView().onError(throwable);
                        }
                    }
                }));
    }

    public void fetchReferrals(String userId, Integer pageNo, Integer pageSize) {
        api.getReferrals(userId, pageNo, pageSize)
                .subscribe(resultObserver(this));
    }

    public void cacheReferrals(Referrals referrals) {
        // A response missing any link down to the invite page is not written at all.
        if (referrals == null
                || referrals.getContent() == null
                || referrals.getContent().getReferralContent() == null
                || referrals.getContent().getReferralContent().getInvitePage() == null) {
            return;
        }

        // The insert is wrapped in fromCallable so it runs on the schedulers applySchedulers sets;
        // it returns true because RxJava does not allow a null emission.
        Observable.fromCallable(() -> {
                    database.referralDao().insert(referrals.getContent());
                    return true;
                })
                .compose(applySchedulers())
                .subscribe(actionObserver(new ActionCallback() {
                    @Override
                    public void onError(Throwable throwable1) {
                        if (getView() != null) {
                            getView().onError(throwable1);
                        }
                    }

                    // Nothing is reported once the content is stored; only failures reach the
                    // view.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void onResult(Referrals model, boolean isCache) {
        if (getView() != null) {
            getView().showReferralContent(model.getContent());
            if (isCache) {
                cacheReferrals(model);
            }
        }
    }


}
