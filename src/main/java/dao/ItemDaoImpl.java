/*
 * Reads and writes the items table through Room, storing the type column as an integer through
 * ItemTypeConverter. Writes run as short transactions: inserts and deletes use prepared adapters,
 * while the text and type edit, bulk delete and played-count changes use shared statements
 * released in a finally block. Per-category listing is a Flowable that re-runs on changes to
 * items. The four random pickers are one-shot Maybe queries built at call time, with one
 * placeholder per category id. The pickers prefer the lowest played_count, so calling
 * incrementPlayedCount after an item is shown, and resetPlayedCount for its category, rotates
 * which items come up.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.melteza.actionouverite.model.Item;
import fr.melteza.actionouverite.model.ItemType;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * As in CategoryDaoImpl, column names appear in the adapters, the shared statements and every
 * cursor lookup below, and must be changed together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemDaoImpl implements ItemDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<Item> insertionAdapter;

  // Converts ItemType to and from the integer in the type column, for both writes and reads. The
  // literals type = 1 and type = 2 in the random-pick queries must stay in step with the integers
  // it writes.
  private final ItemTypeConverter converter = new ItemTypeConverter();

  // Deletes a row matching an Item's id; no other field of the Item is used.
  private final EntityDeletionOrUpdateAdapter<Item> deleteAdapter;

  // Shared statements below are acquired, bound, executed in a transaction and released in
  // finally, one caller at a time.
  private final SharedSQLiteStatement updateTextTypeStatement;

  private final SharedSQLiteStatement deleteNonUserStatement;

  private final SharedSQLiteStatement incrementPlayedCountStatement;

  private final SharedSQLiteStatement resetPlayedCountStatement;

  // Only wires the adapters and statements to the database; no SQL is executed here.
  public ItemDaoImpl(RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<Item>(database) {
      @Override
      public String createQuery() {
        // OR ABORT means an insert that breaks a table constraint throws. insert() then ends its
        // transaction without marking it successful, so nothing is written. nullif(?, 0) binds an
        // id of 0 as NULL, so a new Item is not stored under key 0.
        return "INSERT OR ABORT INTO `items` (`category_id`,`type`,`text`,`is_premium`,`id`,`played_count`,`enabled`) VALUES (?,?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Item entity) {
        // Bind positions follow the column list in createQuery: category_id 1, type 2, text 3,
        // is_premium 4, id 5, played_count 6, enabled 7. Booleans are bound as 1 or 0.
        statement.bindLong(1, entity.getCategoryId());
        // The enum is stored as the integer the converter returns for it.
        statement.bindLong(2, converter.fromItemType(entity.getType()));
        // Null text needs bindNull, because the string binder takes only non-null values.
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getText());
        }
        final int _tmp = entity.isPremium() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getId());
        statement.bindLong(6, entity.getPlayedCount());
        final int _tmp_1 = entity.getEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Item>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `items` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Item entity) {
        // Only the id is bound, so any Item object carrying the right id deletes that row.
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateTextTypeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Binds text, then the converted type, then the id; the order must match
        // updateTextAndType's bind slots.
        final String _query = "UPDATE items SET text = ?, type = ? WHERE id = ?";
        return _query;
      }
    };
    this.deleteNonUserStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Selects its items through the is_created_by_user flag on categories. It therefore has to
        // run before CategoryDaoImpl.deleteDefaultCategories removes those categories, or the
        // subquery matches nothing.
        final String _query = "DELETE FROM items WHERE category_id IN (SELECT id FROM categories WHERE is_created_by_user = 0)";
        return _query;
      }
    };
    this.incrementPlayedCountStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The count is incremented in SQL, so the result does not depend on whatever played_count
        // an in-memory Item holds.
        final String _query = "UPDATE items SET played_count = played_count + 1 WHERE id = ?";
        return _query;
      }
    };
    this.resetPlayedCountStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Resets every item in the given category to 0, so they are all tied again for the
        // least-played pick.
        final String _query = "UPDATE items SET played_count = 0 WHERE category_id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list: no converter classes have to be supplied. The converter used here is
  // created by the field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final Item item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final Item item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deleteAdapter.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateTextAndType(final long itemId, final String text, final ItemType type) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateTextTypeStatement.acquire();
    int _argIndex = 1;
    if (text == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, text);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, converter.fromItemType(type));
    _argIndex = 3;
    _stmt.bindLong(_argIndex, itemId);
    db.beginTransaction();
    try {
      // The statement is executed inside the transaction; release happens only after
      // endTransaction in finally.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      updateTextTypeStatement.release(_stmt);
    }
  }

  @Override
  public void deleteNonUserItems() {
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
  public void incrementPlayedCount(final long itemId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = incrementPlayedCountStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, itemId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      incrementPlayedCountStatement.release(_stmt);
    }
  }

  @Override
  public void resetPlayedCount(final long categoryId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = resetPlayedCountStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, categoryId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      resetPlayedCountStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Item>> getByCategoryId(final long categoryId) {
    final String _sql = "SELECT * FROM items WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    return RxRoom.createFlowable(db, false, new String[] {"items"}, new Callable<List<Item>>() {
      @Override
      public List<Item> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlayedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "played_count");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Item _item;
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final ItemType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            // The stored integer becomes an ItemType through the same converter used for writes.
            _tmpType = converter.toItemType(_tmp);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpIsPremium;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPremium);
            _tmpIsPremium = _tmp_1 != 0;
            // The constructor takes four values. The id, played count and enabled flag are
            // restored through setters afterwards.
            _item = new Item(_tmpCategoryId,_tmpType,_tmpText,_tmpIsPremium);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpPlayedCount;
            _tmpPlayedCount = _cursor.getInt(_cursorIndexOfPlayedCount);
            _item.setPlayedCount(_tmpPlayedCount);
            final boolean _tmpEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_2 != 0;
            // enabled reads as true for any non-zero stored value.
            _item.setEnabled(_tmpEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query stays alive while the Flowable can re-run it and is released when this
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Item> getRandomTruth(final long[] categoryIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM items WHERE type = 1 AND category_id IN (");
    final int _inputSize = categoryIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The lowest played_count wins and RANDOM() breaks ties, then LIMIT 1 keeps a single row.
    // Example: with counts 0, 0 and 3, one of the two unplayed items is picked at random.
    _stringBuilder.append(") ORDER BY played_count ASC, RANDOM() LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of category ids, since this query has no other
    // parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (long _item : categoryIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Maybe.fromCallable runs the query on each subscription rather than when this method is
    // called, and it does not watch for table changes. A null result, meaning no matching row,
    // makes the Maybe complete without a value.
    return Maybe.fromCallable(new Callable<Item>() {
      @Override
      public Item call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlayedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "played_count");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final Item _result;
          // At most one row exists because of LIMIT 1; the empty case falls through to null.
          if(_cursor.moveToFirst()) {
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final ItemType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = converter.toItemType(_tmp);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpIsPremium;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPremium);
            _tmpIsPremium = _tmp_1 != 0;
            _result = new Item(_tmpCategoryId,_tmpType,_tmpText,_tmpIsPremium);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpPlayedCount;
            _tmpPlayedCount = _cursor.getInt(_cursorIndexOfPlayedCount);
            _result.setPlayedCount(_tmpPlayedCount);
            final boolean _tmpEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_2 != 0;
            _result.setEnabled(_tmpEnabled);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the bound query once the callable is collected, since every subscription reuses
      // the same bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Item> getRandomDare(final long[] categoryIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM items WHERE type = 2 AND category_id IN (");
    final int _inputSize = categoryIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY played_count ASC, RANDOM() LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // One bind slot per category id, filled in array order starting at slot 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (long _item : categoryIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return Maybe.fromCallable(new Callable<Item>() {
      @Override
      public Item call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlayedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "played_count");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final Item _result;
          if(_cursor.moveToFirst()) {
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final ItemType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = converter.toItemType(_tmp);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpIsPremium;
            final int _tmp_1;
            // is_premium is read but not used to filter the pick; the query selects only on type
            // and category.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPremium);
            _tmpIsPremium = _tmp_1 != 0;
            _result = new Item(_tmpCategoryId,_tmpType,_tmpText,_tmpIsPremium);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpPlayedCount;
            _tmpPlayedCount = _cursor.getInt(_cursorIndexOfPlayedCount);
            _result.setPlayedCount(_tmpPlayedCount);
            final boolean _tmpEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_2 != 0;
            _result.setEnabled(_tmpEnabled);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the bound query available for later subscriptions and releases it when the callable
      // is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Item> getRandomTruthExcluding(final long[] categoryIds, final long excludeItemId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM items WHERE type = 1 AND category_id IN (");
    final int _inputSize = categoryIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND id != ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY played_count ASC, RANDOM() LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // One slot for each category id plus one for the excluded id.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : categoryIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Set explicitly to the slot after the last category id, matching the ? appended after the IN
    // list.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, excludeItemId);
    return Maybe.fromCallable(new Callable<Item>() {
      @Override
      public Item call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlayedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "played_count");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final Item _result;
          if(_cursor.moveToFirst()) {
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final ItemType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = converter.toItemType(_tmp);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpIsPremium;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPremium);
            _tmpIsPremium = _tmp_1 != 0;
            _result = new Item(_tmpCategoryId,_tmpType,_tmpText,_tmpIsPremium);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpPlayedCount;
            _tmpPlayedCount = _cursor.getInt(_cursorIndexOfPlayedCount);
            _result.setPlayedCount(_tmpPlayedCount);
            final boolean _tmpEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_2 != 0;
            _result.setEnabled(_tmpEnabled);
          } else {
            // null when nothing matches, including when the excluded item was the only candidate;
            // the Maybe then completes empty.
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
  public Maybe<Item> getRandomDareExcluding(final long[] categoryIds, final long excludeItemId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM items WHERE type = 2 AND category_id IN (");
    final int _inputSize = categoryIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND id != ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY played_count ASC, RANDOM() LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : categoryIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    _argIndex = 1 + _inputSize;
    // The excluded id must be bound last, because its ? comes after every IN placeholder in the
    // SQL.
    _statement.bindLong(_argIndex, excludeItemId);
    return Maybe.fromCallable(new Callable<Item>() {
      @Override
      public Item call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlayedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "played_count");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final Item _result;
          if(_cursor.moveToFirst()) {
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final ItemType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = converter.toItemType(_tmp);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpIsPremium;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPremium);
            _tmpIsPremium = _tmp_1 != 0;
            _result = new Item(_tmpCategoryId,_tmpType,_tmpText,_tmpIsPremium);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpPlayedCount;
            _tmpPlayedCount = _cursor.getInt(_cursorIndexOfPlayedCount);
            _result.setPlayedCount(_tmpPlayedCount);
            final boolean _tmpEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_2 != 0;
            _result.setEnabled(_tmpEnabled);
          } else {
            _result = null;
          }
          // Holds the least-played matching dare other than the excluded one, or null if there is
          // none.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the bound query to Room's pool only when this callable is garbage-collected, so
      // repeated subscriptions can still run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
