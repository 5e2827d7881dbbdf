/*
 * Persists Category objects into the Category table through Room's support SQLite layer, writing
 * whole rows with insert-or-replace and clearing the table with one shared delete statement. The
 * constructor compiles query text into an insertion adapter and a reusable delete statement held
 * on the instance. insert and insertAll run the adapter, and deleteAll borrows the shared
 * statement, each inside its own transaction on the same RoomDatabase. List fields are stored as
 * JSON text through JsonConverter, and Boolean flags as 1, 0 or NULL. No read method exists here,
 * so rows leave only through the table-wide delete or by being replaced on a key conflict.
 */
package com.torrara.lifeprofile.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.report.Category;
import com.torrara.lifeprofile.support.JsonConverter;

import java.util.List;

@SuppressWarnings("unchecked")
public final class CategoryDaoImpl implements CategoryDao {
  /**
   * Database whose transactions wrap every write below; the adapter and statements built in the
   * constructor are tied to it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a conflicting row and writes the new one, so inserting a Category
        // whose key already exists leaves a single row holding the newer values. The column order
        // here fixes placeholder indexes 1 to 12 used in bind.
        return "INSERT OR REPLACE INTO `Category`(`id`,`products`,`category_name`,`category_description`,`category_image`,`category_icon`,`isActive`,`category_genes`,`category_snps`,`category_sort_id`,`isVisible`,`isSNPResultsPublished`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        // Each boxed field is checked first and bound as NULL when absent, because bindLong would
        // unbox and throw on a null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final String _tmp;
        // The products list becomes JSON text; if the converter returns null the column is stored
        // as NULL.
        _tmp = JsonConverter.integersToJson(value.getProducts());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryName());
        }
        if (value.getCategoryDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryDescription());
        }
        if (value.getCategoryImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryImage());
        }
        if (value.getCategoryIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryIcon());
        }
        final Integer _tmp_1;
        // Tri-state mapping: true becomes 1, false becomes 0, null becomes NULL, so an unset flag
        // stays distinct from false.
        if (value.getIsActive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsActive() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final String _tmp_2;
        // Same JSON encoding as products, applied to the gene list in column 8 and the SNP list in
        // column 9.
        _tmp_2 = JsonConverter.integersToJson(value.getCategoryGenes());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = JsonConverter.integersToJson(value.getCategorySNPs());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        // Sort id is numeric and nullable, bound the same way as id.
        if (value.getCategorySortId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCategorySortId());
        }
        final Integer _tmp_4;
        if (value.getIsVisible() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getIsVisible() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getIsSNPResultsPublished() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getIsSNPResultsPublished() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
      }
    };
    // The deletion and update adapters are built but never kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Category` WHERE `id` = ?";
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Category` SET `id` = ?,`products` = ?,`category_name` = ?,`category_description` = ?,`category_image` = ?,`category_icon` = ?,`isActive` = ?,`category_genes` = ?,`category_snps` = ?,`category_sort_id` = ?,`isVisible` = ?,`isSNPResultsPublished` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unconditional delete of every Category row; there are no placeholders, so nothing is
        // bound before it runs.
        final String _query = "DELETE FROM Category";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Category> category) {
    // One transaction covers the whole list: if any row throws, endTransaction runs without
    // setTransactionSuccessful and every row from this call is rolled back. An empty list commits
    // an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategory.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Category category) {
    // Same commit-or-roll-back pattern as insertAll, for a single object.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategory.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The affected row count returned here is discarded; deleting from an empty table succeeds
      // with a count of zero.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
