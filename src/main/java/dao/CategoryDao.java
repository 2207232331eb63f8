/*
 * Declares the writes and reads on categories. Reads come back either as LiveData or Flowable
 * streams or, for getByIdSync, as a plain Category returned directly to the caller.
 */
package dao;

import androidx.lifecycle.LiveData;

import fr.melteza.actionouverite.model.Category;
import fr.melteza.actionouverite.model.CategoryWithItemsCount;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Categories table access. CategoryDaoImpl holds the SQL.
 */
public interface CategoryDao {
  long insert(Category category);

  void updateName(long categoryId, String name);

  void deleteById(long categoryId);

  LiveData<List<CategoryWithItemsCount>> getAllWithItemsCount();

  Flowable<Category> getById(long categoryId);

  Category getByIdSync(long categoryId);

  void deleteDefaultCategories();

  Flowable<List<Category>> getCategoriesWithItems();
}
