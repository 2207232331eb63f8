/*
 * Reads and writes the categories table through Room. Inserts, renames and deletes each run as a
 * short transaction. Listing and lookup methods return LiveData or RxJava Flowable streams that
 * re-run their query when the categories or items tables change. Write methods share prepared
 * statements held in fields; each call acquires one, binds it and releases it in a finally block
 * so the next call can reuse it. Each read maps a cursor row column by column into a Category,
 * built from six values with the id set afterwards. A query that feeds a stream stays bound until
 * its callable is finalized, because every table change executes it again.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.melteza.actionouverite.model.Category;
import fr.melteza.actionouverite.model.CategoryWithItemsCount;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All SQL for categories lives in the insertion adapter, the three shared statements and the
 * inline query strings below, so renaming a column means editing each of them and the matching
 * getColumnIndexOrThrow lookups.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDaoImpl implements CategoryDao {
  // The database behind every transaction, query and change notification in this class.
  private final RoomDatabase db;

  // Prepared INSERT OR REPLACE for whole Category rows, filled in per entity by bind in the
  // constructor.
  private final EntityInsertionAdapter<Category> insertionAdapter;

  // Each shared statement is built once and reused across calls. acquire hands it out and release
  // gives it back, so every caller releases it in a finally block even when execution throws.
  private final SharedSQLiteStatement updateNameStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteNonUserStatement;

  // Only wires the adapter and statements to the database; no SQL is executed here.
  public CategoryDaoImpl(RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<Category>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a Category whose id already exists replaces that row instead
        // of failing. nullif(?, 0) binds NULL in place of an id of 0, so an unsaved Category is
        // not stored under the literal key 0.
        return "INSERT OR REPLACE INTO `categories` (`name`,`slug`,`is_adult_content`,`is_created_by_user`,`is_premium`,`position`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Category entity) {
        // Null strings go through bindNull, because the string binder takes only non-null values.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSlug());
        }
        final int _tmp = entity.isAdultContent() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.isCreatedByUser() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final int _tmp_2 = entity.isPremium() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        // position is an Integer. A null is kept as NULL, so the list queries sort that category
        // after the numbered ones.
        if (entity.getPosition() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getPosition());
        }
        // The id is always bound; an id of 0 reaches the table as NULL through nullif.
        statement.bindLong(7, entity.getId());
      }
    };
    this.updateNameStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE categories SET name = ? WHERE id = ?";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The is_created_by_user = 1 guard means passing the id of a built-in category deletes
        // nothing.
        final String _query = "DELETE FROM categories WHERE id = ? AND is_created_by_user = 1";
        return _query;
      }
    };
    this.deleteNonUserStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every category not created by the user. This statement does not touch the items
        // that point at those categories.
        final String _query = "DELETE FROM categories WHERE is_created_by_user = 0";
        return _query;
      }
    };
  }

  // Returns an empty list: no converter classes have to be supplied to this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final Category category) {
    // Room's guard that this blocking call is not made from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final long _result = insertionAdapter.insertAndReturnId(category);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateName(final long categoryId, final String name) {
    db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens. The finally block ends the
    // transaction first and then releases the statement for the next caller.
    final SupportSQLiteStatement _stmt = updateNameStatement.acquire();
    int _argIndex = 1;
    // A null name sets the column to NULL rather than failing.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, categoryId);
    db.beginTransaction();
    try {
      // The affected-row count is ignored, so an unknown categoryId quietly updates nothing.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      updateNameStatement.release(_stmt);
    }
  }

  @Override
  public void deleteById(final long categoryId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, categoryId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CategoryWithItemsCount>> getAllWithItemsCount() {
    // Each CASE has no ELSE, so it yields NULL for non-matching rows and COUNT skips them.
    // Example: a category whose items have types 1, 1 and 2 gets truth_count 2 and dare_count 1.
    // Because of the LEFT JOIN, a category with no items still appears with both counts 0. ORDER
    // BY position IS NULL ASC lists categories that have a position first, in position order; name
    // breaks ties.
    final String _sql = "SELECT categories.*, COUNT(CASE WHEN items.type = 1 THEN 1 END) truth_count, COUNT(CASE WHEN items.type = 2 THEN 1 END) dare_count FROM categories LEFT JOIN items ON items.category_id = categories.id GROUP BY categories.id ORDER BY position IS NULL ASC, position ASC, name ASC";
    // The query has no parameters, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not need a transaction. The listed table names decide which
    // writes trigger a re-run, so both the categories and the items tables are watched.
    return db.getInvalidationTracker().createLiveData(new String[] {"categories",
        "items"}, false, new Callable<List<CategoryWithItemsCount>>() {
      @Override
      public List<CategoryWithItemsCount> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfIsAdultContent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_adult_content");
          final int _cursorIndexOfIsCreatedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_created_by_user");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTruthCount = CursorUtil.getColumnIndexOrThrow(_cursor, "truth_count");
          final int _cursorIndexOfDareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dare_count");
          // Sized to the cursor's row count so the list does not grow while rows are added.
          final List<CategoryWithItemsCount> _result = new ArrayList<CategoryWithItemsCount>(_cursor.getCount());
          // The counts are read first because they belong to the wrapper entry, not to the
          // Category.
          while (_cursor.moveToNext()) {
            final Category _item;
            final int _tmpTruthCount;
            _tmpTruthCount = _cursor.getInt(_cursorIndexOfTruthCount);
            final int _tmpDareCount;
            _tmpDareCount = _cursor.getInt(_cursorIndexOfDareCount);
            // The Category is built only if at least one of its columns is non-NULL. If every
            // column is NULL, the entry holds a null Category but still keeps its two counts.
            if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfIsAdultContent) && _cursor.isNull(_cursorIndexOfIsCreatedByUser) && _cursor.isNull(_cursorIndexOfIsPremium) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfId))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpSlug;
              if (_cursor.isNull(_cursorIndexOfSlug)) {
                _tmpSlug = null;
              } else {
                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
              }
              final boolean _tmpIsAdultContent;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsAdultContent);
              // Flags are stored as integers; any non-zero value reads as true.
              _tmpIsAdultContent = _tmp != 0;
              final boolean _tmpIsCreatedByUser;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByUser);
              _tmpIsCreatedByUser = _tmp_1 != 0;
              final boolean _tmpIsPremium;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPremium);
              _tmpIsPremium = _tmp_2 != 0;
              final Integer _tmpPosition;
              if (_cursor.isNull(_cursorIndexOfPosition)) {
                _tmpPosition = null;
              } else {
                // position stays null when the column is NULL, matching how bind writes a null
                // position.
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              }
              // The constructor takes six values; the id is not one of them and is set right
              // after.
              _item = new Category(_tmpName,_tmpSlug,_tmpIsAdultContent,_tmpIsCreatedByUser,_tmpIsPremium,_tmpPosition);
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _item.setId(_tmpId);
            } else {
              _item = null;
            }
            // The counts come straight from the aggregate columns, so they are 0 for a category
            // with no items.
            final CategoryWithItemsCount _tmpItem = new CategoryWithItemsCount(_item,_tmpTruthCount,_tmpDareCount);
            _result.add(_tmpItem);
          }
          return _result;
        } finally {
          // Closed in finally, so a failed column lookup or mapping step does not leak the cursor.
          _cursor.close();
        }
      }

      // The bound query must outlive each run, because every invalidation executes it again. It is
      // returned to Room's pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Category> getById(final long categoryId) {
    final String _sql = "SELECT * FROM categories WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id goes into the single bind slot when the method is called, not when the stream runs,
    // so every re-run looks up the same id.
    _statement.bindLong(_argIndex, categoryId);
    return RxRoom.createFlowable(db, false, new String[] {"categories"}, new Callable<Category>() {
      @Override
      public Category call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfIsAdultContent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_adult_content");
          final int _cursorIndexOfIsCreatedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_created_by_user");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final Category _result;
          // Only the first row is read. Since id is the lookup key, any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final boolean _tmpIsAdultContent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAdultContent);
            _tmpIsAdultContent = _tmp != 0;
            final boolean _tmpIsCreatedByUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByUser);
            _tmpIsCreatedByUser = _tmp_1 != 0;
            final boolean _tmpIsPremium;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPremium);
            _tmpIsPremium = _tmp_2 != 0;
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            _result = new Category(_tmpName,_tmpSlug,_tmpIsAdultContent,_tmpIsCreatedByUser,_tmpIsPremium,_tmpPosition);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Category getByIdSync(final long categoryId) {
    final String _sql = "SELECT * FROM categories WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    // Checked only after binding, but before any database access.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfIsAdultContent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_adult_content");
      final int _cursorIndexOfIsCreatedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_created_by_user");
      final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final Category _result;
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        final boolean _tmpIsAdultContent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdultContent);
        _tmpIsAdultContent = _tmp != 0;
        final boolean _tmpIsCreatedByUser;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByUser);
        _tmpIsCreatedByUser = _tmp_1 != 0;
        final boolean _tmpIsPremium;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPremium);
        _tmpIsPremium = _tmp_2 != 0;
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        _result = new Category(_tmpName,_tmpSlug,_tmpIsAdultContent,_tmpIsCreatedByUser,_tmpIsPremium,_tmpPosition);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released as soon as the single read is done, unlike the stream methods, which keep their
      // query until finalize.
      _statement.release();
    }
  }

  @Override
  public void deleteDefaultCategories() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteNonUserStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteNonUserStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Category>> getCategoriesWithItems() {
    final String _sql = "SELECT categories.* FROM categories INNER JOIN items ON items.category_id = categories.id GROUP BY categories.id ORDER BY position IS NULL ASC, position ASC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(db, false, new String[] {"categories",
        "items"}, new Callable<List<Category>>() {
      @Override
      public List<Category> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfIsAdultContent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_adult_content");
          final int _cursorIndexOfIsCreatedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_created_by_user");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Every row here comes from a category joined to at least one item, so no all-NULL check
          // is needed, unlike getAllWithItemsCount.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Category _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final boolean _tmpIsAdultContent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAdultContent);
            _tmpIsAdultContent = _tmp != 0;
            final boolean _tmpIsCreatedByUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByUser);
            _tmpIsCreatedByUser = _tmp_1 != 0;
            final boolean _tmpIsPremium;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPremium);
            _tmpIsPremium = _tmp_2 != 0;
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            _item = new Category(_tmpName,_tmpSlug,_tmpIsAdultContent,_tmpIsCreatedByUser,_tmpIsPremium,_tmpPosition);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the bound query until this callable is collected, since each change to categories or
      // items runs it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
