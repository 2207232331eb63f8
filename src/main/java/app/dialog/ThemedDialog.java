/*
 * Routes a platform Dialog's content, view lookup, title, menu and lifecycle calls through a
 * lazily created AppCompatDelegate, so AppCompat theme attributes and views apply inside the
 * dialog. The constructor resolves the theme, gives it to both the dialog and the delegate, and
 * starts the delegate. After that, onCreate, onStop and dismiss forward each lifecycle step. Key
 * events pass through KeyEventDispatcher, which calls back into the plain Dialog dispatch. The
 * action-mode hooks do nothing of their own.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.KeyEventDispatcher;
import androidx.appcompat.view.ActionMode;

public class ThemedDialog extends Dialog implements ActionModeHost {

	/**
	 * Bridges KeyEventDispatcher back to the platform Dialog dispatch, so the overridden
	 * dispatchKeyEvent can reach the superclass behaviour without calling itself.
	 */
	private final KeyEventDispatcher.Component keyDispatcher = new KeyEventDispatcher.Component() {
		@Override
		public boolean superDispatchKeyEvent(KeyEvent event) {
			return ThemedDialog.this.superDispatchKeyEvent(event);
		}
	};
	/**
	 * Created by the first getDelegate call, which the constructor makes. Every forwarding method
	 * reaches it through getDelegate, so none of them sees null.
	 */
	private AppCompatDelegate delegate;

	public ThemedDialog(Context context, int themeResId) {
		super(context, resolveThemeId(context, themeResId));

		// The theme is resolved again for the delegate so that a theme id of 0 gets the same
		// fallback as the one passed to super. onCreate(null) starts the delegate before any
		// content is set.
		AppCompatDelegate delegate = getDelegate();
		delegate.setTheme(resolveThemeId(context, themeResId));
		delegate.onCreate(null);
	}

	public AppCompatDelegate getDelegate() {
		if (delegate == null) {
			delegate = AppCompatDelegate.create(this, this);
		}
		return delegate;
	}

	@Override
	public void addContentView(View view, ViewGroup.LayoutParams params) {
		getDelegate().addContentView(view, params);
	}

	boolean superDispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	public boolean supportRequestWindowFeature(int featureId) {
		return getDelegate().requestWindowFeature(featureId);
	}

	@Override
	public void dismiss() {
		// The window is dismissed first, and only then is the delegate destroyed.
		super.dismiss();
		getDelegate().onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Hands the event to KeyEventDispatcher with the decor view. It can end in
		// superDispatchKeyEvent for the platform Dialog handling, so this override never recurses
		// into itself.
		return KeyEventDispatcher.dispatchKeyEvent(keyDispatcher, getWindow().getDecorView(), this, event);
	}

	@Override
	public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
		// Returning null leaves the delegate to create the action mode itself.
		return null;
	}

	@Override
	public void onSupportActionModeStarted(ActionMode mode) {

	}

	@Override
	public void onSupportActionModeFinished(ActionMode mode) {

	}

	@Override
	public <T extends View> T findViewById(int id) {
		return getDelegate().findViewById(id);
	}

	@Override
	public void invalidateOptionsMenu() {
		getDelegate().invalidateOptionsMenu();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// installViewFactory has to run before super.onCreate, so that views inflated from then on
		// go through AppCompat's factory. The delegate's onCreate follows the platform one.
		getDelegate().installViewFactory();

		super.onCreate(savedInstanceState);

		getDelegate().onCreate(savedInstanceState);
	}

	@Override
	protected void onStop() {
		super.onStop();
		getDelegate().onStop();
	}

	@Override
	public void setContentView(int layoutResID) {
		getDelegate().setContentView(layoutResID);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Both the platform title and the delegate's title are set, so whichever title view is
		// shown displays the same text.
		super.setTitle(title);
		getDelegate().setTitle(title);
	}

	@Override
	public void setContentView(View view) {
		getDelegate().setContentView(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		getDelegate().setContentView(view, params);
	}

	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		// The delegate takes text, so the resource id is turned into a string through the context
		// here.
		getDelegate().setTitle(getContext().getString(titleId));
	}

	// A theme id of 0 falls back to the dialog theme of the context's theme.
	private static int resolveThemeId(Context context, int themeId) {
		if (themeId == 0) {
			TypedValue value = new TypedValue();
			// Passing true follows references, so resourceId ends up holding the final theme
			// resource.
			context.getTheme().resolveAttribute(androidx.appcompat.R.attr.dialogTheme, value, true);
			themeId = value.resourceId;
		}
		return themeId;
	}
}
