/*
 * Wraps the select_players layout as typed view references. inflate builds the view tree and hands
 * it to bind, which looks up the toolbar include, the players list and the choose-categories
 * button by ID and throws as soon as one is absent. The toolbar include is wrapped in its own
 * LayoutToolbarBinding, so its child views are reached through rootLayoutToolbar and are not
 * looked up here.
 */
package fr.melteza.actionouverite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import fr.melteza.actionouverite.R;

public final class SelectPlayersBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarBinding rootLayoutToolbar;

  @NonNull
  public final RecyclerView playersList;

  @NonNull
  public final ExtendedFloatingActionButton chooseCategoriesButton;

  private SelectPlayersBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding rootLayoutToolbar, @NonNull RecyclerView playersList, @NonNull ExtendedFloatingActionButton chooseCategoriesButton) {
    this.rootView = rootView;
    this.rootLayoutToolbar = rootLayoutToolbar;
    this.playersList = playersList;
    this.chooseCategoriesButton = chooseCategoriesButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPlayersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated unattached, so the parent only supplies layout params and the
    // call returns the layout's own root rather than the parent; attaching is a separate addView,
    // done only when asked.
    View root = inflater.inflate(R.layout.select_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPlayersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this labelled block at the first missing view, leaving that view's
    // ID in id for the message after the block. The lookups run in the order toolbar, list,
    // button, so only the first absent one is reported.
    missingId: {
      id = R.id.root_layout_toolbar;
      View rootLayoutToolbar = rootView.findViewById(id);
      if (rootLayoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_rootLayoutToolbar = LayoutToolbarBinding.bind(rootLayoutToolbar);

      id = R.id.players_list;
      RecyclerView playersList = rootView.findViewById(id);
      if (playersList == null) {
        break missingId;
      }

      id = R.id.choose_categories_button;
      ExtendedFloatingActionButton chooseCategoriesButton = rootView.findViewById(id);
      if (chooseCategoriesButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind expects the layout's top view to be one.
      return new SelectPlayersBinding((LinearLayout) rootView, binding_rootLayoutToolbar, playersList, chooseCategoriesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
