/*
 * Stores Content objects in the Content table and reads them back, using insert-or-replace writes,
 * a shared table-wide delete, and an RxJava Single that runs its query only when subscribed.
 * Writes go through the insertion adapter and reusable delete statement built in the constructor,
 * each wrapped in a transaction on the shared RoomDatabase. The referralContent field is held as
 * JSON text: referralContentToJson encodes it on write and parseReferralContent decodes it on
 * read, so the two must stay inverse. getContents maps columns back onto a new Content by name, so
 * the insert query, the read mapping and the table must keep the same column names.
 */
package com.torrara.lifeprofile.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.referrals.Content;
import com.torrara.lifeprofile.support.JsonConverter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ContentDaoImpl implements ContentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfContent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContent = new EntityInsertionAdapter<Content>(__db) {
      @Override
      public String createQuery() {
        // Conflicting rows are replaced rather than rejected; the delete and update text below key
        // on localId. Column order fixes placeholder indexes 1 to 8 in bind.
        return "INSERT OR REPLACE INTO `Content`(`localId`,`referrals`,`cashBack`,`referralContent`,`currency`,`link`,`user`,`ambassadorCampaignId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Content value) {
        // localId is bound without a null check, unlike every other column here, and getContents
        // reads it back as a plain int.
        stmt.bindLong(1, value.getLocalId());
        if (value.getReferrals() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReferrals());
        }
        if (value.getCashBack() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCashBack());
        }
        final String _tmp;
        // referralContent is serialised to JSON; a null result from the converter stores NULL.
        _tmp = JsonConverter.referralContentToJson(value.getReferralContent());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrency());
        }
        if (value.getLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLink());
        }
        // user is a boxed number: an unset value binds NULL, and getContents turns NULL back into
        // null.
        if (value.getUser() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUser());
        }
        if (value.getAmbassadorCampaignId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAmbassadorCampaignId());
        }
      }
    };
    // The deletion and update adapters are built but never kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Content` WHERE `localId` = ?";
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Content` SET `localId` = ?,`referrals` = ?,`cashBack` = ?,`referralContent` = ?,`currency` = ?,`link` = ?,`user` = ?,`ambassadorCampaignId` = ? WHERE `localId` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Content";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Content> content) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfContent.insert(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Content content) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfContent.insert(content);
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
  public Single<List<Content>> getContents() {
    // The query takes no arguments, hence 0. The acquired RoomSQLiteQuery is captured by the
    // callable and reused on each subscription; it is released only in finalize, not after a call.
    final String _sql = "SELECT * FROM Content";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs until a subscriber arrives; the query then executes on the subscriber's
    // scheduler, and any exception thrown in call reaches the subscriber as an error.
    return Single.fromCallable(new Callable<List<Content>>() {
      @Override
      public List<Content> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by column name once per call; a missing column makes
          // getColumnIndexOrThrow throw IllegalArgumentException, which surfaces as the Single's
          // error.
          final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("localId");
          final int _cursorIndexOfReferrals = _cursor.getColumnIndexOrThrow("referrals");
          final int _cursorIndexOfCashBack = _cursor.getColumnIndexOrThrow("cashBack");
          final int _cursorIndexOfReferralContent = _cursor.getColumnIndexOrThrow("referralContent");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfUser = _cursor.getColumnIndexOrThrow("user");
          final int _cursorIndexOfAmbassadorCampaignId = _cursor.getColumnIndexOrThrow("ambassadorCampaignId");
          // Capacity comes from the row count; an empty table yields an empty list, not an error.
          final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Content _item;
            _item = new Content();
            _item.setLocalId(_cursor.getInt(_cursorIndexOfLocalId));
            final String _tmpReferrals;
            _tmpReferrals = _cursor.getString(_cursorIndexOfReferrals);
            _item.setReferrals(_tmpReferrals);
            final String _tmpCashBack;
            _tmpCashBack = _cursor.getString(_cursorIndexOfCashBack);
            _item.setCashBack(_tmpCashBack);
            final String _tmp;
            // Decodes the JSON written by referralContentToJson; a NULL column hands null to the
            // parser.
            _tmp = _cursor.getString(_cursorIndexOfReferralContent);
            _item.setReferralContent(JsonConverter.parseReferralContent(_tmp));
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            _item.setCurrency(_tmpCurrency);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            _item.setLink(_tmpLink);
            final Integer _tmpUser;
            // The isNull check keeps a missing user as null instead of reading a number from a
            // NULL cell.
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getInt(_cursorIndexOfUser);
            }
            _item.setUser(_tmpUser);
            final String _tmpAmbassadorCampaignId;
            _tmpAmbassadorCampaignId = _cursor.getString(_cursorIndexOfAmbassadorCampaignId);
            _item.setAmbassadorCampaignId(_tmpAmbassadorCampaignId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping throws, while the query object stays alive for
          // later subscriptions.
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
