/*
 * Shows a product's report categories in one list, then the picked category's genes in that same
 * list; a CategoryPresenter calls back the show methods with the loaded data. items is the
 * adapter's backing list and is swapped wholesale on each switch. showingGenes records which kind
 * it holds, so back can return from genes to the saved categories without reloading, or else leave
 * the screen. Loads start only when a connection is present. Picking a gene forwards its ids to
 * the listener.
 */
package com.torrara.lifeprofile.features.report.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.report.adapter.CategoryAdapter;
import app.report.presenter.CategoryPresenter;
import app.report.view.CategoryView;
import app.util.AppUtils;
import app.util.NetworkUtils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.report.Category;
import com.torrara.lifeprofile.network.response.report.GeneSnpResult;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Category report of a product (action 16, bundle productID:int, productName): its categories;
 * a category shows its genes, and a gene with a result opens its SNP report (action 8). Back on the
 * genes returns to the categories.
 */
public final class CategoryInfoFragment extends Orig3nToolbarFragment implements CategoryView {

    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced, and each refill is followed by notifyDataSetChanged.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Copy of the last categories loaded, kept so that back from the genes view can redraw them
     * without a network call.
     */
    private List<Category> categories = new ArrayList<>();
    private CategoryPresenter presenter;
    private CategoryAdapter adapter;
    private Unbinder unbinder;
    private int productId;
    private String productName;
    /**
     * True while items holds genes rather than categories; goBack reads it to choose between
     * redrawing categories and leaving.
     */
    private boolean showingGenes;

    public static CategoryInfoFragment newInstance(Bundle args) {
        CategoryInfoFragment fragment = new CategoryInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        presenter = new CategoryPresenter();
        presenter.attachView(this);
        adapter = new CategoryAdapter(items, this::openCategory, this::openGene);
        RecyclerView list = view.findViewById(R.id.rv_categories);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        view.findViewById(R.id.iv_toolbar_back).setOnClickListener(v -> goBack());
        // Without arguments, productId stays 0 and productName stays null, and the load below then
        // still runs for product 0.
        if (getArguments() != null) {
            productId = getArguments().getInt("productID");
            productName = getArguments().getString("productName");
        }
        showCenterTitle(productName);
        // When offline, the true flag makes NetworkUtils show its no-internet toast and nothing is
        // loaded.
        if (NetworkUtils.isConnected(view.getContext(), true)) {
            presenter.loadCategories(productId);
        }
    }

    private void openCategory(int position, Category category) {
        if (NetworkUtils.isConnected(getContext(), true)) {
            // The title changes at once, while the genes arrive later through showCategoryGenes.
            showCenterTitle(category.getCategoryName());
            presenter.loadCategoryGenes(productId, category.getId());
        }
    }

    private void openGene(int position, GeneSnpResult gene) {
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("productID", productId);
            bundle.putString("geneName", gene.getGeneName());
            bundle.putInt("snpId", gene.getId());
            // The receiver gets the product id, gene name and SNP id it needs for the SNP report
            // screen.
            listener.onActionRequested(8, bundle);
        }
    }

    private void goBack() {
        // From genes, back restores the product title and the saved categories; from categories,
        // it asks the listener for action 6 to leave.
        if (showingGenes) {
            showCenterTitle(productName);
            showCategories(categories);
        } else if (listener != null) {
            listener.onActionRequested(6, null);
        }
    }

    @Override
    public void showCategories(List<Category> categories) {
        // A copy is stored so that later changes to the caller's list cannot alter what back
        // restores; when goBack passes this.categories in again, it is simply copied once more.
        this.categories = new ArrayList<>(categories);
        showingGenes = false;
        items.clear();
        items.addAll(categories);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCategoryGenes(List<GeneSnpResult> genes) {
        showingGenes = true;
        items.clear();
        items.addAll(genes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        hideProgress();
    }

    @Override
    public void hideLoading() {
        retryAction();
    }

    @Override
    public void showContent() {
        retryAction();
    }

    @Override
    public void showNetworkError() {
        retryAction();
        showLongToast(getString(R.string.server_error_message));
    }

    @Override
    public void showMessage(String message) {
        retryAction();
        AppUtils.showInfoDialog(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) unbinder.unbind();
        // The presenter is detached only when it still holds this fragment as its view.
        if (presenter != null && presenter.isViewAttached(this)) presenter.detachView(this);
        super.onDestroyView();
    }
}
