/*
 * Stores pairs of a product id and a sample id in the ProductSampleId table, using
 * insert-or-replace writes and a shared table-wide delete. The constructor builds the insertion
 * adapter and the reusable delete statement, and each public method runs its one action inside a
 * transaction on the shared RoomDatabase. Nothing here reads rows back.
 */
package com.torrara.lifeprofile.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.report.ProductSampleId;

import java.util.List;

@SuppressWarnings("unchecked")
public final class ProductSampleIdDaoImpl implements ProductSampleIdDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfProductSampleId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductSampleIdDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductSampleId = new EntityInsertionAdapter<ProductSampleId>(__db) {
      @Override
      public String createQuery() {
        // The delete and update text below key on productId, so if that is the table's key, a
        // second insert for the same productId replaces the earlier sampleId.
        return "INSERT OR REPLACE INTO `ProductSampleId`(`productId`,`sampleId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductSampleId value) {
        // A missing productId binds NULL instead of unboxing; sampleId is a String and gets the
        // same treatment.
        if (value.getProductId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getProductId());
        }
        if (value.getSampleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSampleId());
        }
      }
    };
    // The deletion and update adapters are built but never kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProductSampleId` WHERE `productId` = ?";
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ProductSampleId` SET `productId` = ?,`sampleId` = ? WHERE `productId` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProductSampleId";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<ProductSampleId> productSampleId) {
    __db.beginTransaction();
    try {
      // Every element is written in one transaction and rolled back together if any insert throws.
      __insertionAdapterOfProductSampleId.insert(productSampleId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ProductSampleId productSampleId) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductSampleId.insert(productSampleId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
