/*
 * Wires CategoryLoader to the category screen. Each load shows the spinner, and the answers come
 * back to this presenter as a CategoryLoadView, which hides the spinner and shapes the data before
 * the view gets it. Categories are filtered and sorted here, while gene results are flattened by
 * AppUtils.
 */
package app.report.presenter;

import app.data.loader.CategoryLoader;
import app.report.view.CategoryLoadView;
import app.report.view.CategoryView;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.report.Category;
import com.torrara.lifeprofile.network.response.report.GenesCategoryResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import yml.com.baselibrary.base.BasePresenter;

/**
 * Shows a product's visible categories in their sort order, and the gene results of a category
 * (one row per SNP, each with its gene's name).
 */
public final class CategoryPresenter extends BasePresenter<CategoryView, Object> implements CategoryLoadView {

    private final CategoryLoader loader = new CategoryLoader();

    @Override
    public void prepareView() {
        setModelAndListener(loader, this);
    }

    public void loadCategories(Integer productId) {
        // With no view attached, neither load starts.
        if (getView() != null) {
            getView().showLoading();
            loader.loadCategories(productId);
        }
    }

    public void loadCategoryGenes(Integer productId, Integer categoryId) {
        if (getView() != null) {
            getView().showLoading();
            loader.loadCategoryGenes(productId, categoryId);
        }
    }

    @Override
    public void onCategoriesLoaded(List<Category> categories) {
        if (getView() != null) {
            getView().hideLoading();
            List<Category> visible = new ArrayList<>();
            for (Category category : categories) {
                // Only an explicit false hides a category; a null visibility counts as visible.
                if (!Boolean.FALSE.equals(category.getIsVisible())) {
                    visible.add(category);
                }
            }
            // Collections.sort is stable, so categories with equal sort ids keep the server's
            // order. For example, sort ids 3, null and 1 come out as null (treated as 0), then 1,
            // then 3.
            Collections.sort(visible, (c1, c2) -> Integer.compare(sortId(c1), sortId(c2)));
            getView().showCategories(visible);
        }
    }

    private static int sortId(Category category) {
        return category.getCategorySortId() == null ? 0 : category.getCategorySortId();
    }

    @Override
    public void onCategoryGenesLoaded(GenesCategoryResponse genes) {
        if (getView() != null) {
            getView().hideLoading();
            // A missing gene or a missing category list shows the empty state; a list that is
            // present but empty is still handed to the flattening.
            if (genes.getGene() == null || genes.getGene().getGeneCategories() == null) {
                getView().showEmpty();
            } else {
                getView().showCategoryGenes(AppUtils.flattenGeneSnpResults(genes.getGene().getGeneCategories()));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        AppUtils.handleError(e, getView());
    }
}
