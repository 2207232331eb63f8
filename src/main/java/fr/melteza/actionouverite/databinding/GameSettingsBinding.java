/*
 * Gives typed access to the two radio buttons of the game_settings layout, taking_turns and
 * random, under a LinearLayout root. bind resolves taking_turns first and then random, and throws
 * a NullPointerException naming whichever id is missing first.
 */
package fr.melteza.actionouverite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import fr.melteza.actionouverite.R;

public final class GameSettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton takingTurns;

  @NonNull
  public final RadioButton random;

  private GameSettingsBinding(@NonNull LinearLayout rootView, @NonNull RadioButton takingTurns, @NonNull RadioButton random) {
    this.rootView = rootView;
    this.takingTurns = takingTurns;
    this.random = random;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the settings view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path knows which view failed; with random absent
    // the message names random.
    missingId: {
      id = R.id.taking_turns;
      RadioButton takingTurns = rootView.findViewById(id);
      if (takingTurns == null) {
        break missingId;
      }

      id = R.id.random;
      RadioButton random = rootView.findViewById(id);
      if (random == null) {
        break missingId;
      }

      // Cast of the root; a root other than LinearLayout throws ClassCastException.
      return new GameSettingsBinding((LinearLayout) rootView, takingTurns, random);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
