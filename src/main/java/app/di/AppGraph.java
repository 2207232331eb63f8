/*
 * Declares the graph's entry points, which inject an AdBannerView or a BaseApp, and a Builder that
 * takes the Application before build().
 */
package app.di;

import android.app.Application;

import app.core.BaseApp;
import fr.melteza.actionouverite.ui.widget.AdBannerView;

/**
 * The root graph that AppComponent implements.
 */
public interface AppGraph {
    void inject(AdBannerView view);

    void inject(BaseApp app);

    interface Builder {
        Builder application(Application application);

        AppGraph build();
    }
}
