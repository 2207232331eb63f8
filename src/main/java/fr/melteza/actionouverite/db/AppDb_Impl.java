/*
 * This Room database subclass creates the categories, items and players tables, tracks changes to
 * them and hands out one lazily built DAO of each kind. createOpenHelper wires a RoomOpenHelper
 * delegate into the configured SQLite open helper factory, so the tables are created the first
 * time the file is opened, and onOpen hands the connection to invalidation tracking. The DAO
 * getters lock on the instance, so each DAO is built at most once and then shared by every caller.
 */
package fr.melteza.actionouverite.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.CategoryDao;
import dao.CategoryDaoImpl;
import dao.ItemDao;
import dao.ItemDaoImpl;
import dao.PlayerDao;
import dao.PlayerDaoImpl;

import java.util.HashMap;

/**
 * The database implementation in the shape Room's annotation processor generates. Room.databaseBuilder
 * finds it by name (AppDb + "_Impl"). The columns are those the SQL in the DAO implementations uses.
 */
public final class AppDb_Impl extends AppDb {
  /**
   * This value is written into room_master_table when the tables are created. It is passed to
   * RoomOpenHelper as both the current and the legacy hash, and RoomOpenHelper compares it with
   * the stored value each time the file is opened.
   */
  private static final String IDENTITY_HASH = "actionouverite-1";

  /**
   * The field is volatile so that the unlocked null check in the getters sees a fully built DAO
   * that another thread has published.
   */
  private volatile CategoryDao categoryDao;

  private volatile ItemDao itemDao;

  private volatile PlayerDao playerDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version that RoomOpenHelper compares with the version stored in the file
    // on open.
    RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`name` TEXT NOT NULL, `slug` TEXT, `is_adult_content` INTEGER NOT NULL, `is_created_by_user` INTEGER NOT NULL, `is_premium` INTEGER NOT NULL, `position` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`category_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `text` TEXT NOT NULL, `is_premium` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `played_count` INTEGER NOT NULL, `enabled` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `players` (`name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // room_master_table records the identity hash so that a later open can tell whether the
        // file matches this schema. INSERT OR REPLACE on a fixed id keeps a single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // No foreign keys are declared, so the order of these drops, and of the deletes in
        // clearAllTables, does not matter.
        db.execSQL("DROP TABLE IF EXISTS `categories`");
        db.execSQL("DROP TABLE IF EXISTS `items`");
        db.execSQL("DROP TABLE IF EXISTS `players`");
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The opened handle is kept on the RoomDatabase first, and the invalidation tracker then
        // sets itself up on that same connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, delegate, IDENTITY_HASH, IDENTITY_HASH);
    SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(callback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(config);
  }

  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean there are no shadow tables or views, so only these three table names can
    // be observed by queries.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "categories", "items", "players");
  }

  @Override
  public void clearAllTables() {
    // The deletes block, so the method refuses to run on the main thread. DELETE empties the rows
    // but leaves the AUTOINCREMENT counters alone, so ids assigned after a clear keep counting up
    // from the old highest value.
    assertNotMainThread();
    SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    db.execSQL("DELETE FROM `categories`");
    db.execSQL("DELETE FROM `items`");
    db.execSQL("DELETE FROM `players`");
  }

  @Override
  public CategoryDao categoryDao() {
    // The outer check avoids the lock once the DAO exists. The inner check stops two threads that
    // both saw null from building two instances.
    if (categoryDao == null) {
      synchronized (this) {
        if (categoryDao == null) {
          categoryDao = new CategoryDaoImpl(this);
        }
      }
    }
    return categoryDao;
  }

  @Override
  public ItemDao itemDao() {
    if (itemDao == null) {
      synchronized (this) {
        if (itemDao == null) {
          itemDao = new ItemDaoImpl(this);
        }
      }
    }
    return itemDao;
  }

  @Override
  public PlayerDao playerDao() {
    if (playerDao == null) {
      synchronized (this) {
        if (playerDao == null) {
          playerDao = new PlayerDaoImpl(this);
        }
      }
    }
    return playerDao;
  }
}
