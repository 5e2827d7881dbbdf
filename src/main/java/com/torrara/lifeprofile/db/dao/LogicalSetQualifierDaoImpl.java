/*
 * Stores, prunes and reads LogicalSetQualifier rows in a Room database. The constructor keeps an
 * INSERT OR REPLACE adapter, a full-table DELETE and a DELETE that removes qualifiers with no
 * matching ProductQualifier, and each write method runs one of these inside a transaction.
 * getByQualifierId binds a LIKE pattern, defers the SELECT until the returned Single is
 * subscribed, and rebuilds each entity from its row. The genes column is written with
 * JsonConverter.geneCategoriesToJson and read with JsonConverter.parseGeneCategories, so the two
 * must stay in step.
 */
package com.torrara.lifeprofile.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.report.LogicalSetQualifier;
import com.torrara.lifeprofile.support.JsonConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class LogicalSetQualifierDaoImpl implements LogicalSetQualifierDao {
    private final RoomDatabase __db;

    /**
     * Used by insert and insertAll. It binds qualifierId, id, count, genes, colorCode, name,
     * description and sortId in createQuery's column order. A row that conflicts with a uniqueness
     * constraint is replaced.
     */
    private final EntityInsertionAdapter __insertionAdapterOfLogicalSetQualifier;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Shared statement with two placeholders, which deleteUnlinked fills with the same pattern
     * before each run.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteUnlinked;

    public LogicalSetQualifierDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLogicalSetQualifier = new EntityInsertionAdapter<LogicalSetQualifier>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LogicalSetQualifier`(`qualifierId`,`id`,`count`,`genes`,`colorCode`,`name`,`description`,`sortId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             LogicalSetQualifier value) {
                if (value.getQualifierId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQualifierId());
                }
                // id and count are bound with no null check, so they are always stored as numbers;
                // the read side in getByQualifierId likewise uses plain getInt for them.
                stmt.bindLong(2, value.getId());
                stmt.bindLong(3, value.getCount());
                final String _tmp;
                // genes is serialized to a JSON string; if the converter returns null, the column
                // is stored as NULL.
                _tmp = JsonConverter.geneCategoriesToJson(value.getGenes());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                if (value.getColorCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getColorCode());
                }
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDescription());
                }
                // sortId is bound as a number only when present; a null sortId is stored as NULL,
                // and getByQualifierId turns that back into null.
                if (value.getSortId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getSortId());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<LogicalSetQualifier>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LogicalSetQualifier` WHERE `qualifierId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             LogicalSetQualifier value) {
                if (value.getQualifierId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQualifierId());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<LogicalSetQualifier>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `LogicalSetQualifier` SET `qualifierId` = ?,`id` = ?,`count` = ?,`genes` = ?,`colorCode` = ?,`name` = ?,`description` = ?,`sortId` = ? WHERE `qualifierId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             LogicalSetQualifier value) {
                if (value.getQualifierId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQualifierId());
                }
                stmt.bindLong(2, value.getId());
                stmt.bindLong(3, value.getCount());
                final String _tmp;
                _tmp = JsonConverter.geneCategoriesToJson(value.getGenes());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                if (value.getColorCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getColorCode());
                }
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDescription());
                }
                if (value.getSortId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getSortId());
                }
                if (value.getQualifierId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getQualifierId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM LogicalSetQualifier";
            }
        };
        this.__preparedStmtOfDeleteUnlinked = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The first placeholder limits the ProductQualifier lookup and the second picks
                // which LogicalSetQualifier rows are candidates for deletion.
                return "DELETE FROM LogicalSetQualifier WHERE NOT EXISTS (select * from ProductQualifier where id = LogicalSetQualifier.qualifierId and id like ?) and qualifierId like ?";
            }
        };
    }

    @Override
    public void insert(LogicalSetQualifier obj) {
        __db.beginTransaction();
        try {
            // A single row is still written in a transaction, so a failed bind or insert leaves
            // the table unchanged.
            __insertionAdapterOfLogicalSetQualifier.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<LogicalSetQualifier> list) {
        __db.beginTransaction();
        try {
            // All rows in the list commit together or not at all; an empty list commits nothing.
            __insertionAdapterOfLogicalSetQualifier.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Borrowed before the transaction so the finally block can always release it.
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
    public void deleteUnlinked(String qualifierId) {
        // Acquired outside the try so the release in finally always has a statement to return,
        // whichever step fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnlinked.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null argument is bound as NULL. Since LIKE NULL is never true, the outer condition
            // then matches no row and nothing is deleted.
            if (qualifierId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, qualifierId);
            }
            // The same argument goes into the second placeholder. A row is therefore removed only
            // if its own qualifierId matches the pattern and no ProductQualifier with that id
            // exists.
            _argIndex = 2;
            if (qualifierId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, qualifierId);
            }
            _stmt.executeUpdateDelete();
            // Skipped if the delete throws, in which case endTransaction rolls it back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteUnlinked.release(_stmt);
        }
    }

    @Override
    public Single<List<LogicalSetQualifier>> getByQualifierId(
            String qualifierId) {
        // Ordered by id so that subscribers see rows in the same order on every run.
        final String _sql = "SELECT * FROM LogicalSetQualifier WHERE qualifierId like ? order by id";
        // Pooled query sized for one argument, bound now so the pattern given to this call is the
        // one used whenever the Single runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null pattern is bound as NULL; LIKE NULL matches nothing, so the Single then emits an
        // empty list.
        if (qualifierId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, qualifierId);
        }
        // fromCallable defers the query until subscription, and each subscription runs it again
        // and returns a new list.
        return Single.fromCallable(new Callable<List<LogicalSetQualifier>>() {
            @Override
            public List<LogicalSetQualifier> call() throws Exception {
                // The cursor is closed in the finally block even if a column lookup or the JSON
                // parse throws.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are resolved by name once, before the loop; a missing
                    // column throws instead of reading the wrong data.
                    final int _cursorIndexOfQualifierId = _cursor.getColumnIndexOrThrow("qualifierId");
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
                    final int _cursorIndexOfGenes = _cursor.getColumnIndexOrThrow("genes");
                    final int _cursorIndexOfColorCode = _cursor.getColumnIndexOrThrow("colorCode");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    final int _cursorIndexOfSortId = _cursor.getColumnIndexOrThrow("sortId");
                    // Pre-sized to the row count; when nothing matches, the result is an empty
                    // list, not null.
                    final List<LogicalSetQualifier> _result = new ArrayList<LogicalSetQualifier>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LogicalSetQualifier _item;
                        _item = new LogicalSetQualifier();
                        final String _tmpQualifierId;
                        _tmpQualifierId = _cursor.getString(_cursorIndexOfQualifierId);
                        _item.setQualifierId(_tmpQualifierId);
                        final int _tmpId;
                        // id and count are read with plain getInt and no isNull check, mirroring
                        // the unconditional bindLong used when writing them.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final int _tmpCount;
                        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        _item.setCount(_tmpCount);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfGenes);
                        // The stored JSON text goes through parseGeneCategories before it reaches
                        // the entity, reversing what geneCategoriesToJson wrote.
                        _item.setGenes(JsonConverter.parseGeneCategories(_tmp));
                        final String _tmpColorCode;
                        _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
                        _item.setColorCode(_tmpColorCode);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _item.setDescription(_tmpDescription);
                        final Integer _tmpSortId;
                        // sortId keeps NULL as null through the isNull check, unlike id and count.
                        if (_cursor.isNull(_cursorIndexOfSortId)) {
                            _tmpSortId = null;
                        } else {
                            _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                        }
                        _item.setSortId(_tmpSortId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled statement is returned only when this callable is finalized by the garbage
            // collector, not when the query finishes.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
