/*
 * Stores ProductCategory rows in a Room database through two statements, one per write path, each
 * built once in the constructor and reused on every call. Inserts go through an insertion adapter
 * that binds id, productId and categoryId into an INSERT OR REPLACE, so a row that clashes on a
 * unique key replaces the stored row rather than failing. deleteAll clears the whole table with a
 * shared statement that is acquired and then released after the transaction ends. Each write
 * method opens its own transaction and marks it successful only after the statement runs, so an
 * exception rolls the work back.
 */
package com.torrara.lifeprofile.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.report.ProductCategory;

import java.util.List;

import io.reactivex.Single;

/**
 * Room implementation of {@link ProductCategoryDao}.
 */
public final class ProductCategoryDaoImpl implements ProductCategoryDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ProductCategory> insertAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public ProductCategoryDaoImpl(RoomDatabase database) {
    this.database = database;
    // Binds values by position in the order of the column list in createQuery, so a change to one
    // must be mirrored in the other.
    this.insertAdapter = new EntityInsertionAdapter<ProductCategory>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, ProductCategory entity) {
        // A null id is bound as SQL NULL, because bindString does not accept a null value.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getProductId());
        statement.bindLong(3, entity.getCategoryId());
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ProductCategory`(`id`,`productId`,`categoryId`) VALUES (?,?,?)";
      }
    };
    // The delete and update adapters and the filtered delete statement are built but not used here.
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProductCategory` WHERE `id` = ?";
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ProductCategory` SET `id` = ?,`productId` = ?,`categoryId` = ? WHERE `id` = ?";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM ProductCategory";
        return _query;
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM ProductCategory  WHERE productId LIKE (?)";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // The statement is acquired outside the transaction and released in the finally block, so the
    // next caller can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only when the delete returns normally; otherwise endTransaction rolls back and the
      // table keeps its rows.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void insertAll(List<ProductCategory> categories) {
    database.beginTransaction();
    try {
      // The whole list goes in under one transaction: if the third of five rows fails to bind, the
      // first two are rolled back as well.
      insertAdapter.insert(categories);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(ProductCategory category) {
    database.beginTransaction();
    try {
      // The single-row path uses the same adapter, so it has the same replace-on-conflict
      // behaviour as insertAll.
      insertAdapter.insert(category);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
