/*
 * Keeps one Room database per process, gives access to its DAOs, upgrades older on-disk schemas
 * and can wipe everything stored. getInstance builds the database under a lock on the first call,
 * registering the Migration constants and a destructive fallback, and returns the same object on
 * every later call. Room supplies the DAO bodies through its generated subclass.
 * prepareTablesInBackground moves prepareTables onto an RxJava io thread, which calls deleteAll
 * through each DAO accessor and then resets one saved preference.
 */
package com.torrara.lifeprofile.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.util.Prefs;

import com.torrara.lifeprofile.db.dao.CategoryDao;
import com.torrara.lifeprofile.db.dao.ContentDao;
import com.torrara.lifeprofile.db.dao.LogicalSetDao;
import com.torrara.lifeprofile.db.dao.LogicalSetQualifierDao;
import com.torrara.lifeprofile.db.dao.OrganizationDao;
import com.torrara.lifeprofile.db.dao.ProductDao;
import com.torrara.lifeprofile.db.dao.CountryDao;
import com.torrara.lifeprofile.db.dao.EStoreDetailDao;
import com.torrara.lifeprofile.db.dao.ProductQualifierDao;
import com.torrara.lifeprofile.db.dao.GeneSnpDao;
import com.torrara.lifeprofile.db.dao.GeneSnpProductDao;
import com.torrara.lifeprofile.db.dao.ProfileDao;
import com.torrara.lifeprofile.db.dao.GenesCategoryResponseDao;
import com.torrara.lifeprofile.db.dao.GenesDao;
import com.torrara.lifeprofile.db.dao.ProductCategoryDao;
import com.torrara.lifeprofile.db.dao.ProductCategoryGenesDao;
import com.torrara.lifeprofile.db.dao.ProductSampleIdDao;
import com.torrara.lifeprofile.db.dao.UserSnpDao;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stays abstract because Room generates the concrete subclass that implements the DAO accessors
 * below.
 */
public abstract class Orig3nDatabase extends RoomDatabase {

    /**
     * Private monitor used only for building the instance, so outside code cannot hold it and
     * stall creation.
     */
    private static final Object LOCK = new Object();
    /**
     * Volatile so that a thread seeing a non-null value on the unlocked fast path also sees a
     * fully built database.
     */
    private static volatile Orig3nDatabase instance;

    /**
     * Only the call that actually builds the database uses context; later calls return the cached
     * instance and ignore the argument.
     */
    public static Orig3nDatabase getInstance(Context context) {
        // This unlocked check lets every call after creation return without taking the lock.
        if (instance == null) {
            synchronized (LOCK) {
                // Checked again under the lock because two threads can both pass the first check;
                // without it the second would build another database over the same file.
                if (instance == null) {
                    // The string is the database file name; changing it would make Room open a
                    // new, empty file instead of the existing one.
                    RoomDatabase.Builder<Orig3nDatabase> builder = Room.databaseBuilder(context,
                            Orig3nDatabase.class, "orig3n_app_db");
                    // The paths overlap, for example 1→4 directly or 1→2, 2→3, 3→4; Room picks
                    // one, and after migrating it checks the tables against the entity
                    // definitions, so every route has to end with matching columns, types,
                    // nullability and keys.
                    builder.addMigrations(MIGRATION_1_2, MIGRATION_1_3, MIGRATION_2_3, MIGRATION_1_4, MIGRATION_2_4, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6);
                    // When no chain of registered migrations reaches the required version, Room
                    // drops and recreates all tables instead of throwing, so the rows they held
                    // are lost.
                    builder.fallbackToDestructiveMigration();
                    // Assigned only after build returns, so the volatile write publishes a
                    // finished object.
                    instance = builder.build();
                }
            }
        }
        // If build threw, instance is still null and the next call tries again.
        return instance;
    }

    /**
     * Adds only Organization, whose key pairs organizationId with productId, so one organization
     * can have one row per product.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `Organization` (`organizationId` TEXT NOT NULL, `organizationName` TEXT, `userEmailId` TEXT, `productId` TEXT NOT NULL, `productName` TEXT, `shareDataWith3rdParty` INTEGER NOT NULL, `lastAcceptedDateTime` TEXT, `lastCancelledDateTime` TEXT, `consentFrom` TEXT, PRIMARY KEY(`organizationId`, `productId`))");

        }
    };

    /**
     * Does in one step what 1→2 followed by 2→3 does.
     */
    private static final Migration MIGRATION_1_3 = new Migration(1, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `Organization` (`organizationId` TEXT NOT NULL, `organizationName` TEXT, `userEmailId` TEXT, `productId` TEXT NOT NULL, `productName` TEXT, `shareDataWith3rdParty` INTEGER NOT NULL, `lastAcceptedDateTime` TEXT, `lastCancelledDateTime` TEXT, `consentFrom` TEXT, PRIMARY KEY(`organizationId`, `productId`))");
            // Dropping first is what makes the following CREATE IF NOT EXISTS take effect; without
            // it an older Product table would be kept with columns that no longer match, and with
            // it every Product row is discarded.
            database.execSQL("DROP TABLE IF EXISTS `Product`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER, `product_name` TEXT, `product_description` TEXT, `store_product_id` TEXT, `product_hero_title` TEXT, `product_hero_descriptor` TEXT, `product_image` TEXT, `is_active` INTEGER, `product_categories` TEXT, `has_purchased` INTEGER, `is_report_generated` INTEGER, `is_report_published` INTEGER, `is_report_partially_published` INTEGER, `is_visible` INTEGER, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Rebuilds Product with the same columns as 1→3, discarding its rows; Organization is left
     * alone.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `Product`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER, `product_name` TEXT, `product_description` TEXT, `store_product_id` TEXT, `product_hero_title` TEXT, `product_hero_descriptor` TEXT, `product_image` TEXT, `is_active` INTEGER, `product_categories` TEXT, `has_purchased` INTEGER, `is_report_generated` INTEGER, `is_report_published` INTEGER, `is_report_partially_published` INTEGER, `is_visible` INTEGER, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Combines 1→2, 2→3 and 3→4: adds Organization and rebuilds Product and Profile, discarding
     * their rows.
     */
    private static final Migration MIGRATION_1_4 = new Migration(1, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `Organization` (`organizationId` TEXT NOT NULL, `organizationName` TEXT, `userEmailId` TEXT, `productId` TEXT NOT NULL, `productName` TEXT, `shareDataWith3rdParty` INTEGER NOT NULL, `lastAcceptedDateTime` TEXT, `lastCancelledDateTime` TEXT, `consentFrom` TEXT, PRIMARY KEY(`organizationId`, `productId`))");
            database.execSQL("DROP TABLE IF EXISTS `Product`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER, `product_name` TEXT, `product_description` TEXT, `store_product_id` TEXT, `product_hero_title` TEXT, `product_hero_descriptor` TEXT, `product_image` TEXT, `is_active` INTEGER, `product_categories` TEXT, `has_purchased` INTEGER, `is_report_generated` INTEGER, `is_report_published` INTEGER, `is_report_partially_published` INTEGER, `is_visible` INTEGER, PRIMARY KEY(`id`))");
            database.execSQL("DROP TABLE IF EXISTS `Profile`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`localId` INTEGER NOT NULL, `id` TEXT, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `sex` TEXT, `image` TEXT, `dateOfBirth` TEXT, `dateOfBirthEpoch` INTEGER NOT NULL, `phoneNumber` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `city` TEXT, `state` TEXT, `postalCode` TEXT, `deviceCountry` INTEGER, `isActive` INTEGER, `addressCountry` TEXT, `cheekswabs` TEXT, `paypal_display` INTEGER, `paypal_email` TEXT, PRIMARY KEY(`localId`))");
        }
    };

    /**
     * Same steps as 2→3 followed by 3→4.
     */
    private static final Migration MIGRATION_2_4 = new Migration(2, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `Product`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER, `product_name` TEXT, `product_description` TEXT, `store_product_id` TEXT, `product_hero_title` TEXT, `product_hero_descriptor` TEXT, `product_image` TEXT, `is_active` INTEGER, `product_categories` TEXT, `has_purchased` INTEGER, `is_report_generated` INTEGER, `is_report_published` INTEGER, `is_report_partially_published` INTEGER, `is_visible` INTEGER, PRIMARY KEY(`id`))");
            database.execSQL("DROP TABLE IF EXISTS `Profile`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`localId` INTEGER NOT NULL, `id` TEXT, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `sex` TEXT, `image` TEXT, `dateOfBirth` TEXT, `dateOfBirthEpoch` INTEGER NOT NULL, `phoneNumber` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `city` TEXT, `state` TEXT, `postalCode` TEXT, `deviceCountry` INTEGER, `isActive` INTEGER, `addressCountry` TEXT, `cheekswabs` TEXT, `paypal_display` INTEGER, `paypal_email` TEXT, PRIMARY KEY(`localId`))");
        }
    };

    /**
     * Only Profile is rebuilt here, so Product and Organization keep their rows.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `Profile`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`localId` INTEGER NOT NULL, `id` TEXT, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `sex` TEXT, `image` TEXT, `dateOfBirth` TEXT, `dateOfBirthEpoch` INTEGER NOT NULL, `phoneNumber` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `city` TEXT, `state` TEXT, `postalCode` TEXT, `deviceCountry` INTEGER, `isActive` INTEGER, `addressCountry` TEXT, `cheekswabs` TEXT, `paypal_display` INTEGER, `paypal_email` TEXT, PRIMARY KEY(`localId`))");
        }
    };
    /**
     * Profile is recreated with exactly the columns it had after 3→4, so this step discards its
     * rows even though its layout does not change.
     */
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `Profile`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`localId` INTEGER NOT NULL, `id` TEXT, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `sex` TEXT, `image` TEXT, `dateOfBirth` TEXT, `dateOfBirthEpoch` INTEGER NOT NULL, `phoneNumber` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `city` TEXT, `state` TEXT, `postalCode` TEXT, `deviceCountry` INTEGER, `isActive` INTEGER, `addressCountry` TEXT, `cheekswabs` TEXT, `paypal_display` INTEGER, `paypal_email` TEXT, PRIMARY KEY(`localId`))");
            
            // Product gains hasLogicalSet, userHasLogicalset, info_html and summary_html; a
            // database that reached version 4 by any route gets this newer layout here.
            database.execSQL("DROP TABLE IF EXISTS `Product`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER, `product_name` TEXT, `product_description` TEXT, `store_product_id` TEXT, `product_hero_title` TEXT, `product_hero_descriptor` TEXT, `product_image` TEXT, `is_active` INTEGER, `product_categories` TEXT, `has_purchased` INTEGER, `is_report_generated` INTEGER, `is_report_published` INTEGER, `is_report_partially_published` INTEGER, `hasLogicalSet` INTEGER, `userHasLogicalset` INTEGER, `is_visible` INTEGER, `info_html` TEXT, `summary_html` TEXT, PRIMARY KEY(`id`))");
            // These four tables are created without a preceding DROP, so any of them that already
            // exists keeps its old layout and rows.
            database.execSQL("CREATE TABLE IF NOT EXISTS `LogicalSet` (`id` INTEGER, `product` INTEGER, `logicalSetContentHTML` TEXT, `logicalSetInfoHTML` TEXT, `name` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `ProductLogicalSet` (`id` TEXT NOT NULL, `productId` INTEGER NOT NULL, `logicalSetId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `LogicalSetQualifier` (`qualifierId` TEXT NOT NULL, `id` INTEGER NOT NULL, `count` INTEGER NOT NULL, `genes` TEXT, `colorCode` TEXT, `name` TEXT, `description` TEXT, `sortId` INTEGER, PRIMARY KEY(`qualifierId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `ProductQualifier` (`id` TEXT NOT NULL, `productId` INTEGER NOT NULL, `qualifierId` TEXT, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Repeats the whole 4→5 schema and also rebuilds UserSnpResponse; Profile and Product again
     * get the same columns as before, yet their rows are discarded when upgrading from version 5.
     */
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `Profile`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`localId` INTEGER NOT NULL, `id` TEXT, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `sex` TEXT, `image` TEXT, `dateOfBirth` TEXT, `dateOfBirthEpoch` INTEGER NOT NULL, `phoneNumber` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `city` TEXT, `state` TEXT, `postalCode` TEXT, `deviceCountry` INTEGER, `isActive` INTEGER, `addressCountry` TEXT, `cheekswabs` TEXT, `paypal_display` INTEGER, `paypal_email` TEXT, PRIMARY KEY(`localId`))");

            database.execSQL("DROP TABLE IF EXISTS `Product`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER, `product_name` TEXT, `product_description` TEXT, `store_product_id` TEXT, `product_hero_title` TEXT, `product_hero_descriptor` TEXT, `product_image` TEXT, `is_active` INTEGER, `product_categories` TEXT, `has_purchased` INTEGER, `is_report_generated` INTEGER, `is_report_published` INTEGER, `is_report_partially_published` INTEGER, `hasLogicalSet` INTEGER, `userHasLogicalset` INTEGER, `is_visible` INTEGER, `info_html` TEXT, `summary_html` TEXT, PRIMARY KEY(`id`))");
            // On a database coming from version 5 these tables already exist with identical
            // definitions, so these statements change nothing there.
            database.execSQL("CREATE TABLE IF NOT EXISTS `LogicalSet` (`id` INTEGER, `product` INTEGER, `logicalSetContentHTML` TEXT, `logicalSetInfoHTML` TEXT, `name` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `ProductLogicalSet` (`id` TEXT NOT NULL, `productId` INTEGER NOT NULL, `logicalSetId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `LogicalSetQualifier` (`qualifierId` TEXT NOT NULL, `id` INTEGER NOT NULL, `count` INTEGER NOT NULL, `genes` TEXT, `colorCode` TEXT, `name` TEXT, `description` TEXT, `sortId` INTEGER, PRIMARY KEY(`qualifierId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `ProductQualifier` (`id` TEXT NOT NULL, `productId` INTEGER NOT NULL, `qualifierId` TEXT, PRIMARY KEY(`id`))");

            // IF EXISTS keeps the drop from failing when the table is absent; the recreated table
            // is keyed by the text column productSnpId.
            database.execSQL("DROP TABLE IF EXISTS `UserSnpResponse`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `UserSnpResponse` (`productSnpId` TEXT NOT NULL, `id` INTEGER, `qualifiers` TEXT, `snpProductDescription` TEXT, `snpProductId` INTEGER, `snpProductName` TEXT, `shortComment` TEXT, `resultVariantId` INTEGER, `qualifier` TEXT, `resultVariantName` TEXT, `snpDescription` TEXT, `references` TEXT, `shortDesc` TEXT, `shared` INTEGER, `variants` TEXT, `snpId` INTEGER, `snpName` TEXT, `inAppProductList` TEXT, `geneId` INTEGER, `geneName` TEXT, `workingVialId` INTEGER, `workingVialName` TEXT, PRIMARY KEY(`productSnpId`))");
        }
    };

    /**
     * Room's generated subclass implements each accessor, and prepareTables calls deleteAll
     * through every one of them.
     */
    public abstract GeneSnpProductDao geneSnpProductDao();

    public abstract LogicalSetDao logicalSetDao();

    public abstract ProductCategoryGenesDao productCategoryGenesDao();

    public abstract LogicalSetQualifierDao qualifierDao();

    public abstract ProductQualifierDao productQualifierDao();

    public abstract UserSnpDao userSnpDao();

    public abstract OrganizationDao organizationDao();

    public abstract ProfileDao profileDao();

    public abstract ProductDao productDao();

    public abstract CategoryDao categoryDao();

    public abstract ProductCategoryDao productCategoryDao();

    public abstract EStoreDetailDao eStoreDetailDao();

    public abstract GeneSnpDao geneSnpsDao();

    public abstract GenesDao genesDao();

    public abstract GenesCategoryResponseDao genesCategoryResponseDao();

    /**
     * The accessor name differs from its type; this is the ContentDao that prepareTables clears
     * through it.
     */
    public abstract ContentDao referralDao();

    public abstract ProductSampleIdDao productSampleIdDao();

    public abstract CountryDao countryDao();

    // Empties every table and clears the stored last user email.
    private void prepareTables() {
        // Runs on the calling thread with no transaction around the deletes, so a failure partway
        // leaves earlier tables emptied, later ones untouched and the preference unchanged; the
        // builder does not allow main-thread queries, so Room rejects this on the main thread and
        // it has to run on a worker such as the one prepareTablesInBackground uses.
        organizationDao().deleteAll();
        geneSnpProductDao().deleteAll();
        logicalSetDao().deleteAll();
        userSnpDao().deleteAll();
        productQualifierDao().deleteAll();
        productCategoryGenesDao().deleteAll();
        qualifierDao().deleteAll();
        productCategoryDao().deleteAll();
        genesCategoryResponseDao().deleteAll();
        eStoreDetailDao().deleteAll();
        referralDao().deleteAll();
        profileDao().deleteAll();
        categoryDao().deleteAll();
        productSampleIdDao().deleteAll();
        countryDao().deleteAll();
        geneSnpsDao().deleteAll();
        genesDao().deleteAll();
        productDao().deleteAll();

        // Reached only after every deleteAll above has returned normally.
        Prefs.putString("last_user_email", "");
    }

    /**
     * Returns at once and gives the caller no completion signal, so data read right after this
     * call may still be present.
     */
    public void prepareTablesInBackground() {
        // The callable returns true because RxJava 2 treats a null result from fromCallable as an
        // error; subscribeOn moves the wipe to the io pool and observeOn delivers that unused
        // value on the main thread.
        Observable.fromCallable(() -> {
                    prepareTables();
                    return true;
                }
        ).subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread()).subscribe();

    }

}
