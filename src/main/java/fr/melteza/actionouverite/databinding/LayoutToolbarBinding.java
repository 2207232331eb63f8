/*
 * Wraps the layout_toolbar view, a FrameLayout root holding one TextView, label_counter. bind is
 * called both by inflate and by FragmentCategoryChooserBinding for its included toolbar, so the
 * same lookup and error apply in both places.
 */
package fr.melteza.actionouverite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import fr.melteza.actionouverite.R;

public final class LayoutToolbarBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labelCounter;

  private LayoutToolbarBinding(@NonNull FrameLayout rootView, @NonNull TextView labelCounter) {
    this.rootView = rootView;
    this.labelCounter = labelCounter;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the block has one exit: a missing label_counter leads straight to the
    // exception naming it.
    missingId: {
      id = R.id.label_counter;
      TextView labelCounter = rootView.findViewById(id);
      if (labelCounter == null) {
        break missingId;
      }

      // The root must be a FrameLayout here, unlike the LinearLayout roots of the other bindings;
      // otherwise the cast throws ClassCastException.
      return new LayoutToolbarBinding((FrameLayout) rootView, labelCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
