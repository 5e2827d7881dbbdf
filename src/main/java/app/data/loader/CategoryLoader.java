/*
 * Runs the category screen's two report requests and hands each answer, or its error, to the
 * attached view cast to CategoryLoadView. Each callback looks the view up again when the answer
 * arrives, so a view detached in the meantime gets nothing.
 */
package app.data.loader;

import app.report.view.CategoryLoadView;

import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.report.Category;
import com.torrara.lifeprofile.network.response.report.GenesCategoryResponse;

import java.util.List;

import lib.app.base.callback.DataCallback;

import yml.com.baselibrary.base.BaseLoader;

/**
 * Fetches a product's categories and the genes of one category from the server.
 */
public final class CategoryLoader extends BaseLoader<Object> {

    private final Orig3nApiService apiClient = new Orig3nApiService();

    /**
     * The cast throws ClassCastException if whatever is attached does not implement
     * CategoryLoadView.
     */
    private CategoryLoadView getView() {
        return (CategoryLoadView) getAttachedView();
    }

    public void loadCategories(Integer productId) {
        apiClient.getAllCategories(productId)
                .subscribe(responseObserver(new DataCallback<List<Category>>() {
                    @Override
                    public void onResult(List<Category> categories, boolean fromNetwork) {
                        if (getView() != null) {
                            getView().onCategoriesLoaded(categories);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both requests end in the view's single onError, so the view cannot tell
                        // which request failed.
                        if (getView() != null) {
                            getView().onError(e);
                        }
                    }
                }));
    }

    public void loadCategoryGenes(Integer productId, Integer categoryId) {
        apiClient.getCategoryGenes(productId, categoryId)
                .subscribe(responseObserver(new DataCallback<GenesCategoryResponse>() {
                    @Override
                    public void onResult(GenesCategoryResponse genes, boolean fromNetwork) {
                        if (getView() != null) {
                            getView().onCategoryGenesLoaded(genes);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().onError(e);
                        }
                    }
                }));
    }
}
