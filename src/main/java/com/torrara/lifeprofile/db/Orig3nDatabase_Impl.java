/*
 * Implements the abstract database class on top of Room's open helper. It declares nineteen tables
 * and creates, drops, checks and empties them. Each of its eighteen accessors builds one DAO
 * instance lazily and hands out that same instance afterwards. createOpenHelper wraps a
 * RoomOpenHelper delegate in the configured SQLite helper factory: on a fresh file the delegate
 * creates the tables, after a migration it compares every table with its expected shape, and on
 * each open it records the connection and starts the invalidation tracker before user callbacks
 * run. Each DAO implementation receives this object. The same table list is repeated in
 * clearAllTables, the tracker, createAllTables, dropAllTables and validateMigration, so adding or
 * renaming a table means editing all five places.
 */
package com.torrara.lifeprofile.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torrara.lifeprofile.db.dao.CategoryDao;
import com.torrara.lifeprofile.db.dao.CategoryDaoImpl;
import com.torrara.lifeprofile.db.dao.Clearable;
import com.torrara.lifeprofile.db.dao.ContentDao;
import com.torrara.lifeprofile.db.dao.ContentDaoImpl;
import com.torrara.lifeprofile.db.dao.CountryDao;
import com.torrara.lifeprofile.db.dao.CountryDaoImpl;
import com.torrara.lifeprofile.db.dao.EStoreDetailDao;
import com.torrara.lifeprofile.db.dao.EStoreDetailDaoImpl;
import com.torrara.lifeprofile.db.dao.GeneSnpDao;
import com.torrara.lifeprofile.db.dao.GeneSnpProductDao;
import com.torrara.lifeprofile.db.dao.GenesDao;
import com.torrara.lifeprofile.db.dao.GenesDaoImpl;
import com.torrara.lifeprofile.db.dao.LogicalSetDao;
import com.torrara.lifeprofile.db.dao.LogicalSetDaoImpl;
import com.torrara.lifeprofile.db.dao.LogicalSetQualifierDao;
import com.torrara.lifeprofile.db.dao.LogicalSetQualifierDaoImpl;
import com.torrara.lifeprofile.db.dao.OrganizationDao;
import com.torrara.lifeprofile.db.dao.OrganizationDaoImpl;
import com.torrara.lifeprofile.db.dao.ProductCategoryDao;
import com.torrara.lifeprofile.db.dao.ProductCategoryGenesDao;
import com.torrara.lifeprofile.db.dao.ProductCategoryGenesDaoImpl;
import com.torrara.lifeprofile.db.dao.ProductDao;
import com.torrara.lifeprofile.db.dao.ProductDaoImpl;
import com.torrara.lifeprofile.db.dao.ProductQualifierDao;
import com.torrara.lifeprofile.db.dao.ProductQualifierDaoImpl;
import com.torrara.lifeprofile.db.dao.ProductSampleIdDao;
import com.torrara.lifeprofile.db.dao.ProductSampleIdDaoImpl;
import com.torrara.lifeprofile.db.dao.ProfileDao;
import com.torrara.lifeprofile.db.dao.UserSnpDao;
import com.torrara.lifeprofile.db.dao.UserSnpDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class Orig3nDatabase_Impl extends Orig3nDatabase {
  /**
   * Each DAO field starts null and is assigned at most once, by its accessor. Nothing in this
   * class resets a field to null, so a built DAO lives as long as this database object. volatile
   * makes a reference written inside the synchronized block visible to threads that read it on the
   * unlocked fast path.
   */
  private volatile GeneSnpDao geneSnpsDao;

  private volatile com.torrara.lifeprofile.db.dao.GenesCategoryResponseDao genesCategoryResponseDao;

  private volatile GenesDao genesDao;

  private volatile LogicalSetDao logicalSetDao;

  private volatile LogicalSetQualifierDao qualifierDao;

  private volatile OrganizationDao organizationDao;

  private volatile ProductCategoryDao productCategoryDao;

  private volatile ProductCategoryGenesDao productCategoryGenesDao;

  private volatile ProductDao productDao;

  private volatile ProductQualifierDao productQualifierDao;

  private volatile ProductSampleIdDao productSampleIdDao;

  private volatile ProfileDao profileDao;

  private volatile UserSnpDao userSnpDao;

  private volatile EStoreDetailDao eStoreDetailDao;

  private volatile CategoryDao categoryDao;

  /**
   * Holds a ContentDao under the name referralDao. The referralDao() accessor fills it with a
   * ContentDaoImpl.
   */
  private volatile ContentDao referralDao;

  private volatile CountryDao countryDao;

  private volatile GeneSnpProductDao geneSnpProductDao;

  /**
   * Returns the one GeneSnpDao for this database and builds a GeneSnpDaoImpl on the first call.
   * The outer null check avoids taking the lock once the field is set. The inner check stops two
   * threads that both saw null from each building an instance, so every caller gets the same
   * object.
   */
  @Override
  public com.torrara.lifeprofile.db.dao.GeneSnpDao geneSnpsDao() {
    // Fast path: after the first successful call, this read of the volatile field returns without
    // entering the monitor.
    if (geneSnpsDao != null) {
      return geneSnpsDao;
    } else {
      // Locks on the database object itself. All eighteen accessors therefore share one monitor,
      // and their first-time builds run one at a time.
      synchronized(this) {
        // Checked again because another thread may have filled the field while this one waited for
        // the lock.
        if(geneSnpsDao == null) {
          // The implementation gets this database object as its only constructor argument.
          geneSnpsDao = new com.torrara.lifeprofile.db.dao.GeneSnpDaoImpl(this);
        }
        // Returning inside the lock hands back exactly the value this thread just checked or
        // assigned.
        return geneSnpsDao;
      }
    }
  }

  /**
   * Same double-checked pattern as geneSnpsDao(), here producing a GenesCategoryResponseDaoImpl.
   * Calls after the first return that cached instance without locking.
   */
  @Override
  public com.torrara.lifeprofile.db.dao.GenesCategoryResponseDao genesCategoryResponseDao() {
    if (genesCategoryResponseDao != null) {
      return genesCategoryResponseDao;
    } else {
      synchronized(this) {
        if(genesCategoryResponseDao == null) {
          genesCategoryResponseDao = new com.torrara.lifeprofile.db.dao.GenesCategoryResponseDaoImpl(this);
        }
        return genesCategoryResponseDao;
      }
    }
  }

  /**
   * Lazily builds a GenesDaoImpl. If its constructor throws, the field stays null, the exception
   * releases the lock as it leaves the synchronized block, and the next call tries again from
   * scratch.
   */
  @Override
  public GenesDao genesDao() {
    if (genesDao != null) {
      return genesDao;
    } else {
      synchronized(this) {
        if(genesDao == null) {
          genesDao = new GenesDaoImpl(this);
        }
        return genesDao;
      }
    }
  }

  /**
   * Builds a LogicalSetDaoImpl at most once. When two threads race on the first call, both return
   * the instance created by whichever thread entered the monitor first.
   */
  @Override
  public com.torrara.lifeprofile.db.dao.LogicalSetDao logicalSetDao() {
    if (logicalSetDao != null) {
      return logicalSetDao;
    } else {
      synchronized(this) {
        if(logicalSetDao == null) {
          logicalSetDao = new LogicalSetDaoImpl(this);
        }
        return logicalSetDao;
      }
    }
  }

  /**
   * Accessor for LogicalSetQualifierDao under the short name qualifierDao. It fills the matching
   * field with a LogicalSetQualifierDaoImpl on the first call and returns that same object
   * afterwards.
   */
  @Override
  public com.torrara.lifeprofile.db.dao.LogicalSetQualifierDao qualifierDao() {
    if (qualifierDao != null) {
      return qualifierDao;
    } else {
      synchronized(this) {
        if(qualifierDao == null) {
          qualifierDao = new LogicalSetQualifierDaoImpl(this);
        }
        return qualifierDao;
      }
    }
  }

  /**
   * Lazily builds an OrganizationDaoImpl. Because it shares the monitor on this object with the
   * other seventeen accessors, a slow first build here briefly holds up any other accessor whose
   * field is still null.
   */
  @Override
  public com.torrara.lifeprofile.db.dao.OrganizationDao organizationDao() {
    if (organizationDao != null) {
      return organizationDao;
    } else {
      synchronized(this) {
        if(organizationDao == null) {
          organizationDao = new OrganizationDaoImpl(this);
        }
        return organizationDao;
      }
    }
  }

  /**
   * Creates a ProductCategoryDaoImpl on first use. The instance stays cached for the life of this
   * database object, because no code here clears the field.
   */
  @Override
  public com.torrara.lifeprofile.db.dao.ProductCategoryDao productCategoryDao() {
    if (productCategoryDao != null) {
      return productCategoryDao;
    } else {
      synchronized(this) {
        if(productCategoryDao == null) {
          productCategoryDao = new com.torrara.lifeprofile.db.dao.ProductCategoryDaoImpl(this);
        }
        return productCategoryDao;
      }
    }
  }

  /**
   * Lazily creates a ProductCategoryGenesDaoImpl. clearAllTables removes table rows but leaves
   * this cached instance in place.
   */
  @Override
  public com.torrara.lifeprofile.db.dao.ProductCategoryGenesDao productCategoryGenesDao() {
    if (productCategoryGenesDao != null) {
      return productCategoryGenesDao;
    } else {
      synchronized(this) {
        if(productCategoryGenesDao == null) {
          productCategoryGenesDao = new ProductCategoryGenesDaoImpl(this);
        }
        return productCategoryGenesDao;
      }
    }
  }

  /**
   * Returns the shared ProductDao and builds a ProductDaoImpl only when the field is still null
   * inside the lock.
   */
  @Override
  public com.torrara.lifeprofile.db.dao.ProductDao productDao() {
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          productDao = new ProductDaoImpl(this);
        }
        return productDao;
      }
    }
  }

  /**
   * Double-checked lazy accessor for ProductQualifierDao, backed by a ProductQualifierDaoImpl
   * built on the first call.
   */
  @Override
  public com.torrara.lifeprofile.db.dao.ProductQualifierDao productQualifierDao() {
    if (productQualifierDao != null) {
      return productQualifierDao;
    } else {
      synchronized(this) {
        if(productQualifierDao == null) {
          productQualifierDao = new ProductQualifierDaoImpl(this);
        }
        return productQualifierDao;
      }
    }
  }

  /**
   * Double-checked lazy accessor for ProductSampleIdDao. Concurrent first callers receive the
   * single ProductSampleIdDaoImpl that is stored in the volatile field.
   */
  @Override
  public com.torrara.lifeprofile.db.dao.ProductSampleIdDao productSampleIdDao() {
    if (productSampleIdDao != null) {
      return productSampleIdDao;
    } else {
      synchronized(this) {
        if(productSampleIdDao == null) {
          productSampleIdDao = new ProductSampleIdDaoImpl(this);
        }
        return productSampleIdDao;
      }
    }
  }

  /**
   * Lazily builds the ProfileDaoImpl behind profileDao(). Later calls return the stored reference
   * without synchronizing.
   */
  @Override
  public com.torrara.lifeprofile.db.dao.ProfileDao profileDao() {
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        if(profileDao == null) {
          profileDao = new com.torrara.lifeprofile.db.dao.ProfileDaoImpl(this);
        }
        return profileDao;
      }
    }
  }

  /**
   * Lazily builds a UserSnpDaoImpl. The lock is taken only while the field is still null.
   */
  @Override
  public com.torrara.lifeprofile.db.dao.UserSnpDao userSnpDao() {
    if (userSnpDao != null) {
      return userSnpDao;
    } else {
      synchronized(this) {
        if(userSnpDao == null) {
          userSnpDao = new UserSnpDaoImpl(this);
        }
        return userSnpDao;
      }
    }
  }

  /**
   * Empties every entity table in one transaction; room_master_table keeps its row.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries. The deletes, checkpoint and VACUUM below all do blocking disk work.
    super.assertNotMainThread();
    // Gets the writable connection first, so the raw execSQL calls below act on the same database
    // as the transaction started through the superclass.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starts the transaction through the database object rather than on _db directly. That way
      // the database's own transaction handling, which the invalidation tracker depends on, covers
      // these deletes.
      super.beginTransaction();
      // No table declares a foreign key (validateMigration expects none), so the order of deletes
      // cannot break a constraint. The order simply follows the table list used throughout this
      // class.
      _db.execSQL("DELETE FROM `Product`");
      _db.execSQL("DELETE FROM `Category`");
      _db.execSQL("DELETE FROM `Profile`");
      _db.execSQL("DELETE FROM `Genes`");
      _db.execSQL("DELETE FROM `GeneSNPs`");
      _db.execSQL("DELETE FROM `GeneSNPProduct`");
      _db.execSQL("DELETE FROM `GenesCategoryResponse`");
      _db.execSQL("DELETE FROM `UserSnpResponse`");
      _db.execSQL("DELETE FROM `EStoreDetail`");
      _db.execSQL("DELETE FROM `ProductCategory`");
      _db.execSQL("DELETE FROM `ProductCategoryGenes`");
      _db.execSQL("DELETE FROM `ProductSampleId`");
      _db.execSQL("DELETE FROM `Content`");
      _db.execSQL("DELETE FROM `Country`");
      _db.execSQL("DELETE FROM `Organization`");
      _db.execSQL("DELETE FROM `LogicalSet`");
      _db.execSQL("DELETE FROM `ProductLogicalSet`");
      _db.execSQL("DELETE FROM `LogicalSetQualifier`");
      _db.execSQL("DELETE FROM `ProductQualifier`");
      // Reached only when all nineteen deletes succeed. If any execSQL throws, this line is
      // skipped and endTransaction rolls every delete back together.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike. It commits or rolls back depending on whether the
      // transaction was marked successful above.
      super.endTransaction();
      // A full checkpoint copies committed pages from the write-ahead log into the main database
      // file. The returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when the caller already held an
      // outer transaction, in which case endTransaction above only closed the nested level.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the space freed by the deletes is released.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Registers all nineteen table names, so observers of any of them are notified when writes
   * change that table. The names must match the CREATE TABLE statements exactly, or observers of a
   * mismatched table are never refreshed.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Product","Category","Profile","Genes","GeneSNPs","GeneSNPProduct","GenesCategoryResponse","UserSnpResponse","EStoreDetail","ProductCategory","ProductCategoryGenes","ProductSampleId","Content","Country","Organization","LogicalSet","ProductLogicalSet","LogicalSetQualifier","ProductQualifier");
  }

  /**
   * Builds the open helper for the configured file. A RoomOpenHelper carrying the schema delegate
   * becomes the callback of a SupportSQLiteOpenHelper configuration, and the factory from the
   * DatabaseConfiguration turns that into the helper the superclass uses for every connection.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 6 is the schema version. RoomOpenHelper compares it with the version stored in the file to
    // choose between creating, migrating or plainly opening. It also checks the stored identity
    // hash against the first of the two hash strings passed after this delegate.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // Creates every table only if it is absent, then records the schema identity. Runs for a
      // brand-new file and again after dropAllTables.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Product's id is a lone INTEGER primary key without NOT NULL. SQLite treats such a column
        // as an alias for the rowid, so a row inserted with a null id gets an id assigned
        // automatically.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER, `product_name` TEXT, `product_description` TEXT, `store_product_id` TEXT, `product_hero_title` TEXT, `product_hero_descriptor` TEXT, `product_image` TEXT, `is_active` INTEGER, `product_categories` TEXT, `has_purchased` INTEGER, `is_report_generated` INTEGER, `is_report_published` INTEGER, `is_report_partially_published` INTEGER, `hasLogicalSet` INTEGER, `userHasLogicalset` INTEGER, `is_visible` INTEGER, `info_html` TEXT, `summary_html` TEXT, PRIMARY KEY(`id`))");
        // Category mixes snake_case and camelCase column names. Each name must match the expected
        // map in validateMigration character for character.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER, `products` TEXT, `category_name` TEXT, `category_description` TEXT, `category_image` TEXT, `category_icon` TEXT, `isActive` INTEGER, `category_genes` TEXT, `category_snps` TEXT, `category_sort_id` INTEGER, `isVisible` INTEGER, `isSNPResultsPublished` INTEGER, PRIMARY KEY(`id`))");
        // Profile is keyed by localId, INTEGER NOT NULL, rather than by its TEXT id. The id column
        // carries no unique constraint and may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`localId` INTEGER NOT NULL, `id` TEXT, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `sex` TEXT, `image` TEXT, `dateOfBirth` TEXT, `dateOfBirthEpoch` INTEGER NOT NULL, `phoneNumber` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `city` TEXT, `state` TEXT, `postalCode` TEXT, `deviceCountry` INTEGER, `isActive` INTEGER, `addressCountry` TEXT, `cheekswabs` TEXT, `paypal_display` INTEGER, `paypal_email` TEXT, PRIMARY KEY(`localId`))");
        // Genes is keyed by a TEXT id marked NOT NULL. SQLite does not generate TEXT keys, so
        // every insert must supply one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Genes` (`id` TEXT NOT NULL, `isActive` TEXT, `geneName` TEXT, `geneComments` TEXT, PRIMARY KEY(`id`))");
        // GeneSNPs is keyed by geneSNPId. geneId is a plain nullable column with no declared link
        // to the Genes table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GeneSNPs` (`geneId` TEXT, `geneName` TEXT, `geneSNPId` TEXT NOT NULL, `snpShortDesc` TEXT, `snpDescription` TEXT, `productList` TEXT, `snpName` TEXT, PRIMARY KEY(`geneSNPId`))");
        // GeneSNPProduct holds one row per productId, with an integer key that is declared NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GeneSNPProduct` (`productId` INTEGER NOT NULL, `productName` TEXT, `categoriesList` TEXT, PRIMARY KEY(`productId`))");
        // GenesCategoryResponse is keyed by a TEXT id that cannot be null; qualifiers and
        // geneCategories are free TEXT columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GenesCategoryResponse` (`qualifiers` TEXT, `id` TEXT NOT NULL, `geneCategories` TEXT, PRIMARY KEY(`id`))");
        // UserSnpResponse has twenty-two columns keyed by productSnpId. The column named
        // references must stay in backticks because REFERENCES is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserSnpResponse` (`productSnpId` TEXT NOT NULL, `id` INTEGER, `qualifiers` TEXT, `snpProductDescription` TEXT, `snpProductId` INTEGER, `snpProductName` TEXT, `shortComment` TEXT, `resultVariantId` INTEGER, `qualifier` TEXT, `resultVariantName` TEXT, `snpDescription` TEXT, `references` TEXT, `shortDesc` TEXT, `shared` INTEGER, `variants` TEXT, `snpId` INTEGER, `snpName` TEXT, `inAppProductList` TEXT, `geneId` INTEGER, `geneName` TEXT, `workingVialId` INTEGER, `workingVialName` TEXT, PRIMARY KEY(`productSnpId`))");
        // EStoreDetail is keyed by localId; its separate id column is a nullable INTEGER with no
        // uniqueness rule.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EStoreDetail` (`localId` INTEGER NOT NULL, `appKey` TEXT, `shopDomain` TEXT, `shopName` TEXT, `country` INTEGER, `webStoreUrl` TEXT, `id` INTEGER, `referPanel` TEXT, `appId` TEXT, `merchantId` TEXT, PRIMARY KEY(`localId`))");
        // ProductCategory rows link a productId to a categoryId under a TEXT id. Nothing makes the
        // pair unique, so the same pair can be stored under two different ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductCategory` (`id` TEXT NOT NULL, `productId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // ProductCategoryGenes is keyed by TEXT id; categoryId is required and geneSnpId may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductCategoryGenes` (`id` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `geneSnpId` TEXT, PRIMARY KEY(`id`))");
        // ProductSampleId keeps at most one sampleId per productId, because productId is the whole
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductSampleId` (`productId` INTEGER NOT NULL, `sampleId` TEXT, PRIMARY KEY(`productId`))");
        // Content is keyed by localId, and the column named user is quoted like every other
        // identifier here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Content` (`localId` INTEGER NOT NULL, `referrals` TEXT, `cashBack` TEXT, `referralContent` TEXT, `currency` TEXT, `link` TEXT, `user` INTEGER, `ambassadorCampaignId` TEXT, PRIMARY KEY(`localId`))");
        // Country allows a null countryId key, which SQLite then fills as a rowid. productEnabled
        // is the only column here that must be non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`countryId` INTEGER, `countryName` TEXT, `countryCode` TEXT, `productEnabled` INTEGER NOT NULL, `states` TEXT, PRIMARY KEY(`countryId`))");
        // Organization is the only table with a two-column key, organizationId then productId. Its
        // productId is TEXT, unlike the INTEGER productId columns elsewhere, so its values compare
        // as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Organization` (`organizationId` TEXT NOT NULL, `organizationName` TEXT, `userEmailId` TEXT, `productId` TEXT NOT NULL, `productName` TEXT, `shareDataWith3rdParty` INTEGER NOT NULL, `lastAcceptedDateTime` TEXT, `lastCancelledDateTime` TEXT, `consentFrom` TEXT, PRIMARY KEY(`organizationId`, `productId`))");
        // LogicalSet has a nullable integer key, like Product, so an omitted id is assigned
        // automatically.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LogicalSet` (`id` INTEGER, `product` INTEGER, `logicalSetContentHTML` TEXT, `logicalSetInfoHTML` TEXT, `name` TEXT, PRIMARY KEY(`id`))");
        // ProductLogicalSet links productId to logicalSetId under a TEXT id; both link columns are
        // required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductLogicalSet` (`id` TEXT NOT NULL, `productId` INTEGER NOT NULL, `logicalSetId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // LogicalSetQualifier is keyed by TEXT qualifierId. Its integer id and count are NOT NULL
        // but not unique, and count is backticked since it is also an SQL function name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LogicalSetQualifier` (`qualifierId` TEXT NOT NULL, `id` INTEGER NOT NULL, `count` INTEGER NOT NULL, `genes` TEXT, `colorCode` TEXT, `name` TEXT, `description` TEXT, `sortId` INTEGER, PRIMARY KEY(`qualifierId`))");
        // ProductQualifier requires id and productId; qualifierId may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductQualifier` (`id` TEXT NOT NULL, `productId` INTEGER NOT NULL, `qualifierId` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds the schema identity. It is neither cleared nor dropped by this
        // class, so its row survives clearAllTables and dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row however often this runs. The
        // stored hash must equal the first hash string given to RoomOpenHelper, or the identity
        // check fails when the file is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2e4b5d9e2e7bb216e9913181b3e2b352\")");
      }

      // Drops the nineteen entity tables but not room_master_table. createAllTables later
      // overwrites that table's single row, so a drop followed by a recreate ends with a matching
      // identity.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Product`");
        _db.execSQL("DROP TABLE IF EXISTS `Category`");
        _db.execSQL("DROP TABLE IF EXISTS `Profile`");
        _db.execSQL("DROP TABLE IF EXISTS `Genes`");
        _db.execSQL("DROP TABLE IF EXISTS `GeneSNPs`");
        _db.execSQL("DROP TABLE IF EXISTS `GeneSNPProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `GenesCategoryResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `UserSnpResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `EStoreDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductCategoryGenes`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductSampleId`");
        _db.execSQL("DROP TABLE IF EXISTS `Content`");
        _db.execSQL("DROP TABLE IF EXISTS `Country`");
        _db.execSQL("DROP TABLE IF EXISTS `Organization`");
        _db.execSQL("DROP TABLE IF EXISTS `LogicalSet`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductLogicalSet`");
        _db.execSQL("DROP TABLE IF EXISTS `LogicalSetQualifier`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductQualifier`");
      }

      // Runs once, after the tables are created on a new file. It forwards to each registered
      // callback in list order and skips the loop when the list is null.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // The size is read once before the loop, so the entries present at the start are the
          // ones visited.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection on the superclass before anything else, so code reached through
        // the database object during the steps below already has it.
        mDatabase = _db;
        // Sets up invalidation tracking on this connection before user callbacks run, so it is in
        // place before any callback can write.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each of the nineteen tables it builds the expected TableInfo,
      // reads the real one from the file, and throws IllegalStateException with both printed when
      // they differ. Because it stops at the first mismatch, later tables go unchecked in that
      // run.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each entity's expected schema must match the table found on disk.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(18);
        // Column arguments are name, declared type, whether NOT NULL, and position in the primary
        // key, with 0 meaning not part of it. Here id is nullable and first in the key, matching
        // PRIMARY KEY(`id`) with no NOT NULL in the CREATE statement.
        _columnsProduct.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsProduct.put("product_name", new TableInfo.Column("product_name", "TEXT", false, 0));
        _columnsProduct.put("product_description", new TableInfo.Column("product_description", "TEXT", false, 0));
        _columnsProduct.put("store_product_id", new TableInfo.Column("store_product_id", "TEXT", false, 0));
        _columnsProduct.put("product_hero_title", new TableInfo.Column("product_hero_title", "TEXT", false, 0));
        _columnsProduct.put("product_hero_descriptor", new TableInfo.Column("product_hero_descriptor", "TEXT", false, 0));
        _columnsProduct.put("product_image", new TableInfo.Column("product_image", "TEXT", false, 0));
        _columnsProduct.put("is_active", new TableInfo.Column("is_active", "INTEGER", false, 0));
        _columnsProduct.put("product_categories", new TableInfo.Column("product_categories", "TEXT", false, 0));
        _columnsProduct.put("has_purchased", new TableInfo.Column("has_purchased", "INTEGER", false, 0));
        _columnsProduct.put("is_report_generated", new TableInfo.Column("is_report_generated", "INTEGER", false, 0));
        _columnsProduct.put("is_report_published", new TableInfo.Column("is_report_published", "INTEGER", false, 0));
        _columnsProduct.put("is_report_partially_published", new TableInfo.Column("is_report_partially_published", "INTEGER", false, 0));
        _columnsProduct.put("hasLogicalSet", new TableInfo.Column("hasLogicalSet", "INTEGER", false, 0));
        _columnsProduct.put("userHasLogicalset", new TableInfo.Column("userHasLogicalset", "INTEGER", false, 0));
        _columnsProduct.put("is_visible", new TableInfo.Column("is_visible", "INTEGER", false, 0));
        _columnsProduct.put("info_html", new TableInfo.Column("info_html", "TEXT", false, 0));
        _columnsProduct.put("summary_html", new TableInfo.Column("summary_html", "TEXT", false, 0));
        // Empty sets mean the comparison expects this table to have no foreign keys and no
        // indices, which holds for every table checked below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("Product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        // Reads the live table through this connection. A missing table yields info with no
        // columns, which then fails the equality check below.
        final TableInfo _existingProduct = TableInfo.read(_db, "Product");
        // Any difference in a column's name, type, nullability or key position fails here.
        // Changing the CREATE statement without this map, or the map without the statement, makes
        // opening after a migration throw.
        if (! _infoProduct.equals(_existingProduct)) {
          // The message names the table and its entity class and prints expected and found shapes
          // one after the other, so the differing column can be spotted by comparing them.
          throw new IllegalStateException("Migration didn't properly handle Product(com.torrara.lifeprofile.network.response.dashboard.Product).\n"
              + " Expected:\n" + _infoProduct + "\n"
              + " Found:\n" + _existingProduct);
        }
        // Category's map is sized for its twelve columns. id is again a nullable INTEGER at key
        // position 1, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(12);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCategory.put("products", new TableInfo.Column("products", "TEXT", false, 0));
        _columnsCategory.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0));
        _columnsCategory.put("category_description", new TableInfo.Column("category_description", "TEXT", false, 0));
        _columnsCategory.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0));
        _columnsCategory.put("category_icon", new TableInfo.Column("category_icon", "TEXT", false, 0));
        _columnsCategory.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0));
        _columnsCategory.put("category_genes", new TableInfo.Column("category_genes", "TEXT", false, 0));
        _columnsCategory.put("category_snps", new TableInfo.Column("category_snps", "TEXT", false, 0));
        _columnsCategory.put("category_sort_id", new TableInfo.Column("category_sort_id", "INTEGER", false, 0));
        _columnsCategory.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", false, 0));
        _columnsCategory.put("isSNPResultsPublished", new TableInfo.Column("isSNPResultsPublished", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "Category");
        if (! _infoCategory.equals(_existingCategory)) {
          throw new IllegalStateException("Migration didn't properly handle Category(com.torrara.lifeprofile.network.response.report.Category).\n"
              + " Expected:\n" + _infoCategory + "\n"
              + " Found:\n" + _existingCategory);
        }
        // Profile expects twenty-two columns. Only localId and dateOfBirthEpoch are flagged NOT
        // NULL, matching the two NOT NULL clauses in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(22);
        _columnsProfile.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1));
        _columnsProfile.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsProfile.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsProfile.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsProfile.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsProfile.put("sex", new TableInfo.Column("sex", "TEXT", false, 0));
        _columnsProfile.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsProfile.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", false, 0));
        _columnsProfile.put("dateOfBirthEpoch", new TableInfo.Column("dateOfBirthEpoch", "INTEGER", true, 0));
        _columnsProfile.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0));
        _columnsProfile.put("addressLine1", new TableInfo.Column("addressLine1", "TEXT", false, 0));
        _columnsProfile.put("addressLine2", new TableInfo.Column("addressLine2", "TEXT", false, 0));
        _columnsProfile.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsProfile.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsProfile.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0));
        _columnsProfile.put("deviceCountry", new TableInfo.Column("deviceCountry", "INTEGER", false, 0));
        _columnsProfile.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0));
        _columnsProfile.put("addressCountry", new TableInfo.Column("addressCountry", "TEXT", false, 0));
        _columnsProfile.put("cheekswabs", new TableInfo.Column("cheekswabs", "TEXT", false, 0));
        _columnsProfile.put("paypal_display", new TableInfo.Column("paypal_display", "INTEGER", false, 0));
        _columnsProfile.put("paypal_email", new TableInfo.Column("paypal_email", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("Profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(_db, "Profile");
        if (! _infoProfile.equals(_existingProfile)) {
          throw new IllegalStateException("Migration didn't properly handle Profile(com.torrara.lifeprofile.network.response.profile.Profile).\n"
              + " Expected:\n" + _infoProfile + "\n"
              + " Found:\n" + _existingProfile);
        }
        // Genes expects its TEXT id as key position 1 with NOT NULL set to true; the other three
        // columns are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsGenes = new HashMap<String, TableInfo.Column>(4);
        _columnsGenes.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsGenes.put("isActive", new TableInfo.Column("isActive", "TEXT", false, 0));
        _columnsGenes.put("geneName", new TableInfo.Column("geneName", "TEXT", false, 0));
        _columnsGenes.put("geneComments", new TableInfo.Column("geneComments", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenes = new TableInfo("Genes", _columnsGenes, _foreignKeysGenes, _indicesGenes);
        final TableInfo _existingGenes = TableInfo.read(_db, "Genes");
        if (! _infoGenes.equals(_existingGenes)) {
          throw new IllegalStateException("Migration didn't properly handle Genes(com.torrara.lifeprofile.network.response.dashboard.Genes).\n"
              + " Expected:\n" + _infoGenes + "\n"
              + " Found:\n" + _existingGenes);
        }
        // For GeneSNPs the key column is the third entry put into the map. Map order does not
        // matter; only the position value 1 on geneSNPId marks it as the key.
        final HashMap<String, TableInfo.Column> _columnsGeneSnps = new HashMap<String, TableInfo.Column>(7);
        _columnsGeneSnps.put("geneId", new TableInfo.Column("geneId", "TEXT", false, 0));
        _columnsGeneSnps.put("geneName", new TableInfo.Column("geneName", "TEXT", false, 0));
        _columnsGeneSnps.put("geneSNPId", new TableInfo.Column("geneSNPId", "TEXT", true, 1));
        _columnsGeneSnps.put("snpShortDesc", new TableInfo.Column("snpShortDesc", "TEXT", false, 0));
        _columnsGeneSnps.put("snpDescription", new TableInfo.Column("snpDescription", "TEXT", false, 0));
        _columnsGeneSnps.put("productList", new TableInfo.Column("productList", "TEXT", false, 0));
        _columnsGeneSnps.put("snpName", new TableInfo.Column("snpName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeneSnps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeneSnps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeneSnps = new TableInfo("GeneSNPs", _columnsGeneSnps, _foreignKeysGeneSnps, _indicesGeneSnps);
        final TableInfo _existingGeneSnps = TableInfo.read(_db, "GeneSNPs");
        if (! _infoGeneSnps.equals(_existingGeneSnps)) {
          throw new IllegalStateException("Migration didn't properly handle GeneSNPs(com.torrara.lifeprofile.network.response.dashboard.GeneSNPs).\n"
              + " Expected:\n" + _infoGeneSnps + "\n"
              + " Found:\n" + _existingGeneSnps);
        }
        // GeneSNPProduct expects productId as a non-null INTEGER key and two nullable TEXT
        // columns.
        final HashMap<String, TableInfo.Column> _columnsGeneSnpProduct = new HashMap<String, TableInfo.Column>(3);
        _columnsGeneSnpProduct.put("productId", new TableInfo.Column("productId", "INTEGER", true, 1));
        _columnsGeneSnpProduct.put("productName", new TableInfo.Column("productName", "TEXT", false, 0));
        _columnsGeneSnpProduct.put("categoriesList", new TableInfo.Column("categoriesList", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeneSnpProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeneSnpProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeneSnpProduct = new TableInfo("GeneSNPProduct", _columnsGeneSnpProduct, _foreignKeysGeneSnpProduct, _indicesGeneSnpProduct);
        final TableInfo _existingGeneSnpProduct = TableInfo.read(_db, "GeneSNPProduct");
        if (! _infoGeneSnpProduct.equals(_existingGeneSnpProduct)) {
          throw new IllegalStateException("Migration didn't properly handle GeneSNPProduct(com.torrara.lifeprofile.network.response.dashboard.GeneSNPProduct).\n"
              + " Expected:\n" + _infoGeneSnpProduct + "\n"
              + " Found:\n" + _existingGeneSnpProduct);
        }
        // GenesCategoryResponse expects three columns, with only the TEXT id required and keyed.
        final HashMap<String, TableInfo.Column> _columnsGenesCategoryResponse = new HashMap<String, TableInfo.Column>(3);
        _columnsGenesCategoryResponse.put("qualifiers", new TableInfo.Column("qualifiers", "TEXT", false, 0));
        _columnsGenesCategoryResponse.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsGenesCategoryResponse.put("geneCategories", new TableInfo.Column("geneCategories", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenesCategoryResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenesCategoryResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenesCategoryResponse = new TableInfo("GenesCategoryResponse", _columnsGenesCategoryResponse, _foreignKeysGenesCategoryResponse, _indicesGenesCategoryResponse);
        final TableInfo _existingGenesCategoryResponse = TableInfo.read(_db, "GenesCategoryResponse");
        if (! _infoGenesCategoryResponse.equals(_existingGenesCategoryResponse)) {
          throw new IllegalStateException("Migration didn't properly handle GenesCategoryResponse(com.torrara.lifeprofile.network.response.report.GenesCategoryResponse).\n"
              + " Expected:\n" + _infoGenesCategoryResponse + "\n"
              + " Found:\n" + _existingGenesCategoryResponse);
        }
        // UserSnpResponse expects twenty-two columns, and only productSnpId is non-null. For
        // example, adding NOT NULL to snpId in the CREATE statement alone would make this check
        // fail.
        final HashMap<String, TableInfo.Column> _columnsUserSnpResponse = new HashMap<String, TableInfo.Column>(22);
        _columnsUserSnpResponse.put("productSnpId", new TableInfo.Column("productSnpId", "TEXT", true, 1));
        _columnsUserSnpResponse.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsUserSnpResponse.put("qualifiers", new TableInfo.Column("qualifiers", "TEXT", false, 0));
        _columnsUserSnpResponse.put("snpProductDescription", new TableInfo.Column("snpProductDescription", "TEXT", false, 0));
        _columnsUserSnpResponse.put("snpProductId", new TableInfo.Column("snpProductId", "INTEGER", false, 0));
        _columnsUserSnpResponse.put("snpProductName", new TableInfo.Column("snpProductName", "TEXT", false, 0));
        _columnsUserSnpResponse.put("shortComment", new TableInfo.Column("shortComment", "TEXT", false, 0));
        _columnsUserSnpResponse.put("resultVariantId", new TableInfo.Column("resultVariantId", "INTEGER", false, 0));
        _columnsUserSnpResponse.put("qualifier", new TableInfo.Column("qualifier", "TEXT", false, 0));
        _columnsUserSnpResponse.put("resultVariantName", new TableInfo.Column("resultVariantName", "TEXT", false, 0));
        _columnsUserSnpResponse.put("snpDescription", new TableInfo.Column("snpDescription", "TEXT", false, 0));
        _columnsUserSnpResponse.put("references", new TableInfo.Column("references", "TEXT", false, 0));
        _columnsUserSnpResponse.put("shortDesc", new TableInfo.Column("shortDesc", "TEXT", false, 0));
        _columnsUserSnpResponse.put("shared", new TableInfo.Column("shared", "INTEGER", false, 0));
        _columnsUserSnpResponse.put("variants", new TableInfo.Column("variants", "TEXT", false, 0));
        _columnsUserSnpResponse.put("snpId", new TableInfo.Column("snpId", "INTEGER", false, 0));
        _columnsUserSnpResponse.put("snpName", new TableInfo.Column("snpName", "TEXT", false, 0));
        _columnsUserSnpResponse.put("inAppProductList", new TableInfo.Column("inAppProductList", "TEXT", false, 0));
        _columnsUserSnpResponse.put("geneId", new TableInfo.Column("geneId", "INTEGER", false, 0));
        _columnsUserSnpResponse.put("geneName", new TableInfo.Column("geneName", "TEXT", false, 0));
        _columnsUserSnpResponse.put("workingVialId", new TableInfo.Column("workingVialId", "INTEGER", false, 0));
        _columnsUserSnpResponse.put("workingVialName", new TableInfo.Column("workingVialName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSnpResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSnpResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSnpResponse = new TableInfo("UserSnpResponse", _columnsUserSnpResponse, _foreignKeysUserSnpResponse, _indicesUserSnpResponse);
        final TableInfo _existingUserSnpResponse = TableInfo.read(_db, "UserSnpResponse");
        if (! _infoUserSnpResponse.equals(_existingUserSnpResponse)) {
          throw new IllegalStateException("Migration didn't properly handle UserSnpResponse(com.torrara.lifeprofile.network.response.snp.UserSnpResponse).\n"
              + " Expected:\n" + _infoUserSnpResponse + "\n"
              + " Found:\n" + _existingUserSnpResponse);
        }
        // EStoreDetail expects ten columns keyed by a non-null INTEGER localId.
        final HashMap<String, TableInfo.Column> _columnsEStoreDetail = new HashMap<String, TableInfo.Column>(10);
        _columnsEStoreDetail.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1));
        _columnsEStoreDetail.put("appKey", new TableInfo.Column("appKey", "TEXT", false, 0));
        _columnsEStoreDetail.put("shopDomain", new TableInfo.Column("shopDomain", "TEXT", false, 0));
        _columnsEStoreDetail.put("shopName", new TableInfo.Column("shopName", "TEXT", false, 0));
        _columnsEStoreDetail.put("country", new TableInfo.Column("country", "INTEGER", false, 0));
        _columnsEStoreDetail.put("webStoreUrl", new TableInfo.Column("webStoreUrl", "TEXT", false, 0));
        _columnsEStoreDetail.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsEStoreDetail.put("referPanel", new TableInfo.Column("referPanel", "TEXT", false, 0));
        _columnsEStoreDetail.put("appId", new TableInfo.Column("appId", "TEXT", false, 0));
        _columnsEStoreDetail.put("merchantId", new TableInfo.Column("merchantId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEStoreDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEStoreDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEStoreDetail = new TableInfo("EStoreDetail", _columnsEStoreDetail, _foreignKeysEStoreDetail, _indicesEStoreDetail);
        final TableInfo _existingEStoreDetail = TableInfo.read(_db, "EStoreDetail");
        if (! _infoEStoreDetail.equals(_existingEStoreDetail)) {
          throw new IllegalStateException("Migration didn't properly handle EStoreDetail(com.torrara.lifeprofile.network.response.invite.EStoreDetail).\n"
              + " Expected:\n" + _infoEStoreDetail + "\n"
              + " Found:\n" + _existingEStoreDetail);
        }
        // ProductCategory expects all three columns non-null, with only id in the key. productId
        // and categoryId carry position 0.
        final HashMap<String, TableInfo.Column> _columnsProductCategory = new HashMap<String, TableInfo.Column>(3);
        _columnsProductCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsProductCategory.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0));
        _columnsProductCategory.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductCategory = new TableInfo("ProductCategory", _columnsProductCategory, _foreignKeysProductCategory, _indicesProductCategory);
        final TableInfo _existingProductCategory = TableInfo.read(_db, "ProductCategory");
        if (! _infoProductCategory.equals(_existingProductCategory)) {
          throw new IllegalStateException("Migration didn't properly handle ProductCategory(com.torrara.lifeprofile.network.response.report.ProductCategory).\n"
              + " Expected:\n" + _infoProductCategory + "\n"
              + " Found:\n" + _existingProductCategory);
        }
        // ProductCategoryGenes expects id and categoryId non-null and geneSnpId nullable.
        final HashMap<String, TableInfo.Column> _columnsProductCategoryGenes = new HashMap<String, TableInfo.Column>(3);
        _columnsProductCategoryGenes.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsProductCategoryGenes.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0));
        _columnsProductCategoryGenes.put("geneSnpId", new TableInfo.Column("geneSnpId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductCategoryGenes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductCategoryGenes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductCategoryGenes = new TableInfo("ProductCategoryGenes", _columnsProductCategoryGenes, _foreignKeysProductCategoryGenes, _indicesProductCategoryGenes);
        final TableInfo _existingProductCategoryGenes = TableInfo.read(_db, "ProductCategoryGenes");
        if (! _infoProductCategoryGenes.equals(_existingProductCategoryGenes)) {
          throw new IllegalStateException("Migration didn't properly handle ProductCategoryGenes(com.torrara.lifeprofile.network.response.report.ProductCategoryGenes).\n"
              + " Expected:\n" + _infoProductCategoryGenes + "\n"
              + " Found:\n" + _existingProductCategoryGenes);
        }
        // ProductSampleId is the smallest table, with two columns: a required integer key and a
        // nullable TEXT sampleId.
        final HashMap<String, TableInfo.Column> _columnsProductSampleId = new HashMap<String, TableInfo.Column>(2);
        _columnsProductSampleId.put("productId", new TableInfo.Column("productId", "INTEGER", true, 1));
        _columnsProductSampleId.put("sampleId", new TableInfo.Column("sampleId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductSampleId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductSampleId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductSampleId = new TableInfo("ProductSampleId", _columnsProductSampleId, _foreignKeysProductSampleId, _indicesProductSampleId);
        final TableInfo _existingProductSampleId = TableInfo.read(_db, "ProductSampleId");
        if (! _infoProductSampleId.equals(_existingProductSampleId)) {
          throw new IllegalStateException("Migration didn't properly handle ProductSampleId(com.torrara.lifeprofile.network.response.report.ProductSampleId).\n"
              + " Expected:\n" + _infoProductSampleId + "\n"
              + " Found:\n" + _existingProductSampleId);
        }
        // Content expects eight columns keyed by a required INTEGER localId.
        final HashMap<String, TableInfo.Column> _columnsContent = new HashMap<String, TableInfo.Column>(8);
        _columnsContent.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1));
        _columnsContent.put("referrals", new TableInfo.Column("referrals", "TEXT", false, 0));
        _columnsContent.put("cashBack", new TableInfo.Column("cashBack", "TEXT", false, 0));
        _columnsContent.put("referralContent", new TableInfo.Column("referralContent", "TEXT", false, 0));
        _columnsContent.put("currency", new TableInfo.Column("currency", "TEXT", false, 0));
        _columnsContent.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsContent.put("user", new TableInfo.Column("user", "INTEGER", false, 0));
        _columnsContent.put("ambassadorCampaignId", new TableInfo.Column("ambassadorCampaignId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContent = new TableInfo("Content", _columnsContent, _foreignKeysContent, _indicesContent);
        final TableInfo _existingContent = TableInfo.read(_db, "Content");
        if (! _infoContent.equals(_existingContent)) {
          throw new IllegalStateException("Migration didn't properly handle Content(com.torrara.lifeprofile.network.response.referrals.Content).\n"
              + " Expected:\n" + _infoContent + "\n"
              + " Found:\n" + _existingContent);
        }
        // Country expects countryId nullable yet at key position 1, while productEnabled is the
        // one required column.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(5);
        _columnsCountry.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 1));
        _columnsCountry.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0));
        _columnsCountry.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        _columnsCountry.put("productEnabled", new TableInfo.Column("productEnabled", "INTEGER", true, 0));
        _columnsCountry.put("states", new TableInfo.Column("states", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "Country");
        if (! _infoCountry.equals(_existingCountry)) {
          throw new IllegalStateException("Migration didn't properly handle Country(com.torrara.lifeprofile.network.response.updatecountry.Country).\n"
              + " Expected:\n" + _infoCountry + "\n"
              + " Found:\n" + _existingCountry);
        }
        // Organization's map is sized for nine columns, two of which form the key.
        final HashMap<String, TableInfo.Column> _columnsOrganization = new HashMap<String, TableInfo.Column>(9);
        _columnsOrganization.put("organizationId", new TableInfo.Column("organizationId", "TEXT", true, 1));
        _columnsOrganization.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0));
        _columnsOrganization.put("userEmailId", new TableInfo.Column("userEmailId", "TEXT", false, 0));
        // productId carries key position 2, after organizationId at 1. Swapping the positions
        // would fail against PRIMARY KEY(`organizationId`, `productId`), because key column order
        // is compared.
        _columnsOrganization.put("productId", new TableInfo.Column("productId", "TEXT", true, 2));
        _columnsOrganization.put("productName", new TableInfo.Column("productName", "TEXT", false, 0));
        _columnsOrganization.put("shareDataWith3rdParty", new TableInfo.Column("shareDataWith3rdParty", "INTEGER", true, 0));
        _columnsOrganization.put("lastAcceptedDateTime", new TableInfo.Column("lastAcceptedDateTime", "TEXT", false, 0));
        _columnsOrganization.put("lastCancelledDateTime", new TableInfo.Column("lastCancelledDateTime", "TEXT", false, 0));
        _columnsOrganization.put("consentFrom", new TableInfo.Column("consentFrom", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganization = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganization = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganization = new TableInfo("Organization", _columnsOrganization, _foreignKeysOrganization, _indicesOrganization);
        final TableInfo _existingOrganization = TableInfo.read(_db, "Organization");
        if (! _infoOrganization.equals(_existingOrganization)) {
          throw new IllegalStateException("Migration didn't properly handle Organization(com.torrara.lifeprofile.network.response.whitelabel.Organization).\n"
              + " Expected:\n" + _infoOrganization + "\n"
              + " Found:\n" + _existingOrganization);
        }
        // LogicalSet expects five columns with a nullable INTEGER id at key position 1.
        final HashMap<String, TableInfo.Column> _columnsLogicalSet = new HashMap<String, TableInfo.Column>(5);
        _columnsLogicalSet.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsLogicalSet.put("product", new TableInfo.Column("product", "INTEGER", false, 0));
        _columnsLogicalSet.put("logicalSetContentHTML", new TableInfo.Column("logicalSetContentHTML", "TEXT", false, 0));
        _columnsLogicalSet.put("logicalSetInfoHTML", new TableInfo.Column("logicalSetInfoHTML", "TEXT", false, 0));
        _columnsLogicalSet.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogicalSet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogicalSet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogicalSet = new TableInfo("LogicalSet", _columnsLogicalSet, _foreignKeysLogicalSet, _indicesLogicalSet);
        final TableInfo _existingLogicalSet = TableInfo.read(_db, "LogicalSet");
        if (! _infoLogicalSet.equals(_existingLogicalSet)) {
          throw new IllegalStateException("Migration didn't properly handle LogicalSet(com.torrara.lifeprofile.network.response.report.LogicalSet).\n"
              + " Expected:\n" + _infoLogicalSet + "\n"
              + " Found:\n" + _existingLogicalSet);
        }
        // ProductLogicalSet mirrors ProductCategory's shape: a TEXT key plus two required INTEGER
        // link columns.
        final HashMap<String, TableInfo.Column> _columnsProductLogicalSet = new HashMap<String, TableInfo.Column>(3);
        _columnsProductLogicalSet.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsProductLogicalSet.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0));
        _columnsProductLogicalSet.put("logicalSetId", new TableInfo.Column("logicalSetId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductLogicalSet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductLogicalSet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductLogicalSet = new TableInfo("ProductLogicalSet", _columnsProductLogicalSet, _foreignKeysProductLogicalSet, _indicesProductLogicalSet);
        final TableInfo _existingProductLogicalSet = TableInfo.read(_db, "ProductLogicalSet");
        if (! _infoProductLogicalSet.equals(_existingProductLogicalSet)) {
          throw new IllegalStateException("Migration didn't properly handle ProductLogicalSet(com.torrara.lifeprofile.network.response.report.ProductLogicalSet).\n"
              + " Expected:\n" + _infoProductLogicalSet + "\n"
              + " Found:\n" + _existingProductLogicalSet);
        }
        // LogicalSetQualifier expects id and count non-null even though neither is part of the
        // key; qualifierId alone holds position 1.
        final HashMap<String, TableInfo.Column> _columnsLogicalSetQualifier = new HashMap<String, TableInfo.Column>(8);
        _columnsLogicalSetQualifier.put("qualifierId", new TableInfo.Column("qualifierId", "TEXT", true, 1));
        _columnsLogicalSetQualifier.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsLogicalSetQualifier.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsLogicalSetQualifier.put("genes", new TableInfo.Column("genes", "TEXT", false, 0));
        _columnsLogicalSetQualifier.put("colorCode", new TableInfo.Column("colorCode", "TEXT", false, 0));
        _columnsLogicalSetQualifier.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsLogicalSetQualifier.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsLogicalSetQualifier.put("sortId", new TableInfo.Column("sortId", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogicalSetQualifier = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogicalSetQualifier = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogicalSetQualifier = new TableInfo("LogicalSetQualifier", _columnsLogicalSetQualifier, _foreignKeysLogicalSetQualifier, _indicesLogicalSetQualifier);
        final TableInfo _existingLogicalSetQualifier = TableInfo.read(_db, "LogicalSetQualifier");
        if (! _infoLogicalSetQualifier.equals(_existingLogicalSetQualifier)) {
          throw new IllegalStateException("Migration didn't properly handle LogicalSetQualifier(com.torrara.lifeprofile.network.response.report.LogicalSetQualifier).\n"
              + " Expected:\n" + _infoLogicalSetQualifier + "\n"
              + " Found:\n" + _existingLogicalSetQualifier);
        }
        // ProductQualifier is the last check; qualifierId is expected nullable while id and
        // productId are required.
        final HashMap<String, TableInfo.Column> _columnsProductQualifier = new HashMap<String, TableInfo.Column>(3);
        _columnsProductQualifier.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsProductQualifier.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0));
        _columnsProductQualifier.put("qualifierId", new TableInfo.Column("qualifierId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductQualifier = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductQualifier = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductQualifier = new TableInfo("ProductQualifier", _columnsProductQualifier, _foreignKeysProductQualifier, _indicesProductQualifier);
        final TableInfo _existingProductQualifier = TableInfo.read(_db, "ProductQualifier");
        if (! _infoProductQualifier.equals(_existingProductQualifier)) {
          throw new IllegalStateException("Migration didn't properly handle ProductQualifier(com.torrara.lifeprofile.network.response.report.ProductQualifier).\n"
              + " Expected:\n" + _infoProductQualifier + "\n"
              + " Found:\n" + _existingProductQualifier);
        }
      }
    }, "2e4b5d9e2e7bb216e9913181b3e2b352", "0ccf3512e63ff7087f13ba06631603c1");
    // The file name comes from the configuration, and the RoomOpenHelper becomes the callback.
    // With the framework factory, a null name opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // Delegates to whatever factory the configuration supplies, so the concrete SQLite
    // implementation is chosen outside this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lazily builds a CategoryDaoImpl with the same double-checked locking on this object as the
   * accessors above.
   */
  @Override
  public CategoryDao categoryDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new CategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  /**
   * Returns a ContentDao under the name referralDao(), building a ContentDaoImpl once and
   * returning it on every later call.
   */
  @Override
  public ContentDao referralDao() {
    if (referralDao != null) {
      return referralDao;
    } else {
      synchronized(this) {
        if(referralDao == null) {
          referralDao = new ContentDaoImpl(this);
        }
        return referralDao;
      }
    }
  }

  /**
   * Lazily builds a CountryDaoImpl. The unlocked read serves every call after the first.
   */
  @Override
  public CountryDao countryDao() {
    if (countryDao != null) {
      return countryDao;
    } else {
      synchronized(this) {
        if(countryDao == null) {
          countryDao = new CountryDaoImpl(this);
        }
        return countryDao;
      }
    }
  }

  /**
   * Lazily builds a GeneSnpProductDaoImpl. The constructor runs inside the lock, so it is never
   * called twice for this database.
   */
  @Override
  public com.torrara.lifeprofile.db.dao.GeneSnpProductDao geneSnpProductDao() {
    if (geneSnpProductDao != null) {
      return geneSnpProductDao;
    } else {
      synchronized(this) {
        if(geneSnpProductDao == null) {
          geneSnpProductDao = new com.torrara.lifeprofile.db.dao.GeneSnpProductDaoImpl(this);
        }
        return geneSnpProductDao;
      }
    }
  }

  /**
   * Lazily builds an EStoreDetailDaoImpl, the last of the eighteen cached DAO instances this class
   * hands out.
   */
  @Override
  public EStoreDetailDao eStoreDetailDao() {
    if (eStoreDetailDao != null) {
      return eStoreDetailDao;
    } else {
      synchronized(this) {
        if(eStoreDetailDao == null) {
          eStoreDetailDao = new EStoreDetailDaoImpl(this);
        }
        return eStoreDetailDao;
      }
    }
  }
}
