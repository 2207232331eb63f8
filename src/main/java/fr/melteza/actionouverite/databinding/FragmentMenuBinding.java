/*
 * Exposes the seven buttons of the fragment_menu layout, all under a LinearLayout root, as final
 * fields so callers can attach listeners without further lookups. inflate builds the view tree and
 * passes it to bind, which looks the buttons up in order and constructs the binding only when all
 * seven exist. Because the constructor is private, a binding only comes from bind, and its fields
 * are never null.
 */
package fr.melteza.actionouverite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import fr.melteza.actionouverite.R;

public final class FragmentMenuBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button playButton;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final Button premiumButton;

  @NonNull
  public final Button crossPromoButton;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final Button rateButton;

  @NonNull
  public final Button shareButton;

  private FragmentMenuBinding(@NonNull LinearLayout rootView, @NonNull Button playButton, @NonNull Button settingsButton, @NonNull Button premiumButton, @NonNull Button crossPromoButton, @NonNull Button helpButton, @NonNull Button rateButton, @NonNull Button shareButton) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.settingsButton = settingsButton;
    this.premiumButton = premiumButton;
    this.crossPromoButton = crossPromoButton;
    this.helpButton = helpButton;
    this.rateButton = rateButton;
    this.shareButton = shareButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is passed as false so the call returns the menu's own root; addView runs afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // Checks run play, settings, premium, cross_promo, help, rate, share; only the first absent id
    // is reported, so with both help_button and share_button missing the message names help_button
    // alone.
    missingId: {
      id = R.id.play_button;
      Button playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      Button settingsButton = rootView.findViewById(id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.premium_button;
      Button premiumButton = rootView.findViewById(id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.cross_promo_button;
      Button crossPromoButton = rootView.findViewById(id);
      if (crossPromoButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      Button helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.rate_button;
      Button rateButton = rootView.findViewById(id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMenuBinding((LinearLayout) rootView, playButton, settingsButton, premiumButton, crossPromoButton, helpButton, rateButton, shareButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
