/*
 * Stores players in the players table and reads them back through Room. Each write runs one
 * adapter statement inside its own transaction, which commits only once setTransactionSuccessful
 * is reached, so a failing statement rolls back. Reads bind their arguments once at call time; the
 * LiveData and the count Observable re-run their Callable when the players table changes.
 * readPlayers turns any result cursor into Player objects and closes it.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.melteza.actionouverite.model.Player;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerDaoImpl implements PlayerDao {
  private final RoomDatabase db;

  // INSERT OR ABORT: inserting an id that already has a row fails instead of replacing it.
  private final EntityInsertionAdapter<Player> insertionAdapter;

  // Deletes match on id only; the name of the passed Player plays no part.
  private final EntityDeletionOrUpdateAdapter<Player> deleteAdapter;

  // Rewrites both columns of the row whose id matches; the id is written back unchanged, so a
  // Player whose id has no row changes nothing.
  private final EntityDeletionOrUpdateAdapter<Player> updateAdapter;

  public PlayerDaoImpl(RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<Player>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new player gets its id from the database.
        return "INSERT OR ABORT INTO `players` (`name`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Player entity) {
        statement.bindString(1, entity.getName());
        statement.bindLong(2, entity.getId());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Player>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `players` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Player entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Player>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `players` SET `name` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Player entity) {
        statement.bindString(1, entity.getName());
        // Argument 2 is the new id and argument 3 the WHERE key; both come from getId, so a row's
        // id never changes here.
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getId());
      }
    };
  }

  @Override
  public void insert(final Player player) {
    // Fails fast when called inside a suspending transaction. The finally always ends the
    // transaction, so an exception before setTransactionSuccessful rolls the insert back.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(player);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final Player player) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapter.handle(player);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final Player player) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deleteAdapter.handle(player);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Player>> getAllPlayers() {
    final String _sql = "SELECT * FROM players ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction; each invalidation of players runs
    // call() again on a fresh cursor.
    return db.getInvalidationTracker().createLiveData(new String[] {"players"}, false, new Callable<List<Player>>() {
      @Override
      public List<Player> call() {
        return readPlayers(DBUtil.query(db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Player>> getPlayers(final long[] playerIds) {
    // One ? per id: three ids give WHERE id IN (?,?,?), bound at indexes 1 to 3 because SQLite
    // argument indexes start at 1.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // No ORDER BY, so rows need not follow the order of playerIds, and an id listed twice still
    // matches its row once.
    _stringBuilder.append("SELECT * FROM players WHERE id IN (");
    final int _inputSize = playerIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (long _item : playerIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Bindings are fixed above, so every subscription to this Single queries the same ids.
    return RxRoom.createSingle(new Callable<List<Player>>() {
      @Override
      public List<Player> call() {
        return readPlayers(DBUtil.query(db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<Integer> observePlayerCount() {
    final String _sql = "SELECT COUNT(*) FROM players";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(db, false, new String[] {"players"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // A COUNT(*) query returns one row; if the cursor is still empty, 0 is returned.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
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

  // Column indexes are found once by name, so the column order of SELECT * does not matter and a
  // missing column throws. The cursor is closed in finally even when reading fails.
  private static List<Player> readPlayers(final Cursor _cursor) {
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Player _item = new Player(_cursor.getString(_cursorIndexOfName));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
