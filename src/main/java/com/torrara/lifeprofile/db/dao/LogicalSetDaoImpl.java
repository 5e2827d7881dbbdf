/*
 * Stores, deletes and reads LogicalSet rows through a Room database. The constructor keeps an
 * INSERT OR REPLACE adapter and two shared DELETE statements in fields. insert and insertAll feed
 * the adapter, and deleteAll and deleteByProduct run the shared statements, each inside its own
 * transaction. getByProduct binds its query when called but runs it only when the returned Single
 * is subscribed, building one LogicalSet per cursor row.
 */
package com.torrara.lifeprofile.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.report.LogicalSet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class LogicalSetDaoImpl implements LogicalSetDao {
    private final RoomDatabase __db;

    /**
     * Used by insert and insertAll. It binds id and product as integers, and the two HTML columns
     * and name as text, in createQuery's column order. A row that conflicts with a uniqueness
     * constraint is replaced.
     */
    private final EntityInsertionAdapter __insertionAdapterOfLogicalSet;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByProduct;

    public LogicalSetDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLogicalSet = new EntityInsertionAdapter<LogicalSet>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LogicalSet`(`id`,`product`,`logicalSetContentHTML`,`logicalSetInfoHTML`,`name`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogicalSet value) {
                // id and product are boxed Integers, so a null value is bound as NULL instead of
                // being unboxed, which would throw.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getProduct() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getProduct());
                }
                if (value.getLogicalSetContentHTML() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLogicalSetContentHTML());
                }
                if (value.getLogicalSetInfoHTML() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLogicalSetInfoHTML());
                }
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<LogicalSet>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LogicalSet` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogicalSet value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<LogicalSet>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `LogicalSet` SET `id` = ?,`product` = ?,`logicalSetContentHTML` = ?,`logicalSetInfoHTML` = ?,`name` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogicalSet value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getProduct() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getProduct());
                }
                if (value.getLogicalSetContentHTML() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLogicalSetContentHTML());
                }
                if (value.getLogicalSetInfoHTML() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLogicalSetInfoHTML());
                }
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM LogicalSet";
            }
        };
        // Parameterised DELETE with one placeholder, which deleteByProduct fills with the product
        // id before every run.
        this.__preparedStmtOfDeleteByProduct = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM LogicalSet WHERE product = ?";
            }
        };
    }

    @Override
    public void insert(LogicalSet obj) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfLogicalSet.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<LogicalSet> list) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfLogicalSet.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Borrowed before the transaction starts so the finally block always has a statement to
        // release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Removes every row; an empty table affects zero rows and the transaction still
            // commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteByProduct(int productId) {
        // The shared statement is acquired before the transaction so it is released in finally
        // whether or not the delete succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProduct.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // The argument is rebound on each call, so a previous call's product id never carries
            // over; a product with no rows deletes nothing and still commits.
            _stmt.bindLong(_argIndex, productId);
            _stmt.executeUpdateDelete();
            // If binding or deleting throws, this line is skipped and endTransaction rolls back
            // any partial work.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByProduct.release(_stmt);
        }
    }

    @Override
    public Single<List<LogicalSet>> getByProduct(int productId) {
        // Same query as the interface declares, with the named argument replaced by a single
        // positional placeholder.
        final String _sql = "SELECT * FROM LogicalSet WHERE product IN (?)";
        // Pooled query sized for one argument. It is bound here, at call time, so the productId
        // given to this call is the one used whenever the Single runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, productId);
        // fromCallable defers the query: nothing touches the database until subscription, and each
        // subscription runs the query again with the same bound statement and builds a new list.
        return Single.fromCallable(new Callable<List<LogicalSet>>() {
            @Override
            public List<LogicalSet> call() throws Exception {
                // The cursor is closed in the finally block even if a column lookup or conversion
                // throws.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws instead of reading the wrong data.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
                    final int _cursorIndexOfLogicalSetContentHTML = _cursor.getColumnIndexOrThrow("logicalSetContentHTML");
                    final int _cursorIndexOfLogicalSetInfoHTML = _cursor.getColumnIndexOrThrow("logicalSetInfoHTML");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    // Pre-sized to the row count; when no row has this product the Single emits an
                    // empty list, never null.
                    final List<LogicalSet> _result = new ArrayList<LogicalSet>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LogicalSet _item;
                        _item = new LogicalSet();
                        final Integer _tmpId;
                        // The isNull check keeps a NULL id as null in the boxed Integer instead of
                        // converting it to a number.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final Integer _tmpProduct;
                        // product gets the same NULL handling as id, so a row stored without a
                        // product reads back with a null product.
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getInt(_cursorIndexOfProduct);
                        }
                        _item.setProduct(_tmpProduct);
                        final String _tmpLogicalSetContentHTML;
                        // Text columns are copied straight from the cursor into the matching
                        // setter, with no isNull check.
                        _tmpLogicalSetContentHTML = _cursor.getString(_cursorIndexOfLogicalSetContentHTML);
                        _item.setLogicalSetContentHTML(_tmpLogicalSetContentHTML);
                        final String _tmpLogicalSetInfoHTML;
                        _tmpLogicalSetInfoHTML = _cursor.getString(_cursorIndexOfLogicalSetInfoHTML);
                        _item.setLogicalSetInfoHTML(_tmpLogicalSetInfoHTML);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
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
