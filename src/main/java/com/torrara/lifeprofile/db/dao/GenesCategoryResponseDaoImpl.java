/*
 * Empties the GenesCategoryResponse table through the Room database passed to the constructor. The
 * constructor compiles nothing itself; it wraps a full-table DELETE in a shared statement kept in
 * a field. deleteAll borrows that statement, runs it inside a transaction on the same database,
 * and hands it back, so repeated calls can reuse one compiled statement.
 */
package com.torrara.lifeprofile.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.report.Gene;
import com.torrara.lifeprofile.network.response.report.GenesCategoryResponse;
import com.torrara.lifeprofile.support.JsonConverter;

public final class GenesCategoryResponseDaoImpl implements GenesCategoryResponseDao {
    /**
     * Database that owns the shared statement and supplies the begin, mark-successful and end
     * transaction calls that deleteAll wraps around its delete.
     */
    private final RoomDatabase __db;

    /**
     * Reused for every deleteAll call; whoever acquires it must release it, which deleteAll does
     * in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public GenesCategoryResponseDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        new EntityInsertionAdapter<GenesCategoryResponse>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `GenesCategoryResponse`(`qualifiers`,`id`,`geneCategories`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             GenesCategoryResponse value) {
                final String _tmp;
                _tmp = JsonConverter.qualifiersToJson(value.getQualifiers());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }
                // Embedded gene: its categories are stored as JSON, or NULL when there is no gene
                final Gene _tmpGene = value.getGene();
                if (_tmpGene != null) {
                    final String _tmpGeneCategories;
                    _tmpGeneCategories = JsonConverter.geneCategoriesToJson(_tmpGene.getGeneCategories());
                    if (_tmpGeneCategories == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, _tmpGeneCategories);
                    }
                } else {
                    stmt.bindNull(3);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<GenesCategoryResponse>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `GenesCategoryResponse` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             GenesCategoryResponse value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM GenesCategoryResponse ";
            }
        };
    }

    @Override
    public void deleteAll() {
        // Acquiring before the transaction starts means the finally block always has a statement
        // to release, even when beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // No WHERE clause, so every row goes; on an already empty table this simply affects
            // zero rows and still commits.
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back; an exception from
            // executeUpdateDelete skips it, so a failed delete leaves the table unchanged.
            __db.setTransactionSuccessful();
        } finally {
            // The transaction is closed first and the statement released after, both in finally,
            // so success and failure leave the statement free for the next call.
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
