/*
 * Binds the premium layout: an info TextView and subscribe and restore buttons under a
 * LinearLayout root. inflate creates the tree without attaching, optionally adds it to the parent,
 * and passes it to bind, which checks premium_info, subscribe_button and restore_button in that
 * order and builds the binding only when all three are present.
 */
package fr.melteza.actionouverite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import fr.melteza.actionouverite.R;

public final class PremiumBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView premiumInfo;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final Button restoreButton;

  private PremiumBinding(@NonNull LinearLayout rootView, @NonNull TextView premiumInfo, @NonNull Button subscribeButton, @NonNull Button restoreButton) {
    this.rootView = rootView;
    this.premiumInfo = premiumInfo;
    this.subscribeButton = subscribeButton;
    this.restoreButton = restoreButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Keeping attach false makes inflate return this layout's root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id left on that view, so the message names the first
    // missing one, e.g. subscribe_button when it is absent.
    missingId: {
      id = R.id.premium_info;
      TextView premiumInfo = rootView.findViewById(id);
      if (premiumInfo == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      Button subscribeButton = rootView.findViewById(id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.restore_button;
      Button restoreButton = rootView.findViewById(id);
      if (restoreButton == null) {
        break missingId;
      }

      // Root is cast to LinearLayout; other root types throw ClassCastException.
      return new PremiumBinding((LinearLayout) rootView, premiumInfo, subscribeButton, restoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
