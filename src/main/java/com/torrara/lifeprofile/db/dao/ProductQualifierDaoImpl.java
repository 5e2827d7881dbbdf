/*
 * Stores links between a product id and a qualifier id in the ProductQualifier table, with
 * insert-or-replace writes and two delete paths. The constructor builds one insertion adapter and
 * two reusable delete statements, one for the whole table and one filtered by productId. Each
 * public method wraps its single database action in a transaction on the shared RoomDatabase, and
 * the delete methods borrow and return their shared statement around that transaction. No read
 * method exists here.
 */
package com.torrara.lifeprofile.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.report.ProductQualifier;

import java.util.List;

@SuppressWarnings("unchecked")
public final class ProductQualifierDaoImpl implements ProductQualifierDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfProductQualifier;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByProductId;

  public ProductQualifierDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductQualifier = new EntityInsertionAdapter<ProductQualifier>(__db) {
      @Override
      public String createQuery() {
        // A conflicting row is replaced; the delete and update text below key on the String id,
        // bound at placeholder 1.
        return "INSERT OR REPLACE INTO `ProductQualifier`(`id`,`productId`,`qualifierId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductQualifier value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // productId is bound without a null check, while both String ids bind NULL when absent.
        stmt.bindLong(2, value.getProductId());
        if (value.getQualifierId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQualifierId());
        }
      }
    };
    // The deletion and update adapters are built but never kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProductQualifier` WHERE `id` = ?";
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ProductQualifier` SET `id` = ?,`productId` = ?,`qualifierId` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every qualifier link regardless of product.
        final String _query = "DELETE FROM ProductQualifier";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByProductId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the links of one product; the single placeholder is bound in
        // deleteByProductId.
        final String _query = "DELETE FROM ProductQualifier WHERE productId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<ProductQualifier> productQualifier) {
    __db.beginTransaction();
    try {
      // The whole list commits together or, if any insert throws, is rolled back together.
      __insertionAdapterOfProductQualifier.insert(productQualifier);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ProductQualifier productQualifier) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductQualifier.insert(productQualifier);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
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

  @Override
  public void deleteByProductId(long productId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProductId.acquire();
    __db.beginTransaction();
    try {
      // Index 1 is the only placeholder in the filtered delete; a productId with no matching rows
      // deletes nothing and still commits.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, productId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in finally, so the shared statement is returned even if
      // binding or executing throws.
      __preparedStmtOfDeleteByProductId.release(_stmt);
    }
  }
}
