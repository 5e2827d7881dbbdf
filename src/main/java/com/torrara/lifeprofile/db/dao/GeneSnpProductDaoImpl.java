/*
 * Persists GeneSNPProduct entities in a Room table through an INSERT OR REPLACE adapter that binds
 * three columns, storing the category list as JSON text through JsonConverter. Each write method
 * runs in its own transaction. The table-wide delete borrows a pooled statement only for the
 * length of the call.
 */
package com.torrara.lifeprofile.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.dashboard.GeneSNPProduct;
import com.torrara.lifeprofile.support.JsonConverter;

import java.util.List;

/**
 * Gene SNP products Dao
 */
public final class GeneSnpProductDaoImpl implements GeneSnpProductDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<GeneSNPProduct> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public GeneSnpProductDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<GeneSNPProduct>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `GeneSNPProduct`(`productId`,`productName`,`categoriesList`) VALUES (?,?,?)";
      }

      // Positions follow the INSERT column list: 1 productId, 2 productName, 3 categoriesList. A
      // null name is bound as NULL.
      @Override
      public void bind(SupportSQLiteStatement statement, GeneSNPProduct entity) {
        statement.bindLong(1, entity.getProductID());
        if (entity.getProductName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getProductName());
        }
        final String _tmp;
        // The integer category list becomes one JSON text column; a null conversion result is
        // stored as NULL.
        _tmp = JsonConverter.integersToJson(entity.getCategoriesList());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GeneSNPProduct` WHERE `productId` = ?";
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `GeneSNPProduct` SET `productId` = ?,`productName` = ?,`categoriesList` = ? WHERE `productId` = ?";
      }
    };
    // Deletes every row of GeneSNPProduct, since there is no WHERE clause.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GeneSNPProduct";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after it ends, so the pooled
    // statement goes back even when the delete fails.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marks the delete for commit. If the delete throws, this line is skipped and endTransaction
      // rolls the table back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<GeneSNPProduct> geneSNPProducts) {
    // One transaction covers the whole list, so a failure on any element rolls back every insert
    // from this call.
    database.beginTransaction();
    try {
      insertionAdapter.insert(geneSNPProducts);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(final GeneSNPProduct product) {
    // Inserts one product in its own transaction; a row with the same key is replaced.
    database.beginTransaction();
    try {
      insertionAdapter.insert(product);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
