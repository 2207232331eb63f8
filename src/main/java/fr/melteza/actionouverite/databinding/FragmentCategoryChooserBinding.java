/*
 * Wraps the fragment_category_chooser layout: a LinearLayout root holding an included toolbar, a
 * category RecyclerView and a start-game extended floating action button. bind checks the toolbar
 * first and wraps it in its own LayoutToolbarBinding, then checks the list and the button; any
 * absent view ends the search with an exception that names it.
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

public final class FragmentCategoryChooserBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar; its counter is reached as
   * rootLayoutToolbar.labelCounter.
   */
  @NonNull
  public final LayoutToolbarBinding rootLayoutToolbar;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final ExtendedFloatingActionButton startGameButton;

  private FragmentCategoryChooserBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding rootLayoutToolbar, @NonNull RecyclerView categoryList, @NonNull ExtendedFloatingActionButton startGameButton) {
    this.rootView = rootView;
    this.rootLayoutToolbar = rootLayoutToolbar;
    this.categoryList = categoryList;
    this.startGameButton = startGameButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.root_layout_toolbar;
      // Looked up as a plain View because only the included root is needed here;
      // LayoutToolbarBinding.bind does the typed lookups inside it.
      View rootLayoutToolbar = rootView.findViewById(id);
      if (rootLayoutToolbar == null) {
        break missingId;
      }
      // This nested bind can throw on its own if label_counter is missing inside the toolbar,
      // before category_list is checked.
      LayoutToolbarBinding binding_rootLayoutToolbar = LayoutToolbarBinding.bind(rootLayoutToolbar);

      id = R.id.category_list;
      RecyclerView categoryList = rootView.findViewById(id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.start_game_button;
      ExtendedFloatingActionButton startGameButton = rootView.findViewById(id);
      if (startGameButton == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new FragmentCategoryChooserBinding((LinearLayout) rootView, binding_rootLayoutToolbar, categoryList, startGameButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
