/*
 * Makes a DialogFragment build ThemedDialog instances with the fragment's theme. It applies the
 * fragment's style through the delegate's window-feature request instead of the platform one.
 * Dialogs of any other type get the base setup, while other styles leave a ThemedDialog unchanged.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public class ThemedDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new ThemedDialog(requireContext(), getTheme());
	}

	@Override
	public void setupDialog(Dialog dialog, int style) {
		if (dialog instanceof ThemedDialog) {
			ThemedDialog themedDialog = (ThemedDialog) dialog;
			switch (style) {
				case STYLE_NO_TITLE:
				case STYLE_NO_FRAME:
					themedDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
					break;
				case STYLE_NO_INPUT:
					// STYLE_NO_INPUT also stops the window from taking focus or touches, then
					// drops the title like the other two styles.
					dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
					themedDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
					break;
			}
		} else {
			super.setupDialog(dialog, style);
		}
	}
}
