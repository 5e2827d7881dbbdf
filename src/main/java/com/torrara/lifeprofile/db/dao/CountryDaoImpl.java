/*
 * Stores Country objects in the Country table and reads them back, with insert-or-replace writes,
 * a shared table-wide delete, and a lazily run Single for reads. All writes run inside a
 * transaction on the shared RoomDatabase using the adapter and delete statement built in the
 * constructor. The states list travels as JSON text, encoded by statesToJson on write and decoded
 * by parseStates on read, and productEnabled is stored as 1 or 0. getCountries rebuilds each
 * Country by column name, so the insert columns and the read mapping must stay aligned.
 */
package com.torrara.lifeprofile.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.updatecountry.Country;
import com.torrara.lifeprofile.support.JsonConverter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CountryDaoImpl implements CountryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCountry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CountryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        // A row conflicting on a key is replaced by the new one; the delete and update text below
        // key on countryId. Column order sets placeholders 1 to 5.
        return "INSERT OR REPLACE INTO `Country`(`countryId`,`countryName`,`countryCode`,`productEnabled`,`states`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        if (value.getCountryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCountryId());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryName());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryCode());
        }
        final int _tmp;
        // productEnabled is a primitive boolean, so column 4 is 1 or 0 and never NULL;
        // getCountries maps any non-zero value back to true.
        _tmp = value.isProductEnabled() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final String _tmp_1;
        // The states collection is stored as JSON text, or NULL when the converter returns null.
        _tmp_1 = JsonConverter.statesToJson(value.getStates());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    // The deletion and update adapters are built but never kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Country` WHERE `countryId` = ?";
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Country` SET `countryId` = ?,`countryName` = ?,`countryCode` = ?,`productEnabled` = ?,`states` = ? WHERE `countryId` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every Country row; no arguments are bound.
        final String _query = "DELETE FROM Country";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement goes back for reuse even if the delete fails.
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
  public void insertAll(List<Country> countries) {
    // The whole list commits together or, if any insert throws, none of it does; an empty list
    // commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountry.insert(countries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Country country) {
    // Single-object version of the same transactional insert.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountry.insert(country);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<Country>> getCountries() {
    final String _sql = "SELECT * FROM Country";
    // Zero arguments; the query object is reused for every subscription and released only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<Country>>() {
      @Override
      public List<Country> call() throws Exception {
        // Runs on each subscription, so every subscriber sees the table as it is at that moment.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("countryId");
          final int _cursorIndexOfCountryName = _cursor.getColumnIndexOrThrow("countryName");
          final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
          final int _cursorIndexOfProductEnabled = _cursor.getColumnIndexOrThrow("productEnabled");
          final int _cursorIndexOfStates = _cursor.getColumnIndexOrThrow("states");
          final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Country _item;
            _item = new Country();
            final Integer _tmpCountryId;
            // A NULL countryId becomes a null Integer rather than a number.
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            }
            _item.setCountryId(_tmpCountryId);
            final String _tmpCountryName;
            _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            _item.setCountryName(_tmpCountryName);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            _item.setCountryCode(_tmpCountryCode);
            final boolean _tmpProductEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfProductEnabled);
            // Reverse of the write mapping: 1 gives true and 0 gives false.
            _tmpProductEnabled = _tmp != 0;
            _item.setProductEnabled(_tmpProductEnabled);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStates);
            // Decodes the JSON written by statesToJson; a NULL column passes null to the parser.
            _item.setStates(JsonConverter.parseStates(_tmp_1));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even when a column lookup or parse throws.
          _cursor.close();
        }
      }

      // Releases the query once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
