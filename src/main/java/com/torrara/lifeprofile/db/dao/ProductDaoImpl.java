/*
 * Maps Product objects to and from rows of the Product table through Room's low-level SQLite API.
 * Writes go through an INSERT OR REPLACE adapter inside a transaction, or through one shared
 * DELETE statement that clears the whole table. Reads run SELECT queries and rebuild each cursor
 * row into a Product field by field. Boolean flags are stored as 0/1 integers, with NULL kept for
 * null, and the category list passes through JsonConverter in both directions. loadProduct and
 * loadAll wrap their queries in RxJava Singles, so they run only when subscribed, while
 * findProductById queries at once on the calling thread.
 */
package com.torrara.lifeprofile.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.dashboard.Product;
import com.torrara.lifeprofile.support.JsonConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style implementation of ProductDao in which every method shares the one RoomDatabase given
 * to the constructor. Column order is fixed by the SQL strings written here, so a column added to
 * the table must be added to each query string, to each bind method and to each of the three
 * cursor readers below, or positions will no longer line up.
 */
public final class ProductDaoImpl implements ProductDao {
  /**
   * Database whose transactions and queries every method here uses; nothing in this class opens or
   * closes it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement that both insert and insertAll run.
   */
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  /**
   * Pooled DELETE statement; a caller must acquire it and hand it back with release, as deleteAll
   * does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Stores the database and builds the insertion adapter and the shared delete statement that the
   * methods below reuse on every call.
   */
  public ProductDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness or primary-key conflict SQLite deletes the clashing row and writes this
        // one, so inserting a Product whose key already exists overwrites the stored row instead
        // of failing. The 18 placeholders are filled by bind in exactly this column order.
        return "INSERT OR REPLACE INTO `Product`(`id`,`product_name`,`product_description`,`store_product_id`,`product_hero_title`,`product_hero_descriptor`,`product_image`,`is_active`,`product_categories`,`has_purchased`,`is_report_generated`,`is_report_published`,`is_report_partially_published`,`hasLogicalSet`,`userHasLogicalset`,`is_visible`,`info_html`,`summary_html`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Placeholders are 1-based and follow the column list above. Each nullable getter is
        // checked first because bindLong and bindString take actual values, so a null field is
        // written as SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductName());
        }
        if (value.getProductDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductDescription());
        }
        if (value.getStoreProductId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStoreProductId());
        }
        if (value.getProductHeroTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductHeroTitle());
        }
        if (value.getProductHeroDescriptor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductHeroDescriptor());
        }
        if (value.getProductImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductImage());
        }
        // Boolean flags are stored as integers: true becomes 1, false becomes 0 and null stays
        // NULL, so all three states survive a round trip. The same two-step pattern repeats for
        // slots 10 to 16.
        final Integer _tmp;
        if (value.getIsActive() == null) {
          _tmp = null;
        } else {
          // For example, an isActive of Boolean.TRUE binds 1 into slot 8, FALSE binds 0, and a
          // null Boolean falls through to bindNull below.
          _tmp = value.getIsActive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final String _tmp_1;
        // The category list is stored as text produced by JsonConverter; whatever string it
        // returns is written as is, and a null result is written as NULL. The readers below turn
        // it back with JsonConverter.parseIntegers.
        _tmp_1 = JsonConverter.integersToJson(value.getProductCategories());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getHasPurchased() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getHasPurchased() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getIsReportGenerated() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getIsReportGenerated() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getIsReportPublished() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getIsReportPublished() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getIsPartiallyPublished() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getIsPartiallyPublished() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getHasLogicalSet() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getHasLogicalSet() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getUserHasLogicalset() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getUserHasLogicalset() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getIsVisible() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getIsVisible() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_8);
        }
        // The two HTML fields are plain strings and take the last two slots, 17 and 18.
        if (value.getInfoHtml() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getInfoHtml());
        }
        if (value.getSummaryHtml() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSummaryHtml());
        }
      }
    };
    // Delete and update adapters are constructed but not kept.
    new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // Matches a single row by id; bind below fills just that one placeholder.
        return "DELETE FROM `Product` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Update adapter that follows the insertion adapter's bind order, with one extra slot for the
    // row key.
    new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail the statement and undo its changes
        // rather than replacing or skipping rows. It has 19 placeholders: 18 for the SET list, in
        // the same order as the insert, then one more for the WHERE id.
        return "UPDATE OR ABORT `Product` SET `id` = ?,`product_name` = ?,`product_description` = ?,`store_product_id` = ?,`product_hero_title` = ?,`product_hero_descriptor` = ?,`product_image` = ?,`is_active` = ?,`product_categories` = ?,`has_purchased` = ?,`is_report_generated` = ?,`is_report_published` = ?,`is_report_partially_published` = ?,`hasLogicalSet` = ?,`userHasLogicalset` = ?,`is_visible` = ?,`info_html` = ?,`summary_html` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Slots 1 to 18 are bound exactly as in the insertion adapter, so the two bind methods
        // must be changed together.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductName());
        }
        if (value.getProductDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductDescription());
        }
        if (value.getStoreProductId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStoreProductId());
        }
        if (value.getProductHeroTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductHeroTitle());
        }
        if (value.getProductHeroDescriptor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductHeroDescriptor());
        }
        if (value.getProductImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductImage());
        }
        final Integer _tmp;
        if (value.getIsActive() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsActive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = JsonConverter.integersToJson(value.getProductCategories());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getHasPurchased() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getHasPurchased() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getIsReportGenerated() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getIsReportGenerated() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getIsReportPublished() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getIsReportPublished() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getIsPartiallyPublished() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getIsPartiallyPublished() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getHasLogicalSet() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getHasLogicalSet() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getUserHasLogicalset() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getUserHasLogicalset() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getIsVisible() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getIsVisible() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_8);
        }
        if (value.getInfoHtml() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getInfoHtml());
        }
        if (value.getSummaryHtml() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSummaryHtml());
        }
        // The id is bound a second time for the WHERE clause: with id 7, slot 1 sets id to 7 and
        // slot 19 selects the row whose id is 7.
        if (value.getId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getId());
        }
      }
    };
    // Shared statement compiled from this query and reused across deleteAll calls instead of being
    // prepared each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A DELETE with no WHERE clause removes all rows but keeps the table and its schema.
        final String _query = "DELETE FROM Product";
        return _query;
      }
    };
  }

  /**
   * Writes one Product in its own transaction. setTransactionSuccessful is reached only if the
   * insert returns, so a thrown exception lets endTransaction roll back and then propagates to the
   * caller.
   */
  @Override
  public void insert(final Product indexDBContentModel) {
    // beginTransaction sits before the try, so the endTransaction in finally only ever pairs with
    // a transaction that actually started.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct.insert(indexDBContentModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list inside one transaction, so either every row is written or, if any
   * insert throws, none are. Each element goes through the same INSERT OR REPLACE, so if two
   * elements clash on a unique key the later one replaces the earlier.
   */
  @Override
  public void insertAll(final List<Product> indexDBContentModel) {
    __db.beginTransaction();
    try {
      // The adapter's iterable insert runs the compiled statement once per element, all inside
      // this outer transaction.
      __insertionAdapterOfProduct.insert(indexDBContentModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row of the Product table in one transaction.
   */
  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared pool whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; an empty table simply deletes zero rows and still
      // commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns a Single that, on each subscription, runs the lookup on the subscribing thread and
   * emits the Product for productId. The query text and the bound argument are fixed now, when
   * this method is called, but nothing reads the database until subscribe.
   */
  @Override
  public Single<Product> loadProduct(final int productId) {
    // LIKE with a bound number and no wildcard compares the id's text form, so with productId 42
    // it matches a row whose id is 42.
    final String _sql = "SELECT * FROM product WHERE id LIKE (?)";
    // Takes a query object from Room's pool sized for one argument; it stays bound to productId
    // for the life of the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int productId is widened to long for binding; slot 1 is the only placeholder in the
    // query.
    _statement.bindLong(_argIndex, productId);
    // fromCallable defers the query to subscription time and turns any exception thrown inside
    // call into an error signal instead of throwing at the caller.
    return Single.fromCallable(new Callable<Product>() {
      @Override
      public Product call() throws Exception {
        // A fresh cursor is opened per subscription and closed in finally, even when a column
        // lookup or the row mapping throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are resolved by name once, before any row is read;
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, and the
          // Single reports that as an error.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("product_name");
          final int _cursorIndexOfProductDescription = _cursor.getColumnIndexOrThrow("product_description");
          final int _cursorIndexOfStoreProductId = _cursor.getColumnIndexOrThrow("store_product_id");
          final int _cursorIndexOfProductHeroTitle = _cursor.getColumnIndexOrThrow("product_hero_title");
          final int _cursorIndexOfProductHeroDescriptor = _cursor.getColumnIndexOrThrow("product_hero_descriptor");
          final int _cursorIndexOfProductImage = _cursor.getColumnIndexOrThrow("product_image");
          final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("is_active");
          final int _cursorIndexOfProductCategories = _cursor.getColumnIndexOrThrow("product_categories");
          final int _cursorIndexOfHasPurchased = _cursor.getColumnIndexOrThrow("has_purchased");
          final int _cursorIndexOfIsReportGenerated = _cursor.getColumnIndexOrThrow("is_report_generated");
          final int _cursorIndexOfIsReportPublished = _cursor.getColumnIndexOrThrow("is_report_published");
          final int _cursorIndexOfIsPartiallyPublished = _cursor.getColumnIndexOrThrow("is_report_partially_published");
          final int _cursorIndexOfHasLogicalSet = _cursor.getColumnIndexOrThrow("hasLogicalSet");
          final int _cursorIndexOfUserHasLogicalset = _cursor.getColumnIndexOrThrow("userHasLogicalset");
          final int _cursorIndexOfIsVisible = _cursor.getColumnIndexOrThrow("is_visible");
          final int _cursorIndexOfInfoHtml = _cursor.getColumnIndexOrThrow("info_html");
          final int _cursorIndexOfSummaryHtml = _cursor.getColumnIndexOrThrow("summary_html");
          final Product _result;
          // Only the first row is read; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Product();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // isNull is checked first so that a NULL id becomes a null Integer rather than a
              // number.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            // Text columns are copied straight across with getString, without an isNull check.
            _result.setProductName(_cursor.getString(_cursorIndexOfProductName));
            _result.setProductDescription(_cursor.getString(_cursorIndexOfProductDescription));
            _result.setStoreProductId(_cursor.getString(_cursorIndexOfStoreProductId));
            _result.setProductHeroTitle(_cursor.getString(_cursorIndexOfProductHeroTitle));
            _result.setProductHeroDescriptor(_cursor.getString(_cursorIndexOfProductHeroDescriptor));
            _result.setProductImage(_cursor.getString(_cursorIndexOfProductImage));
            // Each flag is read in two steps: NULL becomes null, otherwise any nonzero integer
            // means true, so a stored 1 gives true, 0 gives false and a 2 would also give true.
            final Integer _tmpIs_active;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIs_active = null;
            } else {
              _tmpIs_active = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Boolean _tmpIsActive;
            if(_tmpIs_active == null) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _tmpIs_active != 0;
            }
            _result.setIsActive(_tmpIsActive);
            final String _tmpProduct_categories;
            _tmpProduct_categories = _cursor.getString(_cursorIndexOfProductCategories);
            // The stored JSON text is turned back into the integer list by
            // JsonConverter.parseIntegers, the counterpart of integersToJson used when binding.
            _result.setProductCategories(JsonConverter.parseIntegers(_tmpProduct_categories));
            final Integer _tmpHas_purchased;
            if (_cursor.isNull(_cursorIndexOfHasPurchased)) {
              _tmpHas_purchased = null;
            } else {
              _tmpHas_purchased = _cursor.getInt(_cursorIndexOfHasPurchased);
            }
            final Boolean _tmpHasPurchased;
            if(_tmpHas_purchased == null) {
              _tmpHasPurchased = null;
            } else {
              _tmpHasPurchased = _tmpHas_purchased != 0;
            }
            _result.setHasPurchased(_tmpHasPurchased);
            final Integer _tmpIs_report_generated;
            if (_cursor.isNull(_cursorIndexOfIsReportGenerated)) {
              _tmpIs_report_generated = null;
            } else {
              _tmpIs_report_generated = _cursor.getInt(_cursorIndexOfIsReportGenerated);
            }
            final Boolean _tmpIsReportGenerated;
            if(_tmpIs_report_generated == null) {
              _tmpIsReportGenerated = null;
            } else {
              _tmpIsReportGenerated = _tmpIs_report_generated != 0;
            }
            _result.setIsReportGenerated(_tmpIsReportGenerated);
            final Integer _tmpIs_report_published;
            if (_cursor.isNull(_cursorIndexOfIsReportPublished)) {
              _tmpIs_report_published = null;
            } else {
              _tmpIs_report_published = _cursor.getInt(_cursorIndexOfIsReportPublished);
            }
            final Boolean _tmpIsReportPublished;
            if(_tmpIs_report_published == null) {
              _tmpIsReportPublished = null;
            } else {
              _tmpIsReportPublished = _tmpIs_report_published != 0;
            }
            _result.setIsReportPublished(_tmpIsReportPublished);
            final Integer _tmpIs_report_partially_published;
            if (_cursor.isNull(_cursorIndexOfIsPartiallyPublished)) {
              _tmpIs_report_partially_published = null;
            } else {
              _tmpIs_report_partially_published = _cursor.getInt(_cursorIndexOfIsPartiallyPublished);
            }
            final Boolean _tmpIsPartiallyPublished;
            if(_tmpIs_report_partially_published == null) {
              _tmpIsPartiallyPublished = null;
            } else {
              _tmpIsPartiallyPublished = _tmpIs_report_partially_published != 0;
            }
            _result.setIsPartiallyPublished(_tmpIsPartiallyPublished);
            final Integer _tmpHasLogicalSet;
            if (_cursor.isNull(_cursorIndexOfHasLogicalSet)) {
              _tmpHasLogicalSet = null;
            } else {
              _tmpHasLogicalSet = _cursor.getInt(_cursorIndexOfHasLogicalSet);
            }
            final Boolean _tmpHasLogicalSet1;
            if(_tmpHasLogicalSet == null) {
              _tmpHasLogicalSet1 = null;
            } else {
              _tmpHasLogicalSet1 = _tmpHasLogicalSet != 0;
            }
            _result.setHasLogicalSet(_tmpHasLogicalSet1);
            final Integer _tmpUserHasLogicalset;
            if (_cursor.isNull(_cursorIndexOfUserHasLogicalset)) {
              _tmpUserHasLogicalset = null;
            } else {
              _tmpUserHasLogicalset = _cursor.getInt(_cursorIndexOfUserHasLogicalset);
            }
            final Boolean _tmpUserHasLogicalset1;
            if(_tmpUserHasLogicalset == null) {
              _tmpUserHasLogicalset1 = null;
            } else {
              _tmpUserHasLogicalset1 = _tmpUserHasLogicalset != 0;
            }
            _result.setUserHasLogicalset(_tmpUserHasLogicalset1);
            final Integer _tmpIs_visible;
            if (_cursor.isNull(_cursorIndexOfIsVisible)) {
              _tmpIs_visible = null;
            } else {
              _tmpIs_visible = _cursor.getInt(_cursorIndexOfIsVisible);
            }
            final Boolean _tmpIsVisible;
            if(_tmpIs_visible == null) {
              _tmpIsVisible = null;
            } else {
              _tmpIsVisible = _tmpIs_visible != 0;
            }
            _result.setIsVisible(_tmpIsVisible);
            _result.setInfoHtml(_cursor.getString(_cursorIndexOfInfoHtml));
            _result.setSummaryHtml(_cursor.getString(_cursorIndexOfSummaryHtml));
          } else {
            _result = null;
          }
          // An empty result becomes an EmptyResultSetException, which Single.fromCallable delivers
          // to onError, so subscribers never receive a null Product.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor on every path, including the exception thrown just
          // above.
          _cursor.close();
        }
      }

      // The pooled query is handed back only when this callable is garbage-collected, so until
      // then it can serve any number of subscriptions to the same Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs synchronously on the calling thread and returns the first matching Product, or null if no
   * row has this id; unlike loadProduct it does not throw for a missing row.
   */
  @Override
  public Product findProductById(final long id) {
    // IN with a single bound value acts as an equality test on id.
    final String _sql = "SELECT * FROM product WHERE id IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query runs immediately, and both the cursor and the pooled statement are released in
    // finally because nothing else holds them once this method returns.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("product_name");
      final int _cursorIndexOfProductDescription = _cursor.getColumnIndexOrThrow("product_description");
      final int _cursorIndexOfStoreProductId = _cursor.getColumnIndexOrThrow("store_product_id");
      final int _cursorIndexOfProductHeroTitle = _cursor.getColumnIndexOrThrow("product_hero_title");
      final int _cursorIndexOfProductHeroDescriptor = _cursor.getColumnIndexOrThrow("product_hero_descriptor");
      final int _cursorIndexOfProductImage = _cursor.getColumnIndexOrThrow("product_image");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("is_active");
      final int _cursorIndexOfProductCategories = _cursor.getColumnIndexOrThrow("product_categories");
      final int _cursorIndexOfHasPurchased = _cursor.getColumnIndexOrThrow("has_purchased");
      final int _cursorIndexOfIsReportGenerated = _cursor.getColumnIndexOrThrow("is_report_generated");
      final int _cursorIndexOfIsReportPublished = _cursor.getColumnIndexOrThrow("is_report_published");
      final int _cursorIndexOfIsPartiallyPublished = _cursor.getColumnIndexOrThrow("is_report_partially_published");
      final int _cursorIndexOfHasLogicalSet = _cursor.getColumnIndexOrThrow("hasLogicalSet");
      final int _cursorIndexOfUserHasLogicalset = _cursor.getColumnIndexOrThrow("userHasLogicalset");
      final int _cursorIndexOfIsVisible = _cursor.getColumnIndexOrThrow("is_visible");
      final int _cursorIndexOfInfoHtml = _cursor.getColumnIndexOrThrow("info_html");
      final int _cursorIndexOfSummaryHtml = _cursor.getColumnIndexOrThrow("summary_html");
      final Product _result;
      // The row mapping below matches loadProduct field for field, so a change to one reader
      // should be made in the others too.
      if (_cursor.moveToFirst()) {
        _result = new Product();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        _result.setProductName(_cursor.getString(_cursorIndexOfProductName));
        _result.setProductDescription(_cursor.getString(_cursorIndexOfProductDescription));
        _result.setStoreProductId(_cursor.getString(_cursorIndexOfStoreProductId));
        _result.setProductHeroTitle(_cursor.getString(_cursorIndexOfProductHeroTitle));
        _result.setProductHeroDescriptor(_cursor.getString(_cursorIndexOfProductHeroDescriptor));
        _result.setProductImage(_cursor.getString(_cursorIndexOfProductImage));
        final Integer _tmpIs_active;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmpIs_active = null;
        } else {
          _tmpIs_active = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmpIsActive;
        if(_tmpIs_active == null) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _tmpIs_active != 0;
        }
        _result.setIsActive(_tmpIsActive);
        final String _tmpProduct_categories;
        _tmpProduct_categories = _cursor.getString(_cursorIndexOfProductCategories);
        _result.setProductCategories(JsonConverter.parseIntegers(_tmpProduct_categories));
        final Integer _tmpHas_purchased;
        if (_cursor.isNull(_cursorIndexOfHasPurchased)) {
          _tmpHas_purchased = null;
        } else {
          _tmpHas_purchased = _cursor.getInt(_cursorIndexOfHasPurchased);
        }
        final Boolean _tmpHasPurchased;
        if(_tmpHas_purchased == null) {
          _tmpHasPurchased = null;
        } else {
          _tmpHasPurchased = _tmpHas_purchased != 0;
        }
        _result.setHasPurchased(_tmpHasPurchased);
        final Integer _tmpIs_report_generated;
        if (_cursor.isNull(_cursorIndexOfIsReportGenerated)) {
          _tmpIs_report_generated = null;
        } else {
          _tmpIs_report_generated = _cursor.getInt(_cursorIndexOfIsReportGenerated);
        }
        final Boolean _tmpIsReportGenerated;
        if(_tmpIs_report_generated == null) {
          _tmpIsReportGenerated = null;
        } else {
          _tmpIsReportGenerated = _tmpIs_report_generated != 0;
        }
        _result.setIsReportGenerated(_tmpIsReportGenerated);
        final Integer _tmpIs_report_published;
        if (_cursor.isNull(_cursorIndexOfIsReportPublished)) {
          _tmpIs_report_published = null;
        } else {
          _tmpIs_report_published = _cursor.getInt(_cursorIndexOfIsReportPublished);
        }
        final Boolean _tmpIsReportPublished;
        if(_tmpIs_report_published == null) {
          _tmpIsReportPublished = null;
        } else {
          _tmpIsReportPublished = _tmpIs_report_published != 0;
        }
        _result.setIsReportPublished(_tmpIsReportPublished);
        final Integer _tmpIs_report_partially_published;
        if (_cursor.isNull(_cursorIndexOfIsPartiallyPublished)) {
          _tmpIs_report_partially_published = null;
        } else {
          _tmpIs_report_partially_published = _cursor.getInt(_cursorIndexOfIsPartiallyPublished);
        }
        final Boolean _tmpIsPartiallyPublished;
        if(_tmpIs_report_partially_published == null) {
          _tmpIsPartiallyPublished = null;
        } else {
          _tmpIsPartiallyPublished = _tmpIs_report_partially_published != 0;
        }
        _result.setIsPartiallyPublished(_tmpIsPartiallyPublished);
        final Integer _tmpHasLogicalSet;
        if (_cursor.isNull(_cursorIndexOfHasLogicalSet)) {
          _tmpHasLogicalSet = null;
        } else {
          _tmpHasLogicalSet = _cursor.getInt(_cursorIndexOfHasLogicalSet);
        }
        final Boolean _tmpHasLogicalSet1;
        if(_tmpHasLogicalSet == null) {
          _tmpHasLogicalSet1 = null;
        } else {
          _tmpHasLogicalSet1 = _tmpHasLogicalSet != 0;
        }
        _result.setHasLogicalSet(_tmpHasLogicalSet1);
        final Integer _tmpUserHasLogicalset;
        if (_cursor.isNull(_cursorIndexOfUserHasLogicalset)) {
          _tmpUserHasLogicalset = null;
        } else {
          _tmpUserHasLogicalset = _cursor.getInt(_cursorIndexOfUserHasLogicalset);
        }
        final Boolean _tmpUserHasLogicalset1;
        if(_tmpUserHasLogicalset == null) {
          _tmpUserHasLogicalset1 = null;
        } else {
          _tmpUserHasLogicalset1 = _tmpUserHasLogicalset != 0;
        }
        _result.setUserHasLogicalset(_tmpUserHasLogicalset1);
        final Integer _tmpIs_visible;
        if (_cursor.isNull(_cursorIndexOfIsVisible)) {
          _tmpIs_visible = null;
        } else {
          _tmpIs_visible = _cursor.getInt(_cursorIndexOfIsVisible);
        }
        final Boolean _tmpIsVisible;
        if(_tmpIs_visible == null) {
          _tmpIsVisible = null;
        } else {
          _tmpIsVisible = _tmpIs_visible != 0;
        }
        _result.setIsVisible(_tmpIsVisible);
        _result.setInfoHtml(_cursor.getString(_cursorIndexOfInfoHtml));
        _result.setSummaryHtml(_cursor.getString(_cursorIndexOfSummaryHtml));
      } else {
        // No matching row leaves the result null, and it is returned as is.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released at once here, because this synchronous query is finished as soon
      // as the cursor is closed.
      _statement.release();
    }
  }

  /**
   * Returns a Single that emits every stored Product in cursor order; an empty table yields an
   * empty list rather than an error.
   */
  @Override
  public Single<List<Product>> loadAll() {
    final String _sql = "SELECT * FROM Product";
    // No arguments are bound, so the pooled query is acquired with a capacity of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        // Each subscription gets its own cursor, closed in finally whether the mapping completes
        // or throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("product_name");
          final int _cursorIndexOfProductDescription = _cursor.getColumnIndexOrThrow("product_description");
          final int _cursorIndexOfStoreProductId = _cursor.getColumnIndexOrThrow("store_product_id");
          final int _cursorIndexOfProductHeroTitle = _cursor.getColumnIndexOrThrow("product_hero_title");
          final int _cursorIndexOfProductHeroDescriptor = _cursor.getColumnIndexOrThrow("product_hero_descriptor");
          final int _cursorIndexOfProductImage = _cursor.getColumnIndexOrThrow("product_image");
          final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("is_active");
          final int _cursorIndexOfProductCategories = _cursor.getColumnIndexOrThrow("product_categories");
          final int _cursorIndexOfHasPurchased = _cursor.getColumnIndexOrThrow("has_purchased");
          final int _cursorIndexOfIsReportGenerated = _cursor.getColumnIndexOrThrow("is_report_generated");
          final int _cursorIndexOfIsReportPublished = _cursor.getColumnIndexOrThrow("is_report_published");
          final int _cursorIndexOfIsPartiallyPublished = _cursor.getColumnIndexOrThrow("is_report_partially_published");
          final int _cursorIndexOfHasLogicalSet = _cursor.getColumnIndexOrThrow("hasLogicalSet");
          final int _cursorIndexOfUserHasLogicalset = _cursor.getColumnIndexOrThrow("userHasLogicalset");
          final int _cursorIndexOfIsVisible = _cursor.getColumnIndexOrThrow("is_visible");
          final int _cursorIndexOfInfoHtml = _cursor.getColumnIndexOrThrow("info_html");
          final int _cursorIndexOfSummaryHtml = _cursor.getColumnIndexOrThrow("summary_html");
          // The list is pre-sized to the row count so that adding items never has to grow it.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once from the
          // first and returns false after the last.
          while(_cursor.moveToNext()) {
            final Product _item;
            _item = new Product();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
            _item.setProductDescription(_cursor.getString(_cursorIndexOfProductDescription));
            _item.setStoreProductId(_cursor.getString(_cursorIndexOfStoreProductId));
            _item.setProductHeroTitle(_cursor.getString(_cursorIndexOfProductHeroTitle));
            _item.setProductHeroDescriptor(_cursor.getString(_cursorIndexOfProductHeroDescriptor));
            _item.setProductImage(_cursor.getString(_cursorIndexOfProductImage));
            final Integer _tmpIs_active;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIs_active = null;
            } else {
              _tmpIs_active = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Boolean _tmpIsActive;
            if(_tmpIs_active == null) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _tmpIs_active != 0;
            }
            _item.setIsActive(_tmpIsActive);
            final String _tmpProduct_categories;
            _tmpProduct_categories = _cursor.getString(_cursorIndexOfProductCategories);
            _item.setProductCategories(JsonConverter.parseIntegers(_tmpProduct_categories));
            final Integer _tmpHas_purchased;
            if (_cursor.isNull(_cursorIndexOfHasPurchased)) {
              _tmpHas_purchased = null;
            } else {
              _tmpHas_purchased = _cursor.getInt(_cursorIndexOfHasPurchased);
            }
            final Boolean _tmpHasPurchased;
            if(_tmpHas_purchased == null) {
              _tmpHasPurchased = null;
            } else {
              _tmpHasPurchased = _tmpHas_purchased != 0;
            }
            _item.setHasPurchased(_tmpHasPurchased);
            final Integer _tmpIs_report_generated;
            if (_cursor.isNull(_cursorIndexOfIsReportGenerated)) {
              _tmpIs_report_generated = null;
            } else {
              _tmpIs_report_generated = _cursor.getInt(_cursorIndexOfIsReportGenerated);
            }
            final Boolean _tmpIsReportGenerated;
            if(_tmpIs_report_generated == null) {
              _tmpIsReportGenerated = null;
            } else {
              _tmpIsReportGenerated = _tmpIs_report_generated != 0;
            }
            _item.setIsReportGenerated(_tmpIsReportGenerated);
            final Integer _tmpIs_report_published;
            if (_cursor.isNull(_cursorIndexOfIsReportPublished)) {
              _tmpIs_report_published = null;
            } else {
              _tmpIs_report_published = _cursor.getInt(_cursorIndexOfIsReportPublished);
            }
            final Boolean _tmpIsReportPublished;
            if(_tmpIs_report_published == null) {
              _tmpIsReportPublished = null;
            } else {
              _tmpIsReportPublished = _tmpIs_report_published != 0;
            }
            _item.setIsReportPublished(_tmpIsReportPublished);
            final Integer _tmpIs_report_partially_published;
            if (_cursor.isNull(_cursorIndexOfIsPartiallyPublished)) {
              _tmpIs_report_partially_published = null;
            } else {
              _tmpIs_report_partially_published = _cursor.getInt(_cursorIndexOfIsPartiallyPublished);
            }
            final Boolean _tmpIsPartiallyPublished;
            if(_tmpIs_report_partially_published == null) {
              _tmpIsPartiallyPublished = null;
            } else {
              _tmpIsPartiallyPublished = _tmpIs_report_partially_published != 0;
            }
            _item.setIsPartiallyPublished(_tmpIsPartiallyPublished);
            final Integer _tmpHasLogicalSet;
            if (_cursor.isNull(_cursorIndexOfHasLogicalSet)) {
              _tmpHasLogicalSet = null;
            } else {
              _tmpHasLogicalSet = _cursor.getInt(_cursorIndexOfHasLogicalSet);
            }
            final Boolean _tmpHasLogicalSet1;
            if(_tmpHasLogicalSet == null) {
              _tmpHasLogicalSet1 = null;
            } else {
              _tmpHasLogicalSet1 = _tmpHasLogicalSet != 0;
            }
            _item.setHasLogicalSet(_tmpHasLogicalSet1);
            final Integer _tmpUserHasLogicalset;
            if (_cursor.isNull(_cursorIndexOfUserHasLogicalset)) {
              _tmpUserHasLogicalset = null;
            } else {
              _tmpUserHasLogicalset = _cursor.getInt(_cursorIndexOfUserHasLogicalset);
            }
            final Boolean _tmpUserHasLogicalset1;
            if(_tmpUserHasLogicalset == null) {
              _tmpUserHasLogicalset1 = null;
            } else {
              _tmpUserHasLogicalset1 = _tmpUserHasLogicalset != 0;
            }
            _item.setUserHasLogicalset(_tmpUserHasLogicalset1);
            final Integer _tmpIs_visible;
            if (_cursor.isNull(_cursorIndexOfIsVisible)) {
              _tmpIs_visible = null;
            } else {
              _tmpIs_visible = _cursor.getInt(_cursorIndexOfIsVisible);
            }
            final Boolean _tmpIsVisible;
            if(_tmpIs_visible == null) {
              _tmpIsVisible = null;
            } else {
              _tmpIsVisible = _tmpIs_visible != 0;
            }
            _item.setIsVisible(_tmpIsVisible);
            _item.setInfoHtml(_cursor.getString(_cursorIndexOfInfoHtml));
            _item.setSummaryHtml(_cursor.getString(_cursorIndexOfSummaryHtml));
            // Each mapped Product is appended in the order the cursor returned it.
            _result.add(_item);
          }
          // A new ArrayList is built on every subscription, so a caller changing it does not
          // affect later emissions.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in loadProduct, the pooled query is released only when this callable is
      // garbage-collected, which lets the Single be subscribed again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
