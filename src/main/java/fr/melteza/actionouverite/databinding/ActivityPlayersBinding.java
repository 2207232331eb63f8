/*
 * Binds the activity_players layout to fields: the players_list RecyclerView, the empty_view
 * TextView and the add_button extended floating action button, under a LinearLayout root that
 * getRoot returns. The constructor is private, so every instance comes from bind and has all three
 * views non-null.
 */
package fr.melteza.actionouverite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import fr.melteza.actionouverite.R;

public final class ActivityPlayersBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView playersList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ExtendedFloatingActionButton addButton;

  private ActivityPlayersBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView playersList, @NonNull TextView emptyView, @NonNull ExtendedFloatingActionButton addButton) {
    this.rootView = rootView;
    this.playersList = playersList;
    this.emptyView = emptyView;
    this.addButton = addButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching lets bind receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayersBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures: each null lookup breaks out with id still
    // set to that view, e.g. a missing empty_view yields a NullPointerException naming empty_view.
    missingId: {
      id = R.id.players_list;
      RecyclerView playersList = rootView.findViewById(id);
      if (playersList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.add_button;
      ExtendedFloatingActionButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      // A root of another view type fails this cast with ClassCastException instead of the
      // missing-view error.
      return new ActivityPlayersBinding((LinearLayout) rootView, playersList, emptyView, addButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
