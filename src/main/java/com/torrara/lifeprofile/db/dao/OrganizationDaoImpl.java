/*
 * Saves, clears and loads Organization rows through a Room database. The constructor keeps an
 * INSERT OR REPLACE adapter and a shared full-table DELETE in fields, and insert, insertAll and
 * deleteAll each run inside their own transaction. getAll returns a Single that, when subscribed,
 * reads every row and copies each column back onto a new Organization. The shareDataWith3rdParty
 * flag is stored as 1 or 0. The date-time and other text fields are stored and read as plain
 * strings, with no parsing.
 */
package com.torrara.lifeprofile.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.whitelabel.Organization;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class OrganizationDaoImpl implements OrganizationDao {
    private final RoomDatabase __db;

    /**
     * Used by insert and insertAll. It binds the nine columns in createQuery's order: eight text
     * values, with null bound as NULL, and the sharing flag as an integer. A row that conflicts
     * with a uniqueness constraint is replaced rather than rejected.
     */
    private final EntityInsertionAdapter __insertionAdapterOfOrganization;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public OrganizationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOrganization = new EntityInsertionAdapter<Organization>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Organization`(`organizationId`,`organizationName`,`userEmailId`,`productId`,`productName`,`shareDataWith3rdParty`,`lastAcceptedDateTime`,`lastCancelledDateTime`,`consentFrom`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             Organization value) {
                // Each text getter is checked for null first, so a missing value is bound as NULL
                // instead of being passed to bindString.
                if (value.getOrganizationId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getOrganizationId());
                }
                if (value.getOrganizationName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOrganizationName());
                }
                if (value.getUserEmailId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserEmailId());
                }
                if (value.getProductId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProductId());
                }
                if (value.getProductName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getProductName());
                }
                final int _tmp;
                // true is written as 1 and false as 0; getAll reads any non-zero value back as
                // true.
                _tmp = value.isShareDataWith3rdParty() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                // The accepted and cancelled date-times are stored exactly as the strings the
                // getters return.
                if (value.getLastAcceptedDateTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLastAcceptedDateTime());
                }
                if (value.getLastCancelledDateTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLastCancelledDateTime());
                }
                if (value.getConsentFrom() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getConsentFrom());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<Organization>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Organization` WHERE `organizationId` = ? AND `productId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             Organization value) {
                if (value.getOrganizationId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getOrganizationId());
                }
                if (value.getProductId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProductId());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<Organization>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Organization` SET `organizationId` = ?,`organizationName` = ?,`userEmailId` = ?,`productId` = ?,`productName` = ?,`shareDataWith3rdParty` = ?,`lastAcceptedDateTime` = ?,`lastCancelledDateTime` = ?,`consentFrom` = ? WHERE `organizationId` = ? AND `productId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             Organization value) {
                if (value.getOrganizationId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getOrganizationId());
                }
                if (value.getOrganizationName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOrganizationName());
                }
                if (value.getUserEmailId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserEmailId());
                }
                if (value.getProductId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProductId());
                }
                if (value.getProductName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getProductName());
                }
                final int _tmp;
                _tmp = value.isShareDataWith3rdParty() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                if (value.getLastAcceptedDateTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLastAcceptedDateTime());
                }
                if (value.getLastCancelledDateTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLastCancelledDateTime());
                }
                if (value.getConsentFrom() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getConsentFrom());
                }
                if (value.getOrganizationId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getOrganizationId());
                }
                if (value.getProductId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getProductId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row is removed; the trailing space makes no difference
                // to SQLite.
                return "DELETE FROM Organization ";
            }
        };
    }

    @Override
    public void insert(Organization obj) {
        // Even one row is written in a transaction, so a failed bind or insert leaves the table
        // unchanged.
        __db.beginTransaction();
        try {
            __insertionAdapterOfOrganization.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<Organization> list) {
        __db.beginTransaction();
        try {
            // All rows in the list commit together or not at all; an empty list commits nothing.
            __insertionAdapterOfOrganization.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Borrowed before the transaction begins so the finally block can always release it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Skipped if the delete throws, in which case endTransaction rolls it back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction closes, on both success and failure, so the next
            // deleteAll can reuse it.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Single<List<Organization>> getAll() {
        final String _sql = "SELECT * FROM Organization";
        // Pooled query sized for zero arguments, so nothing needs binding before the Single runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // fromCallable defers the read until subscription, and each subscription queries again, so
        // later inserts or deletes show up in the next emitted list.
        return Single.fromCallable(new Callable<List<Organization>>() {
            @Override
            public List<Organization> call() throws Exception {
                // The cursor is closed in the finally block even if a column lookup throws.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // All nine column positions are resolved by name once, before the loop; a
                    // missing column throws instead of reading the wrong data.
                    final int _cursorIndexOfOrganizationId = _cursor.getColumnIndexOrThrow("organizationId");
                    final int _cursorIndexOfOrganizationName = _cursor.getColumnIndexOrThrow("organizationName");
                    final int _cursorIndexOfUserEmailId = _cursor.getColumnIndexOrThrow("userEmailId");
                    final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
                    final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("productName");
                    final int _cursorIndexOfShareDataWith3rdParty = _cursor.getColumnIndexOrThrow("shareDataWith3rdParty");
                    final int _cursorIndexOfLastAcceptedDateTime = _cursor.getColumnIndexOrThrow("lastAcceptedDateTime");
                    final int _cursorIndexOfLastCancelledDateTime = _cursor.getColumnIndexOrThrow("lastCancelledDateTime");
                    final int _cursorIndexOfConsentFrom = _cursor.getColumnIndexOrThrow("consentFrom");
                    // Pre-sized to the row count; an empty table produces an empty list, not null.
                    final List<Organization> _result = new ArrayList<Organization>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Organization _item;
                        _item = new Organization();
                        final String _tmpOrganizationId;
                        // Text columns are copied straight from the cursor into the matching
                        // setter, in the same order they were bound on insert.
                        _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
                        _item.setOrganizationId(_tmpOrganizationId);
                        final String _tmpOrganizationName;
                        _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
                        _item.setOrganizationName(_tmpOrganizationName);
                        final String _tmpUserEmailId;
                        _tmpUserEmailId = _cursor.getString(_cursorIndexOfUserEmailId);
                        _item.setUserEmailId(_tmpUserEmailId);
                        final String _tmpProductId;
                        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                        _item.setProductId(_tmpProductId);
                        final String _tmpProductName;
                        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        _item.setProductName(_tmpProductName);
                        final boolean _tmpShareDataWith3rdParty;
                        final int _tmp;
                        // The stored integer is mapped back to a boolean: 1 gives true, 0 gives
                        // false, and any other non-zero value such as 2 also gives true.
                        _tmp = _cursor.getInt(_cursorIndexOfShareDataWith3rdParty);
                        _tmpShareDataWith3rdParty = _tmp != 0;
                        _item.setShareDataWith3rdParty(_tmpShareDataWith3rdParty);
                        final String _tmpLastAcceptedDateTime;
                        _tmpLastAcceptedDateTime = _cursor.getString(_cursorIndexOfLastAcceptedDateTime);
                        _item.setLastAcceptedDateTime(_tmpLastAcceptedDateTime);
                        final String _tmpLastCancelledDateTime;
                        _tmpLastCancelledDateTime = _cursor.getString(_cursorIndexOfLastCancelledDateTime);
                        _item.setLastCancelledDateTime(_tmpLastCancelledDateTime);
                        final String _tmpConsentFrom;
                        _tmpConsentFrom = _cursor.getString(_cursorIndexOfConsentFrom);
                        _item.setConsentFrom(_tmpConsentFrom);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is returned only when this callable is finalized by the
                // garbage collector, not when the query finishes.
                _statement.release();
            }
        });
    }
}
