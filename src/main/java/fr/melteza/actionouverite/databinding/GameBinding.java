/*
 * Binds the game layout: a player name TextView, a choice LinearLayout, the truth-or-dare TextView
 * and three buttons, all under a LinearLayout root. bind walks these six ids in order, stops at
 * the first that findViewById cannot resolve, and only otherwise returns a binding whose six
 * fields are all set.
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

public final class GameBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playerName;

  /**
   * Held as a LinearLayout, so the view with choice_layout must be one, or the assignment from
   * findViewById throws ClassCastException.
   */
  @NonNull
  public final LinearLayout choiceLayout;

  @NonNull
  public final TextView truthOrDareText;

  @NonNull
  public final Button dareActionButton;

  @NonNull
  public final Button laterButton;

  @NonNull
  public final Button skipButton;

  private GameBinding(@NonNull LinearLayout rootView, @NonNull TextView playerName, @NonNull LinearLayout choiceLayout, @NonNull TextView truthOrDareText, @NonNull Button dareActionButton, @NonNull Button laterButton, @NonNull Button skipButton) {
    this.rootView = rootView;
    this.playerName = playerName;
    this.choiceLayout = choiceLayout;
    this.truthOrDareText = truthOrDareText;
    this.dareActionButton = dareActionButton;
    this.laterButton = laterButton;
    this.skipButton = skipButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false makes the returned view the game root itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view; e.g. if skip_button is not found,
    // the five earlier checks passed and the message names skip_button.
    missingId: {
      id = R.id.player_name;
      TextView playerName = rootView.findViewById(id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.choice_layout;
      LinearLayout choiceLayout = rootView.findViewById(id);
      if (choiceLayout == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_text;
      TextView truthOrDareText = rootView.findViewById(id);
      if (truthOrDareText == null) {
        break missingId;
      }

      id = R.id.dare_action_button;
      Button dareActionButton = rootView.findViewById(id);
      if (dareActionButton == null) {
        break missingId;
      }

      id = R.id.later_button;
      Button laterButton = rootView.findViewById(id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed.
      return new GameBinding((LinearLayout) rootView, playerName, choiceLayout, truthOrDareText, dareActionButton, laterButton, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
