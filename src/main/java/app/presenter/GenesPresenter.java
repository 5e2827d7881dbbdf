/*
 * Fetches gene data from the web service, clears the stored gene SNP table and then shows the
 * genes, and separately saves the genes' SNPs with their products into the local database.
 * loadGenes leads to onDataLoaded, which runs the delete first and shows the list only after it
 * completes, so the view gets the genes once the old SNP rows are gone. saveGenes flattens each
 * gene into its SNPs and resolves each SNP's products against the local product table. It then
 * stores the SNP, its products and category links, and onComplete tells the view the save
 * finished.
 */
package app.presenter;

import android.content.Context;

import app.view.GenesView;

import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.dashboard.GeneSNPProduct;
import com.torrara.lifeprofile.network.response.dashboard.GeneSNPs;
import com.torrara.lifeprofile.network.response.dashboard.Genes;
import com.torrara.lifeprofile.network.response.dashboard.Product;
import com.torrara.lifeprofile.network.response.report.ProductCategoryGenes;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

import lib.callback.CompletionCallback;
import lib.callback.DataCallback;

import yml.com.baselibrary.base.model.BasePresenter;

public final class GenesPresenter extends BasePresenter<List<Genes>> implements DataCallback<List<Genes>>, CompletionCallback {

    private final Orig3nApiService api = new Orig3nApiService();
    private final Orig3nDatabase database;

    public GenesPresenter(Context context) {
        database = Orig3nDatabase.getInstance(context);
    }

    private GenesView getView() {
        return (GenesView) getAttachedView();
    }

    @Override
    public void onComplete() {
        if (getView() != null) {
            getView().onGenesSaved();
        }
    }

    @Override
    public void onError(final Throwable throwable) {
        if (getView() != null) {
            getView().onError(throwable);
        }
    }

    public void loadGenes() {
        api.getGenes().subscribe(subscriber(this));
    }

    @Override
    public void onDataLoaded(final List<Genes> genes, boolean storedRemote) {
        // Delete and show are chained through a nested callback so showGenes runs only after
        // deleteAll succeeds; if the delete fails, the view gets the error and no genes.
        Observable.fromCallable(() -> {
            database.geneSnpsDao().deleteAll();
            return Boolean.TRUE;

        }).compose(observableTransformer()).subscribe(completionSubscriber(new CompletionCallback() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().showGenes(genes, storedRemote);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().onError(throwable);
                }
            }
        }));
    }

    public void saveGenes(final List<Genes> genes) {
        // Each SNP gets its parent gene's name and id copied in before flattening, so stored SNPs
        // can be traced back to their gene.
        Observable.fromIterable(genes).flatMap(gene -> {
            List<GeneSNPs> geneSNPses = gene.getGeneSNPs();
            for (GeneSNPs geneSNPs : geneSNPses) {
                geneSNPs.setGeneName(gene.getGeneName());
                geneSNPs.setGeneId(gene.getId());
            }
            return Observable.fromIterable(geneSNPses);
        }).map(geneSnp -> {
            List<GeneSNPProduct> products = geneSnp.getProductList();
            // The index steps back after a removal so the element shifted into slot i is not
            // skipped; removing index 2 of 5 moves the old index 3 to index 2, which the next pass
            // reads.
            for (int i = 0; i < products.size(); i++) {
                GeneSNPProduct gsProduct = (GeneSNPProduct)  products.get(i);
                long productId = gsProduct.getProductID();
                Product product = database.productDao().findProductById(productId);
                // products missing from the local product table are dropped
                if (product == null) {
                    products.remove(i);
                    i--;
                } else {
                    gsProduct.setProductName(product.getProductName());
                    products.set(i, gsProduct);
                    ProductCategoryGenes productCategoryGenes = new ProductCategoryGenes();
                    // Only the first category of each product is linked. The link id joins
                    // category id and SNP id, so category 7 and SNP 42 give "7_42".
                    Integer categoryId = (Integer) gsProduct.getCategoriesList().get(0);

                    productCategoryGenes.setId(categoryId + "_" + geneSnp.getId());
                    productCategoryGenes.setCategoryId(categoryId);
                    productCategoryGenes.setGeneSnpId(geneSnp.getId());
                    database.productCategoryGenesDao().insert(productCategoryGenes);
                }
            }
            // Remaining products are sorted by name ignoring case before storing, and the SNP row
            // is inserted after its products.
            Collections.sort(products, (o1, o2) -> o1.getProductName().compareToIgnoreCase(o2.getProductName()));
            database.geneSnpProductDao().insertAll(products);

            database.geneSnpsDao().insert(geneSnp);
            return geneSnp;
        }).compose(observableTransformer()).subscribe(completionSubscriber(this));
    }

}
