/*
 * Stores ProductCategoryGenes rows in a Room database through two statements, one per write path,
 * each built once in the constructor and reused on every call. Inserts bind id, categoryId and
 * geneSnpId into an INSERT OR REPLACE, so a row that clashes on a unique key replaces the stored
 * row. deleteAll empties the table with a shared statement that is acquired and then released
 * after the transaction closes. Each write runs inside its own transaction, which commits only
 * when the statement completes without throwing.
 */
package com.torrara.lifeprofile.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.report.ProductCategoryGenes;

import java.util.List;

import io.reactivex.Single;

/**
 * Room implementation of {@link ProductCategoryGenesDao}.
 */
public final class ProductCategoryGenesDaoImpl implements ProductCategoryGenesDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ProductCategoryGenes> insertAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public ProductCategoryGenesDaoImpl(RoomDatabase database) {
    this.database = database;
    // Positions 1 to 3 follow the column order in createQuery; categoryId is bound as a number,
    // and the two string columns may be NULL.
    this.insertAdapter = new EntityInsertionAdapter<ProductCategoryGenes>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, ProductCategoryGenes entity) {
        // Both string fields are checked for null separately, because bindString does not take
        // null and each of them may be absent on its own.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getCategoryId());
        if (entity.getGeneSnpId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGeneSnpId());
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ProductCategoryGenes`(`id`,`categoryId`,`geneSnpId`) VALUES (?,?,?)";
      }
    };
    // The delete and update adapters are built but not used here.
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProductCategoryGenes` WHERE `id` = ?";
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ProductCategoryGenes` SET `id` = ?,`categoryId` = ?,`geneSnpId` = ? WHERE `id` = ?";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM ProductCategoryGenes";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally, so a failed delete still returns
    // the statement for the next call.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this call, endTransaction rolls the delete back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void insertAll(List<ProductCategoryGenes> genes) {
    database.beginTransaction();
    try {
      // One transaction covers the full list, so a failure part-way through leaves none of the
      // list stored.
      insertAdapter.insert(genes);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(ProductCategoryGenes gene) {
    database.beginTransaction();
    try {
      // The single insert uses the same adapter and conflict rule as insertAll.
      insertAdapter.insert(gene);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
