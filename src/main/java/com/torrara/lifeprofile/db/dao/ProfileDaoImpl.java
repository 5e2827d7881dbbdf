/*
 * Saves the user's Profile in the Profile table of a Room database and reads back the row whose
 * localId is 1. An insertion adapter flattens each Profile into twenty-two columns: booleans
 * become 1 or 0, the cheekswabs value becomes JSON through JsonConverter, and the nested Paypal
 * becomes two paypal_ columns. A shared statement empties the table, and every write runs inside a
 * transaction on the shared database. Reads share one cursor mapping. getProfileLiveData returns a
 * LiveData that re-runs the query whenever the Profile table changes and emits null when the row
 * is absent, while getProfile returns a Single that runs once per subscription and fails when the
 * row is absent.
 */
package com.torrara.lifeprofile.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.profile.Paypal;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.support.JsonConverter;

import java.util.List;

import io.reactivex.Single;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDaoImpl implements ProfileDao {
  // Every statement, transaction, query and invalidation observer below works through this
  // database; the class never closes it.
  private final RoomDatabase database;

  // Holds the INSERT OR REPLACE statement for Profile; insert and insertAll both write through it.
  private final EntityInsertionAdapter<Profile> insertionAdapter;

  // Removes every row of the Profile table; deleteAll acquires it and gives it back on each call.
  private final SharedSQLiteStatement deleteAllStatement;

  public ProfileDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Profile>(database) {
      @Override
      public String createQuery() {
        // Twenty-two columns match twenty-two placeholders. OR REPLACE overwrites an existing row
        // that clashes on a unique or primary key, so saving the profile again replaces it rather
        // than failing.
        return "INSERT OR REPLACE INTO `Profile`(`localId`,`id`,`name`,`firstName`,`lastName`,`email`,`sex`,`image`,`dateOfBirth`,`dateOfBirthEpoch`,`phoneNumber`,`addressLine1`,`addressLine2`,`city`,`state`,`postalCode`,`deviceCountry`,`isActive`,`addressCountry`,`cheekswabs`,`paypal_display`,`paypal_email`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each parameter index matches the column's position in the query, from localId at 1 to
      // paypal_email at 22. localId and dateOfBirthEpoch are bound with no null check; every other
      // value binds NULL when absent.
      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        stmt.bindLong(1, value.getLocalId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getSex() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSex());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        if (value.getDateOfBirth() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDateOfBirth());
        }
        stmt.bindLong(10, value.getDateOfBirthEpoch());
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhoneNumber());
        }
        if (value.getAddressLine1() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAddressLine1());
        }
        if (value.getAddressLine2() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddressLine2());
        }
        if (value.getCity() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getState());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPostalCode());
        }
        if (value.getDeviceCountry() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getDeviceCountry());
        }
        // isActive is a nullable Boolean, so it is mapped in two steps to keep all three states:
        // true becomes 1, false becomes 0 and null stays NULL. The readers turn it back with a !=
        // 0 test.
        final Integer _tmp_1;
        if (value.getIsActive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsActive() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        if (value.getAddressCountry() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAddressCountry());
        }
        // cheekswabs is kept in a single text column as JSON; a null result from the converter is
        // stored as NULL.
        final String _tmp_2 = JsonConverter.registeredSwabsToJson(value.getCheekswabs());
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_2);
        }

        // Paypal has no table of its own: its display and email fill parameters 21 and 22, and a
        // missing Paypal binds NULL to both columns.
        final Paypal _tmpPaypal = value.getPaypal();
        if (_tmpPaypal != null) {
          final Integer _tmp_4;
          if (_tmpPaypal.getDisplay() == null) {
            _tmp_4 = null;
          } else {
            // display uses the same mapping as isActive: true is 1, false is 0 and null is NULL.
            _tmp_4 = _tmpPaypal.getDisplay() ? 1 : 0;
          }
          if (_tmp_4 == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmp_4);
          }
          if (_tmpPaypal.getEmail() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpPaypal.getEmail());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }


      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Profile` WHERE `localId` = ?";
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Profile` SET `localId` = ?,`id` = ?,`name` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`sex` = ?,`image` = ?,`dateOfBirth` = ?,`dateOfBirthEpoch` = ?,`phoneNumber` = ?,`addressLine1` = ?,`addressLine2` = ?,`city` = ?,`state` = ?,`postalCode` = ?,`deviceCountry` = ?,`isActive` = ?,`addressCountry` = ?,`cheekswabs` = ?,`paypal_display` = ?,`paypal_email` = ? WHERE `localId` = ?";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
  @Override
  public String createQuery() {
    final String _query = "DELETE FROM Profile";
    return ((_query));
  }


};

  }

  @Override
  public void insertAll(final java.util.List<Profile> profile) {
    // One transaction covers the whole list, so either every profile is written or, if one insert
    // throws, endTransaction rolls all of them back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(profile);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(final Profile profile) {
    // A single profile also goes through a transaction, so a failed insert leaves nothing half
    // written.
    database.beginTransaction();
    try {
      insertionAdapter.insert(profile);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }



  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released after endTransaction
    // inside finally, so it goes back to the pool even when the delete throws.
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
  public LiveData<Profile> getProfileLiveData() {
    // IS compares like = here because 1 is not NULL, so only the profile stored under localId 1 is
    // ever read.
    final String _sql = "SELECT * FROM Profile WHERE localId IS 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the database's query executor and posts each result to
    // the LiveData returned at the end.
    return new ComputableLiveData<Profile>(database.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;


      @Override
      protected Profile compute() {
        // The observer is created and registered only on the first compute; the null check stops
        // later recomputations from adding more observers.
        if (_observer ==null) {
          // Any change to the Profile table calls invalidate, which makes ComputableLiveData run
          // compute again and emit the fresh row, so observers see inserts and deletes without
          // asking.
          _observer = new InvalidationTracker.Observer("Profile"){

            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // The tracker holds the observer only weakly; the _observer field keeps it reachable for
          // as long as this LiveData source exists.
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          // Column positions are resolved by name once per compute; getColumnIndexOrThrow throws
          // if a column is missing.
          final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("localId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfDateOfBirth = _cursor.getColumnIndexOrThrow("dateOfBirth");
          final int _cursorIndexOfDateOfBirthEpoch = _cursor.getColumnIndexOrThrow("dateOfBirthEpoch");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
          final int _cursorIndexOfAddressLine1 = _cursor.getColumnIndexOrThrow("addressLine1");
          final int _cursorIndexOfAddressLine2 = _cursor.getColumnIndexOrThrow("addressLine2");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfPostalCode = _cursor.getColumnIndexOrThrow("postalCode");
          final int _cursorIndexOfDeviceCountry = _cursor.getColumnIndexOrThrow("deviceCountry");
          final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
          final int _cursorIndexOfAddressCountry = _cursor.getColumnIndexOrThrow("addressCountry");
          final int _cursorIndexOfCheekswabs = _cursor.getColumnIndexOrThrow("cheekswabs");
          final int _cursorIndexOfPaypalDisplay = _cursor.getColumnIndexOrThrow("paypal_display");
          final int _cursorIndexOfPaypalEmail = _cursor.getColumnIndexOrThrow("paypal_email");

          final Profile _result;
          // Only the first row is read. When no row has localId 1 the result is null, and the
          // LiveData emits null instead of an error.
          if(_cursor.moveToFirst()) {
            final Paypal _tmpPaypal;
            // A Paypal is built only when at least one of its two columns holds a value. Because a
            // missing Paypal is written as two NULLs, a Paypal whose display and email are both
            // null also reads back as a null Paypal.
            if(!_cursor.isNull(_cursorIndexOfPaypalDisplay) || !_cursor.isNull(_cursorIndexOfPaypalEmail)) {
              _tmpPaypal = new Paypal();
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfPaypalDisplay)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfPaypalDisplay);
              }
              // NULL reads as null, 0 as false, and 1 or any other non-zero value as true.
              _tmpPaypal.setDisplay(_tmp_1 == null ? null : _tmp_1 != 0);
              _tmpPaypal.setEmail(_cursor.getString(_cursorIndexOfPaypalEmail));
            } else {
              _tmpPaypal = null;
            }
            _result = new Profile();
            _result.setLocalId(_cursor.getInt(_cursorIndexOfLocalId));
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
            _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _result.setSex(_cursor.getString(_cursorIndexOfSex));
            _result.setImage(_cursor.getString(_cursorIndexOfImage));
            _result.setDateOfBirth(_cursor.getString(_cursorIndexOfDateOfBirth));
            // dateOfBirthEpoch is read as a long with no NULL check, just as it is written.
            _result.setDateOfBirthEpoch(_cursor.getLong(_cursorIndexOfDateOfBirthEpoch));
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setAddressLine1(_cursor.getString(_cursorIndexOfAddressLine1));
            _result.setAddressLine2(_cursor.getString(_cursorIndexOfAddressLine2));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setState(_cursor.getString(_cursorIndexOfState));
            _result.setPostalCode(_cursor.getString(_cursorIndexOfPostalCode));
            final Integer _tmp_3;
            // deviceCountry is a nullable Integer, so NULL is tested before getInt to keep it
            // null.
            if (_cursor.isNull(_cursorIndexOfDeviceCountry)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfDeviceCountry);
            }
            _result.setDeviceCountry(_tmp_3);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
            }
            // For example, a stored 1 gives true, 0 gives false and NULL gives null.
            _result.setIsActive(_tmp_4 == null ? null : _tmp_4 != 0);
            _result.setAddressCountry(_cursor.getString(_cursorIndexOfAddressCountry));
            // The JSON text written by registeredSwabsToJson is parsed back into the cheekswabs
            // value.
            _result.setCheekswabs(JsonConverter.parseRegisteredSwabs(_cursor.getString(_cursorIndexOfCheekswabs)));
            _result.setPaypal(_tmpPaypal);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a lookup or conversion throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
      
      }.getLiveData();
  }


  // Same query and row mapping as getProfileLiveData, but delivered once per subscription with no
  // table observer, so later changes are not pushed.
  @Override
  public Single<Profile> getProfile() {
    final String _sql = "SELECT * FROM Profile WHERE localId IS 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs only when the Single is subscribed, on the subscribing thread.
    return Single.fromCallable(new Callable<Profile>() {
      @Override
      public Profile call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("localId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfDateOfBirth = _cursor.getColumnIndexOrThrow("dateOfBirth");
          final int _cursorIndexOfDateOfBirthEpoch = _cursor.getColumnIndexOrThrow("dateOfBirthEpoch");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
          final int _cursorIndexOfAddressLine1 = _cursor.getColumnIndexOrThrow("addressLine1");
          final int _cursorIndexOfAddressLine2 = _cursor.getColumnIndexOrThrow("addressLine2");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfPostalCode = _cursor.getColumnIndexOrThrow("postalCode");
          final int _cursorIndexOfDeviceCountry = _cursor.getColumnIndexOrThrow("deviceCountry");
          final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
          final int _cursorIndexOfAddressCountry = _cursor.getColumnIndexOrThrow("addressCountry");
          final int _cursorIndexOfCheekswabs = _cursor.getColumnIndexOrThrow("cheekswabs");
          final int _cursorIndexOfPaypalDisplay = _cursor.getColumnIndexOrThrow("paypal_display");
          final int _cursorIndexOfPaypalEmail = _cursor.getColumnIndexOrThrow("paypal_email");

          final Profile _result;
          // Only the first matching row is used; a missing row leaves the result null.
          if(_cursor.moveToFirst()) {
            final Paypal _tmpPaypal;
            if(!_cursor.isNull(_cursorIndexOfPaypalDisplay) || !_cursor.isNull(_cursorIndexOfPaypalEmail)) {
              _tmpPaypal = new Paypal();
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfPaypalDisplay)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfPaypalDisplay);
              }
              _tmpPaypal.setDisplay(_tmp == null ? null : _tmp != 0);
              _tmpPaypal.setEmail(_cursor.getString(_cursorIndexOfPaypalEmail));
            } else {
              _tmpPaypal = null;
            }
            _result = new Profile();
            _result.setLocalId(_cursor.getInt(_cursorIndexOfLocalId));
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
            _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _result.setSex(_cursor.getString(_cursorIndexOfSex));
            _result.setImage(_cursor.getString(_cursorIndexOfImage));
            _result.setDateOfBirth(_cursor.getString(_cursorIndexOfDateOfBirth));
            _result.setDateOfBirthEpoch(_cursor.getLong(_cursorIndexOfDateOfBirthEpoch));
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setAddressLine1(_cursor.getString(_cursorIndexOfAddressLine1));
            _result.setAddressLine2(_cursor.getString(_cursorIndexOfAddressLine2));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setState(_cursor.getString(_cursorIndexOfState));
            _result.setPostalCode(_cursor.getString(_cursorIndexOfPostalCode));
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCountry)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceCountry);
            }
            _result.setDeviceCountry(_tmp_1);
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            }
            _result.setIsActive(_tmp_2 == null ? null : _tmp_2 != 0);
            _result.setAddressCountry(_cursor.getString(_cursorIndexOfAddressCountry));
            _result.setCheekswabs(JsonConverter.parseRegisteredSwabs(_cursor.getString(_cursorIndexOfCheekswabs)));
            _result.setPaypal(_tmpPaypal);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing row is reported to onError as
          // EmptyResultSetException, carrying the SQL text. Callers must handle this error where
          // the LiveData version would simply give null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " +_statement.getSql());
          }
          return _result;
        } finally {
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
