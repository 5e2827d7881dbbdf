/*
 * Persists GeneSNPs entities in a Room table and reads them all back. Writes go through one
 * insertion adapter whose INSERT OR REPLACE statement binds seven columns, with the product list
 * stored as JSON text through JsonConverter and parsed back on read. Each write method runs inside
 * its own transaction, so a batch either commits whole or rolls back. getAll returns a lazy Single
 * whose query runs on the subscribing thread each time it is subscribed. All methods share the one
 * database handle.
 */
package com.torrara.lifeprofile.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.dashboard.GeneSNPs;
import com.torrara.lifeprofile.support.JsonConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class GeneSnpDaoImpl implements GeneSnpDao {
  private final RoomDatabase database;

  /**
   * Reusable insert statement; a row that clashes with an existing key replaces it instead of
   * raising a constraint error.
   */
  private final EntityInsertionAdapter<GeneSNPs> insertionAdapter;

  /**
   * Pooled statement that empties the table; each use must acquire and release it, as deleteAll
   * does.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public GeneSnpDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<GeneSNPs>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `GeneSNPs`(`geneId`,`geneName`,`geneSNPId`,`snpShortDesc`,`snpDescription`,`productList`,`snpName`) VALUES (?,?,?,?,?,?,?)";
      }

      // Positions 1 to 7 follow the column list of the INSERT text, so getId fills geneSNPId at
      // position 3; reordering that list means reordering these binds. A null string is bound as
      // SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement statement, GeneSNPs entity) {
        if (entity.getGeneId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getGeneId());
        }
        if (entity.getGeneName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getGeneName());
        }
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId());
        }
        if (entity.getSnpShortDesc() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSnpShortDesc());
        }
        if (entity.getSnpDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSnpDescription());
        }
        final String _tmp;
        // The product list is flattened into one text column by JsonConverter; a null conversion
        // result is stored as NULL.
        _tmp = JsonConverter.geneSnpProductsToJson(entity.getProductList());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        if (entity.getSnpName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSnpName());
        }
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GeneSNPs` WHERE `geneSNPId` = ?";
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `GeneSNPs` SET `geneId` = ?,`geneName` = ?,`geneSNPId` = ?,`snpShortDesc` = ?,`snpDescription` = ?,`productList` = ?,`snpName` = ? WHERE `geneSNPId` = ?";
      }
    };
    // Has no WHERE clause, so every GeneSNPs row is removed.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GeneSNPs";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction opens and released in finally after it ends, so the pooled
    // statement returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this call endTransaction rolls back, so a failed delete leaves the table
      // unchanged.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Single<List<GeneSNPs>> getAll() {
    final String _sql = "SELECT * FROM GeneSNPs";
    // The query has zero bind arguments. The callable below holds it and reuses it on every
    // subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<GeneSNPs>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<GeneSNPs> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A missing
          // column throws IllegalArgumentException, and the Single ends in error.
          final int _cursorIndexOfGeneId = _cursor.getColumnIndexOrThrow("geneId");
          final int _cursorIndexOfGeneName = _cursor.getColumnIndexOrThrow("geneName");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("geneSNPId");
          final int _cursorIndexOfSnpShortDesc = _cursor.getColumnIndexOrThrow("snpShortDesc");
          final int _cursorIndexOfSnpDescription = _cursor.getColumnIndexOrThrow("snpDescription");
          final int _cursorIndexOfProductList = _cursor.getColumnIndexOrThrow("productList");
          final int _cursorIndexOfSnpName = _cursor.getColumnIndexOrThrow("snpName");
          // Sized from the row count. An empty table yields an empty list, not an error.
          final List<GeneSNPs> _result = new ArrayList<GeneSNPs>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GeneSNPs _item;
            _item = new GeneSNPs();
            _item.setGeneId(_cursor.getString(_cursorIndexOfGeneId));
            _item.setGeneName(_cursor.getString(_cursorIndexOfGeneName));
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpSnpShortDesc;
            _tmpSnpShortDesc = _cursor.getString(_cursorIndexOfSnpShortDesc);
            _item.setSnpShortDesc(_tmpSnpShortDesc);
            final String _tmpSnpDescription;
            _tmpSnpDescription = _cursor.getString(_cursorIndexOfSnpDescription);
            _item.setSnpDescription(_tmpSnpDescription);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfProductList);
            // The stored JSON text, which may be NULL, is turned back into the product list by
            // JsonConverter.
            _item.setProductList(JsonConverter.parseGeneSnpProducts(_tmp));
            _item.setSnpName(_cursor.getString(_cursorIndexOfSnpName));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a parse failure part-way through still frees the cursor.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public void insertAll(final List<GeneSNPs> geneSNPs) {
    // The whole list goes in one transaction. If any element fails to bind or insert, nothing from
    // this call is kept.
    database.beginTransaction();
    try {
      insertionAdapter.insert(geneSNPs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(final GeneSNPs genes) {
    // Inserts one entity in its own transaction; an existing row with the same key is replaced.
    database.beginTransaction();
    try {
      insertionAdapter.insert(genes);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
