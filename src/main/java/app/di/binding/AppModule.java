/*
 * Supplies the app-wide objects: the Context taken from Application, SharedPreferences, Moshi, the
 * Room database and its three DAOs. Each method builds or fetches anew on every call. The DAO
 * methods take an AppDb argument, so whether DAOs share a database depends on how callers reuse
 * it.
 */
package app.di.binding;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.squareup.moshi.Moshi;

import dao.CategoryDao;
import dao.ItemDao;
import dao.PlayerDao;
import fr.melteza.actionouverite.db.AppDb;

/**
 * App-wide bindings called by the binding factories and by AppComponent's helpers.
 */
public class AppModule {

	public Context context(Application application) {
		return application;
	}

	public SharedPreferences preferences(Context context) {
		// The name made of the package name plus "_preferences" is the file that
		// PreferenceManager's default preferences use, so both read the same data.
		return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	public Moshi moshi() {
		return new Moshi.Builder().build();
	}

	public AppDb appDb(Context context) {
		return Room.databaseBuilder(context, AppDb.class, "actionouverite.db").build();
	}

	public CategoryDao categoryDao(AppDb db) {
		return db.categoryDao();
	}

	public ItemDao itemDao(AppDb db) {
		return db.itemDao();
	}

	public PlayerDao playerDao(AppDb db) {
		return db.playerDao();
	}
}
