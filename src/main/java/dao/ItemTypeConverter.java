/*
 * Maps ItemType to an int and back.
 */
package dao;

import fr.melteza.actionouverite.model.ItemType;

/**
 * Stores TRUTH as 1 and DARE as 2, the values the item queries compare with.
 */
public class ItemTypeConverter {
  public int fromItemType(ItemType type) {
    return type == ItemType.DARE ? 2 : 1;
  }

  /**
   * Any int but 2, such as 0, reads back as TRUTH; in the other direction fromItemType(null)
   * returns 1.
   */
  public ItemType toItemType(int value) {
    return value == 2 ? ItemType.DARE : ItemType.TRUTH;
  }
}
