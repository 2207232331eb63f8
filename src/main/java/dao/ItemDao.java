/*
 * Declares writes and lookups on items, keyed by item and category ids. The random lookups return
 * Maybe, so they can complete without an item, and the Excluding variants take one item id next to
 * the category id array.
 */
package dao;

import fr.melteza.actionouverite.model.Item;
import fr.melteza.actionouverite.model.ItemType;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

/**
 * Items table access. ItemDaoImpl holds the SQL.
 */
public interface ItemDao {
  void insert(Item item);

  void delete(Item item);

  void updateTextAndType(long itemId, String text, ItemType type);

  void deleteNonUserItems();

  void incrementPlayedCount(long itemId);

  void resetPlayedCount(long categoryId);

  Flowable<List<Item>> getByCategoryId(long categoryId);

  Maybe<Item> getRandomTruth(long[] categoryIds);

  Maybe<Item> getRandomDare(long[] categoryIds);

  Maybe<Item> getRandomTruthExcluding(long[] categoryIds, long excludeItemId);

  Maybe<Item> getRandomDareExcluding(long[] categoryIds, long excludeItemId);
}
