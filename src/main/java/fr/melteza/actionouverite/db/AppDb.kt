/*
 * Room database type declaring DAO accessors for categories, items and players.
 */
package fr.melteza.actionouverite.db

import androidx.room.RoomDatabase
import dao.CategoryDao
import dao.ItemDao
import dao.PlayerDao

abstract class AppDb : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao
    abstract fun itemDao(): ItemDao
    abstract fun playerDao(): PlayerDao
}
