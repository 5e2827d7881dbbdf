/*
 * Writes Genes rows and empties the Genes table through a Room database. The constructor stores an
 * INSERT OR REPLACE adapter and a shared DELETE statement in fields. insert and insertAll pass
 * entities to the adapter, and deleteAll runs the shared statement, each inside its own
 * transaction on the same database. All four Genes fields are stored as text, and a null field is
 * stored as SQL NULL.
 */
package com.torrara.lifeprofile.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.dashboard.Genes;

import java.util.List;

public final class GenesDaoImpl implements GenesDao {
    private final RoomDatabase __db;

    /**
     * Adapter behind both insert methods; it binds id, isActive, geneName and geneComments in that
     * order, and a row that conflicts with a uniqueness constraint replaces the existing one
     * instead of failing.
     */
    private final EntityInsertionAdapter __insertionAdapterOfGenes;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public GenesDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGenes = new EntityInsertionAdapter<Genes>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Genes`(`id`,`isActive`,`geneName`,`geneComments`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Genes value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getIsActive() == null) {
                    stmt.bindNull(2);
                } else {
                    // isActive is bound as whatever string the getter returns; no conversion to a
                    // number or boolean happens here.
                    stmt.bindString(2, value.getIsActive());
                }
                if (value.getGeneName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getGeneName());
                }
                if (value.getGeneComments() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGeneComments());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<Genes>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Genes` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Genes value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<Genes>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Genes` SET `id` = ?,`isActive` = ?,`geneName` = ?,`geneComments` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Genes value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getIsActive() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIsActive());
                }
                if (value.getGeneName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getGeneName());
                }
                if (value.getGeneComments() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGeneComments());
                }
                if (value.getId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Genes";
            }
        };
    }

    @Override
    public void insert(Genes obj) {
        // Even a single row is written in a transaction, so a failure while binding or inserting
        // leaves the table as it was.
        __db.beginTransaction();
        try {
            __insertionAdapterOfGenes.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<Genes> list) {
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction: if any row fails, none of them are
            // committed, and an empty list just commits nothing.
            __insertionAdapterOfGenes.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The compiled DELETE is borrowed before the transaction opens so the finally block can
        // always return it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Reached only when the delete succeeded; otherwise endTransaction rolls the delete
            // back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, on both success and failure, so later deleteAll
            // calls can reuse it.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
