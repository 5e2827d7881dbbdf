/*
 * Stores UserSnpResponse entities in one flat Room table of 22 columns and reads a single one back
 * by product SNP id. On insert, the nested product, result variant, SNP, gene and working vial
 * objects are flattened into column groups. Several fields are stored as JSON text through
 * JsonConverter, and the shared flag is stored as an integer. On read the same groups are rebuilt,
 * and a nested object comes back null when every column in its group is NULL. Writes run in their
 * own transactions. The lookup returns a lazy Single that fails with EmptyResultSetException when
 * no row matches.
 */
package com.torrara.lifeprofile.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrara.lifeprofile.network.response.snp.Gene;
import com.torrara.lifeprofile.network.response.snp.ResultVariant;
import com.torrara.lifeprofile.network.response.snp.Snp;
import com.torrara.lifeprofile.network.response.snp.SnpProduct;
import com.torrara.lifeprofile.network.response.snp.UserSnpResponse;
import com.torrara.lifeprofile.network.response.snp.WorkingVial;
import com.torrara.lifeprofile.support.JsonConverter;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class UserSnpDaoImpl implements UserSnpDao {
  private final RoomDatabase database;

  /**
   * Reusable INSERT OR REPLACE statement over all 22 columns; a key clash overwrites the stored
   * row.
   */
  private final EntityInsertionAdapter<UserSnpResponse> insertionAdapter;

  /**
   * Pooled statement that deletes every UserSnpResponse row.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public UserSnpDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<UserSnpResponse>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserSnpResponse`(`productSnpId`,`id`,`qualifiers`,`snpProductDescription`,`snpProductId`,`snpProductName`,`shortComment`,`resultVariantId`,`qualifier`,`resultVariantName`,`snpDescription`,`references`,`shortDesc`,`shared`,`variants`,`snpId`,`snpName`,`inAppProductList`,`geneId`,`geneName`,`workingVialId`,`workingVialName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions follow the INSERT column list: 1 to 3 hold top-level fields, 4 to 6 product, 7
      // to 10 result variant, 11 to 18 SNP, 19 and 20 gene, 21 and 22 working vial. On every path
      // each position gets either a value or NULL.
      @Override
      public void bind(SupportSQLiteStatement statement, UserSnpResponse entity) {
        if (entity.getProductSnpId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductSnpId());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          // Integer ids are bound with bindLong and read back with getInt in findByProductSnpId.
          statement.bindLong(2, entity.getId());
        }
        final String _tmp;
        // Qualifiers are serialised to JSON text by JsonConverter; a null result stores NULL at
        // position 3.
        _tmp = JsonConverter.qualifiersToJson(entity.getQualifiers());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // A null product binds NULL to positions 4 to 6. On read, three NULLs become a null
        // product, so a product whose three fields are all null also reads back as null.
        final SnpProduct _tmpProduct = entity.getProduct();
        if (_tmpProduct != null) {
          if (_tmpProduct.getDescription() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, _tmpProduct.getDescription());
          }
          if (_tmpProduct.getId() == null) {
            statement.bindNull(5);
          } else {
            statement.bindLong(5, _tmpProduct.getId());
          }
          if (_tmpProduct.getName() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpProduct.getName());
          }
        } else {
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
        }
        // Result variant fields go to shortComment, resultVariantId, qualifier and
        // resultVariantName, in that order.
        final ResultVariant _tmpResultVariant = entity.getResultVariant();
        if (_tmpResultVariant != null) {
          if (_tmpResultVariant.getShortComment() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpResultVariant.getShortComment());
          }
          if (_tmpResultVariant.getId() == null) {
            statement.bindNull(8);
          } else {
            statement.bindLong(8, _tmpResultVariant.getId());
          }
          if (_tmpResultVariant.getQualifier() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpResultVariant.getQualifier());
          }
          if (_tmpResultVariant.getName() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpResultVariant.getName());
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
        }
        // SNP fields fill positions 11 to 18. References, variants and the in-app product list are
        // stored as JSON text.
        final Snp _tmpSnp = entity.getSnp();
        if (_tmpSnp != null) {
          if (_tmpSnp.getDescription() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpSnp.getDescription());
          }
          final String _tmp_1;
          _tmp_1 = JsonConverter.stringsToJson(_tmpSnp.getReferences());
          if (_tmp_1 == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmp_1);
          }
          if (_tmpSnp.getShortDesc() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpSnp.getShortDesc());
          }
          final Integer _tmp_2;
          // The nullable Boolean is encoded as 1 for true, 0 for false and NULL when unset.
          if(_tmpSnp.getShared() == null) {_tmp_2 = null;} else {_tmp_2 = _tmpSnp.getShared()?1:0;}
          if (_tmp_2 == null) {
            statement.bindNull(14);
          } else {
            statement.bindLong(14, _tmp_2);
          }
          final String _tmp_3;
          _tmp_3 = JsonConverter.variantsToJson(_tmpSnp.getVariants());
          if (_tmp_3 == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmp_3);
          }
          if (_tmpSnp.getId() == null) {
            statement.bindNull(16);
          } else {
            statement.bindLong(16, _tmpSnp.getId());
          }
          if (_tmpSnp.getName() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpSnp.getName());
          }
          final String _tmp_4;
          _tmp_4 = JsonConverter.inAppsToJson(_tmpSnp.getInAppProductList());
          if (_tmp_4 == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmp_4);
          }
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
        }
        // Gene and working vial each take two positions, id then name, both set to NULL when the
        // object is absent.
        final Gene _tmpGene = entity.getGene();
        if (_tmpGene != null) {
          if (_tmpGene.getId() == null) {
            statement.bindNull(19);
          } else {
            statement.bindLong(19, _tmpGene.getId());
          }
          if (_tmpGene.getName() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpGene.getName());
          }
        } else {
          statement.bindNull(19);
          statement.bindNull(20);
        }
        final WorkingVial _tmpWorkingVial = entity.getWorkingVial();
        if (_tmpWorkingVial != null) {
          if (_tmpWorkingVial.getId() == null) {
            statement.bindNull(21);
          } else {
            statement.bindLong(21, _tmpWorkingVial.getId());
          }
          if (_tmpWorkingVial.getName() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpWorkingVial.getName());
          }
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
        }
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserSnpResponse` WHERE `productSnpId` = ?";
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `UserSnpResponse` SET `productSnpId` = ?,`id` = ?,`qualifiers` = ?,`snpProductDescription` = ?,`snpProductId` = ?,`snpProductName` = ?,`shortComment` = ?,`resultVariantId` = ?,`qualifier` = ?,`resultVariantName` = ?,`snpDescription` = ?,`references` = ?,`shortDesc` = ?,`shared` = ?,`variants` = ?,`snpId` = ?,`snpName` = ?,`inAppProductList` = ?,`geneId` = ?,`geneName` = ?,`workingVialId` = ?,`workingVialName` = ? WHERE `productSnpId` = ?";
      }
    };
    // Has no WHERE clause, so every row goes.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserSnpResponse ";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after it ends, so the statement
    // returns to the pool even when the delete throws.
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
  public void insertAll(final List<UserSnpResponse> userSnpResponses) {
    // The whole list is inserted in one transaction, so a failure on any element rolls back every
    // row from this call.
    database.beginTransaction();
    try {
      insertionAdapter.insert(userSnpResponses);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<UserSnpResponse> findByProductSnpId(final String userSnpId) {
    // IS rather than = lets a null argument match rows whose productSnpId is NULL, because NULL =
    // NULL is never true in SQL. For a non-null argument, IS acts like =.
    final String _sql = "SELECT * FROM UserSnpResponse  WHERE productSnpId IS (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userSnpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userSnpId);
    }
    // Nothing runs until subscription. The query then runs on the subscribing thread and runs
    // again for each new subscriber, using the same bound statement.
    return Single.fromCallable(new Callable<UserSnpResponse>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public UserSnpResponse call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          // Columns are located by name. A missing column throws IllegalArgumentException and
          // fails the Single.
          final int _cursorIndexOfProductSnpId = _cursor.getColumnIndexOrThrow("productSnpId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfQualifiers = _cursor.getColumnIndexOrThrow("qualifiers");
          final int _cursorIndexOfSnpProductDescription = _cursor.getColumnIndexOrThrow("snpProductDescription");
          final int _cursorIndexOfSnpProductId = _cursor.getColumnIndexOrThrow("snpProductId");
          final int _cursorIndexOfSnpProductName = _cursor.getColumnIndexOrThrow("snpProductName");
          final int _cursorIndexOfShortComment = _cursor.getColumnIndexOrThrow("shortComment");
          final int _cursorIndexOfResultVariantId = _cursor.getColumnIndexOrThrow("resultVariantId");
          final int _cursorIndexOfQualifier = _cursor.getColumnIndexOrThrow("qualifier");
          final int _cursorIndexOfResultVariantName = _cursor.getColumnIndexOrThrow("resultVariantName");
          final int _cursorIndexOfSnpDescription = _cursor.getColumnIndexOrThrow("snpDescription");
          final int _cursorIndexOfReferences = _cursor.getColumnIndexOrThrow("references");
          final int _cursorIndexOfShortDesc = _cursor.getColumnIndexOrThrow("shortDesc");
          final int _cursorIndexOfShared = _cursor.getColumnIndexOrThrow("shared");
          final int _cursorIndexOfVariants = _cursor.getColumnIndexOrThrow("variants");
          final int _cursorIndexOfSnpId = _cursor.getColumnIndexOrThrow("snpId");
          final int _cursorIndexOfSnpName = _cursor.getColumnIndexOrThrow("snpName");
          final int _cursorIndexOfInAppProductList = _cursor.getColumnIndexOrThrow("inAppProductList");
          final int _cursorIndexOfGeneId = _cursor.getColumnIndexOrThrow("geneId");
          final int _cursorIndexOfGeneName = _cursor.getColumnIndexOrThrow("geneName");
          final int _cursorIndexOfWorkingVialId = _cursor.getColumnIndexOrThrow("workingVialId");
          final int _cursorIndexOfWorkingVialName = _cursor.getColumnIndexOrThrow("workingVialName");
          final UserSnpResponse _result;
          // Only the first matching row is read; further matches are ignored.
          if(_cursor.moveToFirst()) {
            final SnpProduct _tmpProduct;
            // A nested object is built when at least one of its columns is non-NULL. For example,
            // description "x" with NULL id and name yields a product holding "x" and two nulls,
            // while three NULLs yield a null product.
            if (! (_cursor.isNull(_cursorIndexOfSnpProductDescription) && _cursor.isNull(_cursorIndexOfSnpProductId) && _cursor.isNull(_cursorIndexOfSnpProductName))) {
              _tmpProduct = new SnpProduct();
              _tmpProduct.setDescription(_cursor.getString(_cursorIndexOfSnpProductDescription));
              final Integer _tmp;
              // isNull is checked first, so a NULL id becomes a null Integer rather than whatever
              // getInt returns for NULL.
              if (_cursor.isNull(_cursorIndexOfSnpProductId)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfSnpProductId);
              }
              _tmpProduct.setId(_tmp);
              _tmpProduct.setName(_cursor.getString(_cursorIndexOfSnpProductName));
            }  else  {
              _tmpProduct = null;
            }
            final ResultVariant _tmpResultVariant;
            if (! (_cursor.isNull(_cursorIndexOfShortComment) && _cursor.isNull(_cursorIndexOfResultVariantId) && _cursor.isNull(_cursorIndexOfQualifier) && _cursor.isNull(_cursorIndexOfResultVariantName))) {
              _tmpResultVariant = new ResultVariant();
              _tmpResultVariant.setShortComment(_cursor.getString(_cursorIndexOfShortComment));
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfResultVariantId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfResultVariantId);
              }
              _tmpResultVariant.setId(_tmp_1);
              _tmpResultVariant.setQualifier(_cursor.getString(_cursorIndexOfQualifier));
              _tmpResultVariant.setName(_cursor.getString(_cursorIndexOfResultVariantName));
            }  else  {
              _tmpResultVariant = null;
            }
            final Snp _tmpSnp;
            // The SNP is null only when all eight of its columns are NULL. Otherwise each JSON
            // column is handed to its JsonConverter parser as read, possibly null.
            if (! (_cursor.isNull(_cursorIndexOfSnpDescription) && _cursor.isNull(_cursorIndexOfReferences) && _cursor.isNull(_cursorIndexOfShortDesc) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfVariants) && _cursor.isNull(_cursorIndexOfSnpId) && _cursor.isNull(_cursorIndexOfSnpName) && _cursor.isNull(_cursorIndexOfInAppProductList))) {
              _tmpSnp = new Snp();
              _tmpSnp.setDescription(_cursor.getString(_cursorIndexOfSnpDescription));
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfReferences);
              _tmpSnp.setReferences(JsonConverter.parseStrings(_tmp_2));
              _tmpSnp.setShortDesc(_cursor.getString(_cursorIndexOfShortDesc));
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfShared)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfShared);
              }
              // Reverses the insert encoding: NULL stays null, 0 becomes false, and any other
              // integer becomes true.
              _tmpSnp.setShared(_tmp_3 == null ? null : _tmp_3 != 0);
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfVariants);
              _tmpSnp.setVariants(JsonConverter.parseVariants(_tmp_4));
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfSnpId)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfSnpId);
              }
              _tmpSnp.setId(_tmp_5);
              _tmpSnp.setName(_cursor.getString(_cursorIndexOfSnpName));
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfInAppProductList);
              _tmpSnp.setInAppProductList(JsonConverter.parseInApps(_tmp_6));
            }  else  {
              _tmpSnp = null;
            }
            final Gene _tmpGene;
            if (! (_cursor.isNull(_cursorIndexOfGeneId) && _cursor.isNull(_cursorIndexOfGeneName))) {
              _tmpGene = new Gene();
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfGeneId)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfGeneId);
              }
              _tmpGene.setId(_tmp_7);
              _tmpGene.setName(_cursor.getString(_cursorIndexOfGeneName));
            }  else  {
              _tmpGene = null;
            }
            final WorkingVial _tmpWorkingVial;
            if (! (_cursor.isNull(_cursorIndexOfWorkingVialId) && _cursor.isNull(_cursorIndexOfWorkingVialName))) {
              _tmpWorkingVial = new WorkingVial();
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfWorkingVialId)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfWorkingVialId);
              }
              _tmpWorkingVial.setId(_tmp_8);
              _tmpWorkingVial.setName(_cursor.getString(_cursorIndexOfWorkingVialName));
            }  else  {
              _tmpWorkingVial = null;
            }
            // The top-level entity is always created once a row exists, carrying the nested
            // objects prepared above, any of which may be null.
            _result = new UserSnpResponse();
            _result.setProductSnpId(_cursor.getString(_cursorIndexOfProductSnpId));
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmp_9);
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfQualifiers);
            // The qualifiers column is parsed back from JSON by JsonConverter, even when it is
            // NULL.
            _result.setQualifiers(JsonConverter.parseQualifiers(_tmp_10));
            _result.setProduct(_tmpProduct);
            _result.setResultVariant(_tmpResultVariant);
            _result.setSnp(_tmpSnp);
            _result.setGene(_tmpGene);
            _result.setWorkingVial(_tmpWorkingVial);
          } else {
            _result = null;
          }
          // With no matching row, the result is null. That is raised as EmptyResultSetException
          // because an RxJava Single cannot emit null, so subscribers receive an error instead.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in finally, including when the empty-result exception is thrown.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public void insert(final UserSnpResponse responses) {
    // Inserts one entity in its own transaction; a row with the same key is replaced.
    database.beginTransaction();
    try {
      insertionAdapter.insert(responses);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
