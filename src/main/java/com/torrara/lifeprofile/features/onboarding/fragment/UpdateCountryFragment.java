/*
 * Drives a country-selection screen. Tapping the text field opens a scrolling list of countries
 * fetched by one presenter, and picking an entry asks a second presenter to validate it. The Next
 * button asks for confirmation before the chosen country code is sent to the server. Three
 * presenters share this fragment as their view and call back into it. Those callbacks toggle the
 * Next button and show info dialogs, and showDialog branches on a stored terms flag to either
 * fetch the profile or leave for the terms screen. Presenters are attached in initViews and
 * detached in onDestroyView.
 */
package com.torrara.lifeprofile.features.onboarding.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.country.adapter.CountryAdapter;
import app.auth.presenter.CountryListPresenter;
import app.auth.presenter.CountryPresenter;
import app.auth.view.CountrySelectionView;
import app.auth.view.DialogView;
import app.profile.update.ProfileCompletionPresenter;
import app.client.core.features.profile.view.ProfileUpdateView;
import app.listener.ActionCallback;
import app.listener.IndexedCallback;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.Prefs;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.network.response.updatecountry.Country;
import com.torrara.lifeprofile.support.Orig3nBaseFragment;
import com.torrara.lifeprofile.support.CustomButton;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public final class UpdateCountryFragment extends Orig3nBaseFragment implements DialogView, IndexedCallback<Country>, ProfileUpdateView, CountrySelectionView {

    private Unbinder unbinder;
    private CountryPresenter countryPresenter;
    private CountryListPresenter countrySearchPresenter;
    @BindView(R.id.tv_title)
    CustomTextView mTvTitle;
    @BindView(R.id.tv_subtitle)
    CustomTextView mTvSubtitle;
    @BindView(R.id.et_country)
    CustomEditText mEtCountry;
    @BindView(R.id.btn_next)
    CustomButton mBtnNext;
    @BindView(R.id.rv_country)
    RecyclerView mRvCountry;
    /**
     * Backing list handed to countryAdapter; showCountryChoices replaces its contents in place so
     * the adapter keeps the same reference.
     */
    private List<Country> countries;
    private CountryAdapter countryAdapter;
    /**
     * Last item picked from the list. It stays null until select receives a non-null item, and
     * confirmCountrySelection does nothing while it is null.
     */
    private com.torrara.lifeprofile.network.response.updatecountry.Country selectedCountry;

    private ProfileCompletionPresenter profilePresenter;

    /**
     * Reads the stored flag: exactly 1 fetches the profile, passing current network availability
     * as the middle argument; any other value, such as 0, goes to navigateToTos instead.
     */
    private void checkTosThenNavigate() {
        int tos_accepted = Prefs.getInt("user_accepted_tos");
        if (tos_accepted == 1) {
            profilePresenter.fetchProfile(true, NetworkUtils.isNetworkAvailable(getContext()), true);
        } else {
            navigateToTos();
        }
    }

    /**
     * Each navigate method does nothing when no listener is set, so a callback arriving without a
     * listener is ignored.
     */
    @Override
    public void navigateToHome() {
        if (this.listener != null) {
            this.listener.navigate(48, null);
        }
    }

    private void navigateToTos() {
        if (this.listener != null) {
            this.listener.navigate(41, null);
        }
    }

    @Override
    public void navigateToLogin() {
        if (this.listener != null) {
            this.listener.navigate(2, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_country_selection, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Bindings are released first, then each presenter is detached only if it still holds this
        // view, and the superclass runs last.
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (this.countryPresenter.isViewAttached(this)) {
            countryPresenter.detachView(this);
        }
        if (this.countrySearchPresenter.isViewAttached(this)) {
            countrySearchPresenter.detachView(this);
        }
        if (this.profilePresenter.isViewAttached(this)) {
            profilePresenter.detachView(this);
        }

        super.onDestroyView();
    }

    @Override
    public void showDialogError() {
        mBtnNext.setEnabled(false);
    }

    /**
     * Tapping the field shows the list and tapping the main layout hides it; any other id is
     * logged through the crash reporter with the action-error string.
     */
    @OnClick({R.id.et_country, R.id.btn_next, R.id.rl_main})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.btn_next: {
                confirmCountrySelection();
                break;
            }
            case R.id.et_country: {
                mRvCountry.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rl_main: {
                mRvCountry.setVisibility(View.GONE);
                break;
            }
            default: {
                AppUtils.logCrashlyticsCase(UpdateCountryFragment.class.getSimpleName(), view.getId(), "onViewClicked", getString(R.string.action_perform_err));
            }
        }
    }

    /**
     * Null items are ignored. A pick fills the field, remembers the country, hides the list and
     * asks countryPresenter to validate the name. Next stays disabled until one of the callbacks
     * that enable it runs.
     */
    @Override
    public void select(int position, Country item) {
        if(item != null) {
            mEtCountry.setText(item.getCountryName());
            this.selectedCountry = item;
            mRvCountry.setVisibility(View.GONE);
            this.countryPresenter.validateCountry(selectedCountry.getCountryName());
        }
    }

    /**
     * Shows a yes/no dialog naming the country. The server update is started from the onCancel
     * callback, and onConfirm does nothing.
     */
    private void confirmCountrySelection() {
        if(this.selectedCountry != null) {
            String message = getString(R.string.country_selection_dialog_text, this.selectedCountry.getCountryName());
            AppUtils.showDialogIfActive(getContext(), getString(R.string.app_name_full), message, getString(R.string.yes), getString(R.string.no), new ActionCallback() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {
                    UpdateCountryFragment.this.updateCountryOnServer();
                }
            });
        }
    }

    /**
     * Sends the country code rather than the displayed name, and relies on selectedCountry being
     * set, which confirmCountrySelection checks before showing the dialog.
     */
    public void updateCountryOnServer() {
        countryPresenter.updateCountry(selectedCountry.getCountryCode());
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        retryAction();
    }

    /**
     * The error and message callbacks all re-enable Next, so the user can try again after the
     * dialog.
     */
    @Override
    public void showNetworkError() {
        mBtnNext.setEnabled(true);
        AppUtils.showInfoDialog(getContext(), getString(R.string.server_error_message));
    }

    @Override
    public void showContent() {
        mBtnNext.setEnabled(true);
        AppUtils.showInfoDialog(getContext(), getString(R.string.internet_error_message));
    }

    @Override
    public void showCountryChoices(List<Country> countries) {
        this.countries.clear();
        this.countries.addAll(countries);
        this.countryAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        this.mBtnNext.setEnabled(true);
        AppUtils.showInfoDialog(getContext(), message);
    }

    /**
     * Shows nothing itself; it only runs the terms check and the navigation that follows from it.
     */
    @Override
    public void showDialog() {
        checkTosThenNavigate();
    }

    @Override
    public void dismissDialog() {
        mBtnNext.setEnabled(true);
    }

    /**
     * The profile is saved to prefs before the completeness check is requested.
     */
    @Override
    public void onProfileLoaded(Profile profile) {
        Prefs.saveProfile(getContext(), profile);
        profilePresenter.checkProfileComplete(profile);
    }

    /**
     * Wires each presenter to this fragment and sets the title. Next starts disabled. It then
     * requests the country load and attaches a vertical list backed by countries.
     */
    @Override
    protected void initViews(View view) {
        this.countryPresenter = new CountryPresenter(view.getContext());
        this.countryPresenter.attachView(this);
        this.countrySearchPresenter = new CountryListPresenter(view.getContext());
        this.countrySearchPresenter.attachView(this);
        this.profilePresenter = new ProfileCompletionPresenter(view.getContext());
        this.profilePresenter.attachView(this);
        mBtnNext.setEnabled(false);
        this.mTvTitle.setText(AppUtils.getLifeProfileTitle(view.getContext()));

        this.countrySearchPresenter.loadCountries(true, true);
        this.countries = new ArrayList();
        this.countryAdapter = new CountryAdapter(this.countries, this);
        mRvCountry.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRvCountry.setAdapter(this.countryAdapter);
    }

}
