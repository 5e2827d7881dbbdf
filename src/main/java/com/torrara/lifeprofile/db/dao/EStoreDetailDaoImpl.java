/*
 * Stores EStoreDetail objects in the EStoreDetail table of a Room database and reads them back.
 * The constructor builds an insertion adapter that maps each object's ten properties to statement
 * parameters, turning the refer-panel value into a JSON string through JsonConverter. It also
 * builds a shared statement that empties the table. insertAll, insert and deleteAll run their
 * writes inside a transaction on the shared database. getEStoreDetail returns a Single that runs
 * the query only when subscribed and rebuilds each object from the cursor, parsing the JSON column
 * back.
 */
package com.torrara.lifeprofile.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.invite.EStoreDetail;
import com.torrara.lifeprofile.support.JsonConverter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EStoreDetailDaoImpl implements EStoreDetailDao {
  // Every statement, transaction and query below goes through this database; the class uses it but
  // never closes it.
  private final RoomDatabase database;

  // Holds the INSERT OR REPLACE statement built in the constructor; both insert and insertAll
  // write through it.
  private final EntityInsertionAdapter<EStoreDetail> insertionAdapter;

  // Removes every row of the table; deleteAll acquires it and gives it back around each run.
  private final SharedSQLiteStatement deleteAllStatement;

  public EStoreDetailDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<EStoreDetail>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing one on a unique or primary key
        // overwrite it, so saving a changed item with the same key replaces the old row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `EStoreDetail`(`localId`,`appKey`,`shopDomain`,`shopName`,`country`,`webStoreUrl`,`id`,`referPanel`,`appId`,`merchantId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes are 1-based and follow the column order in the query, from localId at 1
      // and appKey at 2 up to merchantId at 10, so changing the order on one side only would store
      // values in the wrong columns. Each nullable property binds SQL NULL when absent, while
      // localId is bound with no null check.
      @Override
      public void bind(SupportSQLiteStatement stmt, EStoreDetail value) {
        stmt.bindLong(1, value.getLocalId());
        if (value.getAppKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppKey());
        }
        if (value.getShopDomain() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShopDomain());
        }
        if (value.getShopName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShopName());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCountry());
        }
        if (value.getWebStoreUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWebStoreUrl());
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
        // referPanel is kept in one text column as JSON; when the converter returns null the
        // column gets NULL, and getEStoreDetail turns the text back with parseReferPanels.
        final String _tmp = JsonConverter.referPanelsToJson(value.getReferPanel());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getAppId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAppId());
        }
        if (value.getMerchantId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMerchantId());
        }
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EStoreDetail` WHERE `localId` = ?";
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `EStoreDetail` SET `localId` = ?,`appKey` = ?,`shopDomain` = ?,`shopName` = ?,`country` = ?,`webStoreUrl` = ?,`id` = ?,`referPanel` = ?,`appId` = ?,`merchantId` = ? WHERE `localId` = ?";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
  @Override
  public String createQuery() {
    final String _query = "DELETE FROM EStoreDetail";
    return ((_query));
  }


};

  }

  @Override
  public void insertAll(final java.util.List<EStoreDetail> eStoreDetail) {
    // The transaction makes a batch all-or-nothing: if any row fails, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls back the rows already written.
    database.beginTransaction();
    try {
      insertionAdapter.insert(eStoreDetail);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(final EStoreDetail eStoreDetail) {
    database.beginTransaction();
    try {
      insertionAdapter.insert(eStoreDetail);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }



  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after endTransaction,
    // inside finally, so it goes back to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Single<java.util.List<EStoreDetail>> getEStoreDetail() {
    final String _sql = "SELECT * FROM EStoreDetail";
    // The query has no placeholders, so it is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs until the Single is subscribed; each subscription runs the query again on the
    // subscribing thread and emits a new list, which is empty when the table has no rows.
    return Single.fromCallable(new Callable<java.util.List<EStoreDetail>>() {
      @Override
      public java.util.List<EStoreDetail> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
          // throws if the table lacks one of these columns.
          final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("localId");
          final int _cursorIndexOfAppKey = _cursor.getColumnIndexOrThrow("appKey");
          final int _cursorIndexOfShopDomain = _cursor.getColumnIndexOrThrow("shopDomain");
          final int _cursorIndexOfShopName = _cursor.getColumnIndexOrThrow("shopName");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfWebStoreUrl = _cursor.getColumnIndexOrThrow("webStoreUrl");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfReferPanel = _cursor.getColumnIndexOrThrow("referPanel");
          final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("appId");
          final int _cursorIndexOfMerchantId = _cursor.getColumnIndexOrThrow("merchantId");
          // Sized to the row count so the list does not grow while rows are added.
          final List<EStoreDetail> _result = new ArrayList<EStoreDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EStoreDetail _item;
            _item = new EStoreDetail();
            _item.setLocalId(_cursor.getInt(_cursorIndexOfLocalId));
            _item.setAppKey(_cursor.getString(_cursorIndexOfAppKey));
            _item.setShopDomain(_cursor.getString(_cursorIndexOfShopDomain));
            _item.setShopName(_cursor.getString(_cursorIndexOfShopName));
            final Integer _tmp;
            // country and id are nullable Integers, so NULL is tested first; getInt alone would
            // not keep a NULL apart from a number.
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCountry);
            }
            _item.setCountry(_tmp);
            _item.setWebStoreUrl(_cursor.getString(_cursorIndexOfWebStoreUrl));
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmp_1);
            _item.setReferPanel(JsonConverter.parseReferPanels(_cursor.getString(_cursorIndexOfReferPanel)));
            _item.setAppId(_cursor.getString(_cursorIndexOfAppId));
            _item.setMerchantId(_cursor.getString(_cursorIndexOfMerchantId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a JSON conversion
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

}
