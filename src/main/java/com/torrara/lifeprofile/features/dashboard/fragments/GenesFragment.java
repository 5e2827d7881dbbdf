/*
 * Shows a searchable, pull-to-refresh list of gene SNP entries and hands retry and item events to
 * the host. initViews builds the genes list and the adapter around it. onViewCreated attaches the
 * two presenters, and results come back through showGeneSnpList, which refills that list and can
 * ask the presenter to load again. A refresh needs the fragment to be visible and to have a view,
 * so refreshGenes records a pending request in refreshPending, which onViewCreated and
 * setUserVisibleHint replay later. Search text filters the adapter, and clearing the field returns
 * it to the full list.
 */
package com.torrara.lifeprofile.features.dashboard.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import app.ui.listener.ActionListener;
import app.ui.listener.BundleListener;
import app.ui.presenter.GeneSnpsPresenterImpl;
import app.ui.presenter.GenesPresenterImpl;
import app.view.GeneSnpListView;
import app.util.NetworkUtils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.dashboard.adapters.GeneListAdapter;
import com.torrara.lifeprofile.network.response.dashboard.GeneSNPs;
import com.torrara.lifeprofile.support.BaseSnackbarFragment;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public final class GenesFragment extends BaseSnackbarFragment implements GeneSnpListView, ActionListener,
        BundleListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Loads the gene list; its isRefreshing flag picks the branch showGeneSnpList takes and
     * decides whether it requests another load.
     */
    private GenesPresenterImpl genesPresenter;
    private GeneSnpsPresenterImpl geneSnpsPresenter;
    /**
     * Assigned only in initViews and passed to GeneListAdapter as the same instance, so
     * showGeneSnpList clears and refills it before notifying the adapter; it stays null until
     * initViews runs.
     */
    private List<GeneSNPs> genes;
    private GeneListAdapter adapter;
    /**
     * Set when refreshGenes is called while the fragment is hidden or has no view, and cleared
     * once a refresh actually starts.
     */
    private boolean refreshPending;
    private Unbinder unbinder;

    @BindView(R.id.et_search_gene_text)
    CustomEditText mEtSearchGeneText;
    @BindView(R.id.rv_genes)
    RecyclerView mRvGenes;
    @BindView(R.id.srl_genes)
    SwipeRefreshLayout mSrlGenes;
    @BindView(R.id.iv_close_icon)
    ImageView mIvCloseIcon;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    @BindView(R.id.tv_retry)
    CustomTextView mTvRetry;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both presenters are attached here and detached in onDestroyView, so they stay bound only
        // while the view exists.
        genesPresenter = new GenesPresenterImpl(getContext());
        genesPresenter.attachView(this);
        geneSnpsPresenter = new GeneSnpsPresenterImpl(getContext());
        geneSnpsPresenter.attachView(this);
        mSrlGenes.setOnRefreshListener(this);
        mSrlGenes.setColorSchemeResources(R.color.colorPrimary);
        // refreshGenes still checks visibility, so if the fragment is hidden here the flag stays
        // set until setUserVisibleHint reports it visible.
        if (refreshPending) {
            refreshGenes(true);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gene, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showContent() {
        retryAction();
    }

    public void refreshGenes(boolean isManualRefresh) {
        // Defer the refresh until the fragment can show it
        if (getUserVisibleHint() && getView() != null) {
            refreshPending = false;
            mSrlGenes.setRefreshing(true);
            // setText fires the text watcher, so afterGeneTextEntered runs with empty text and
            // restores the unfiltered list before new data arrives.
            mEtSearchGeneText.setText("");
            // The presenter gets the current network state and whether the user asked for this
            // refresh.
            genesPresenter.handleResult(NetworkUtils.isNetworkAvailable(getContext()), isManualRefresh);
        } else {
            refreshPending = true;
        }
    }

    @Override
    public void showNetworkError() {
        retryAction();
        showLongToast(getString(R.string.server_error_message));
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.checkNetworkWithAlert(getContext(), true)) {
            mLlError.setVisibility(View.GONE);
            mRvGenes.setVisibility(View.VISIBLE);
            mEtSearchGeneText.setText("");
            refreshGenes(true);
        } else {
            // Without a network no load is started, so the spinner turned on by the swipe gesture
            // would otherwise keep running.
            mSrlGenes.setRefreshing(false);
        }
    }

    /**
     * Runs after every edit of the search field. Text of only spaces is not empty, so it is
     * filtered as an empty string and the close icon is shown; for example "  ab " is filtered on
     * "ab".
     */
    @OnTextChanged
    public void afterGeneTextEntered(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
            mEtSearchGeneText.setHint(getString(R.string.hint_search_products));
            adapter.resetList();
            mIvCloseIcon.setVisibility(View.GONE);
        } else {
            if (adapter != null) {
                adapter.getFilter().filter(editable.toString().trim());
            }
            mIvCloseIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String str) {
        retryAction();
    }

    /**
     * Ends both the page progress and the swipe spinner and puts the list back in place of the
     * error panel; showGeneSnpList calls it before asking for genes again after an empty result.
     */
    @Override
    public void showLoading() {
        hideProgress();
        mSrlGenes.setRefreshing(false);
        mLlError.setVisibility(View.GONE);
        mRvGenes.setVisibility(View.VISIBLE);
    }

    /**
     * For a null or empty result the error panel replaces the list, and the spinner is left
     * running only while the presenter is still refreshing. A non-empty result is copied into
     * genes, handed to the adapter, and the spinner is stopped.
     */
    @Override
    public void showGeneSnpList(List<GeneSNPs> geneSNPsList) {
        genes.clear();
        if (genesPresenter.isRefreshing() && (geneSNPsList == null || geneSNPsList.isEmpty())) {
            mLlError.setVisibility(View.VISIBLE);
            mRvGenes.setVisibility(View.GONE);
        } else if (geneSNPsList != null && !geneSNPsList.isEmpty()) {
            mLlError.setVisibility(View.GONE);
            mRvGenes.setVisibility(View.VISIBLE);
            genes.addAll(geneSNPsList);
            adapter.setAllGenes(geneSNPsList);
            adapter.notifyDataSetChanged();
            hideError();
            mSrlGenes.setRefreshing(false);
        } else if (!genesPresenter.isRefreshing() && (geneSNPsList == null || geneSNPsList.isEmpty())) {
            mLlError.setVisibility(View.VISIBLE);
            mRvGenes.setVisibility(View.GONE);
            mSrlGenes.setRefreshing(false);
        }
        // After a result that arrives while the presenter is idle and a network is present,
        // another load is requested; if that result was empty, showLoading first hides the error
        // panel shown just above.
        if (!genesPresenter.isRefreshing() && NetworkUtils.isNetworkAvailable(getContext())) {
            if (geneSNPsList == null || geneSNPsList.isEmpty()) {
                showLoading();
            }
            genesPresenter.loadGenes(NetworkUtils.isNetworkAvailable(getContext()), mSrlGenes.isRefreshing());
        }
    }

    @Override
    public void scrollToLastItem() {
        mRvGenes.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Bound views are released first, then each presenter is detached only if this fragment is
     * still its view, before the base class tears down.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (genesPresenter.isViewAttached(this)) {
            genesPresenter.detachView(this);
        }
        if (geneSnpsPresenter.isViewAttached(this)) {
            geneSnpsPresenter.detachView(this);
        }
        super.onDestroyView();
    }

    @Override
    public void hideLoading() {
        mSrlGenes.setRefreshing(false);
        retryAction();
    }

    /**
     * Clearing the text also fires afterGeneTextEntered, which hides the close icon.
     */
    @OnClick
    public void onCloseIconClicked() {
        mEtSearchGeneText.setText("");
        adapter.resetList();
    }

    @OnClick
    public void onRetryClicked() {
        // Forwards code 24 to the host only when online and a listener is set; otherwise the
        // no-internet snackbar is shown.
        if (NetworkUtils.isNetworkAvailable(getContext()) && listener != null) {
            listener.onFragmentInteraction(24, null);
        } else {
            showNoInternetSnackbar();
        }
    }

    @Override
    public void onBundleReceived(Bundle args) {
        // Passes the received bundle on to the host under code 36 when a listener is set.
        if (listener != null) {
            listener.onFragmentInteraction(36, args);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pending refresh is replayed as a manual one; a visit with no genes loaded yet starts a
        // non-manual one, and the null check covers the list before initViews has created it.
        if (isVisibleToUser && refreshPending) {
            refreshGenes(true);
        } else if (isVisibleToUser) {
            if (genes == null || genes.isEmpty()) {
                refreshGenes(false);
            }
        }
    }

    @Override
    public void showEmpty2() {
        geneSnpsPresenter.refresh();
    }

    @Override
    public void onDismiss() {
        hideKeyboard2(mEtSearchGeneText);
    }

    @Override
    protected void initViews(View view) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        mRvGenes.setLayoutManager(layoutManager);
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(view.getContext(), layoutManager.getOrientation());
        mRvGenes.addItemDecoration(itemDecoration);
        genes = new ArrayList<>();
        adapter = new GeneListAdapter(genes, this, this);
        mRvGenes.setAdapter(adapter);
        mRvGenes.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hide the keyboard once the user starts dragging the list
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && getActivity() != null && mEtSearchGeneText.isFocused()) {
                    hideKeyboard2(mEtSearchGeneText);
                }
            }
        });
    }
}
