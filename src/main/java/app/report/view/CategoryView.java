package app.report.view;

import com.torrara.lifeprofile.network.response.report.Category;
import com.torrara.lifeprofile.network.response.report.GeneSnpResult;

import java.util.List;

import yml.com.baselibrary.base.BaseView;

/**
 * The category report screen: a product's categories, then the gene results of the one tapped.
 */
public interface CategoryView extends BaseView {

    /**
     * Visible categories only, ordered by sort id.
     */
    void showCategories(List<Category> categories);

    /**
     * One row per SNP, across all of the category's genes.
     */
    void showCategoryGenes(List<GeneSnpResult> genes);
}
