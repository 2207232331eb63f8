/*
 * Assigns a PurchaseState to the userSettings field of an AdBannerView; the value is stored as
 * given, with no null check.
 */
package app.widget;

import app.prefs.PurchaseState;
import fr.melteza.actionouverite.ui.widget.AdBannerView;

/**
 * Sets the injected fields of AdBannerView.
 */
public final class AdBannerViewMembersInjector {
	public static void injectUserSettings(AdBannerView instance, PurchaseState userSettings) {
		instance.userSettings = userSettings;
	}
}
