/*
 * Groups the three AppCompat action-mode callbacks so that ThemedDialog can act as the callback
 * passed to AppCompatDelegate.create.
 */
package app.dialog;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.view.ActionMode;

public interface ActionModeHost extends AppCompatCallback {

	void onSupportActionModeStarted(ActionMode mode);

	ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback);

	void onSupportActionModeFinished(ActionMode mode);
}
