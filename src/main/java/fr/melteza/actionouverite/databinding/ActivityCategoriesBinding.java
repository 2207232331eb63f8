/*
 * Holds typed references to the views of the activity_categories layout, a RecyclerView and an
 * extended floating action button under a LinearLayout root. inflate builds the tree and hands it
 * to bind, which finds each view by id and builds the binding only if all are found, so callers
 * get either every view or an exception.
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

public final class ActivityCategoriesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ExtendedFloatingActionButton addButton;

  private ActivityCategoriesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ExtendedFloatingActionButton addButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.addButton = addButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching and added by hand afterwards, because inflate with attach true
    // would return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.activity_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being checked, so a break leaves the missing one in it; e.g. with no
    // add_button, the message carries that view's resource name.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.add_button;
      ExtendedFloatingActionButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      return new ActivityCategoriesBinding((LinearLayout) rootView, recyclerView, addButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
