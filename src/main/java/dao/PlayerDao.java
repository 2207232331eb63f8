/*
 * Declares player writes and three reads: a LiveData list of all players, a one-shot Single for a
 * given id array, and an Observable count that can emit more than once.
 */
package dao;

import androidx.lifecycle.LiveData;

import fr.melteza.actionouverite.model.Player;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Players table access. PlayerDaoImpl holds the SQL.
 */
public interface PlayerDao {
  void insert(Player player);

  void update(Player player);

  void delete(Player player);

  LiveData<List<Player>> getAllPlayers();

  Single<List<Player>> getPlayers(long[] playerIds);

  Observable<Integer> observePlayerCount();
}
