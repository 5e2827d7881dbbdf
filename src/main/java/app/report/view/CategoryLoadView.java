package app.report.view;

import com.torrara.lifeprofile.network.response.report.Category;
import com.torrara.lifeprofile.network.response.report.GenesCategoryResponse;

import java.util.List;

import yml.com.baselibrary.base.LoadingCallback;

/**
 * Receives what the category loader fetched: a product's categories, or the genes of one category.
 */
public interface CategoryLoadView extends LoadingCallback {

    /**
     * Every category as fetched, before the presenter filters by visibility and sorts.
     */
    void onCategoriesLoaded(List<Category> categories);

    /**
     * The gene, or its list of categories, may be null.
     */
    void onCategoryGenesLoaded(GenesCategoryResponse genes);
}
