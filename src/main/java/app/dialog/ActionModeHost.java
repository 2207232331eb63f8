package app.dialog;

import actionmode.ActionMode;

/**
 * Callbacks a host receives around an action mode's start and finish.
 */
public interface ActionModeHost {

	void onActionModeStarted(ActionMode mode);

	ActionMode startActionMode(ActionMode.Callback mode);

	void onActionModeFinished(ActionMode mode);
}
