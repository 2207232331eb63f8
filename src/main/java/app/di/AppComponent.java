/*
 * Wires the app's object graph by hand and hands objects to the application, to activities,
 * fragments and dialogs, and to a few plain classes through member injection. The root creates
 * every app-wide provider once, in initialize. Scoped providers are memoized with DoubleCheck or
 * SingleCheck, and the rest build a new object on each get. A DispatchingAndroidInjector looks up
 * the runtime class in a class-keyed map, takes a builder from that entry, calls create(instance)
 * to get a subcomponent and then inject(instance). MainActivity, ItemsActivity, CategoriesActivity
 * and PlayersActivity each get a subcomponent per activity instance that owns a ShareController,
 * Presenter, AdManager, PromptChecker and BottomSheetRate plus eight child builders, while the
 * other three activities receive only root values. A graph exists only after builder(), then
 * application(...), then build().
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import dao.CategoryDao;
import dao.ItemDao;
import dao.PlayerDao;

import app.base2.BaseActivityMembersInjector;
import app.category.CategoriesActivityMembersInjector;
import app.category.CategoryViewModel;
import app.category.CategoryViewModelFactory;
import app.category.state.CategoryChooserFragmentMembersInjector;
import app.category.state.CategorySelectionViewModel;
import app.category.state.CategorySelectionViewModelFactory;
import app.core.BaseAppMembersInjector;
import app.core.BaseApp;
import app.di.binding.AppModule;
import app.di.binding.AppDbFactory;
import app.di.binding.CategoriesActivityInjector;
import app.di.binding.CategoryChooserFragmentInjector;
import app.di.binding.ContextFactory;
import app.di.binding.BottomSheetRateInjector;
import app.di.binding.GameFragmentInjector;
import app.di.binding.GameSettingsActivityInjector;
import app.di.binding.ItemsActivityInjector;
import app.di.binding.PremiumStartupDialogInjector;
import app.di.binding.MainActivityInjector;
import app.di.binding.MenuFragmentInjector;
import app.di.binding.CategoryDaoFactory;
import app.di.binding.MoshiFactory;
import app.di.binding.PlayersActivityInjector;
import app.di.binding.PremiumActivityInjector;
import app.di.binding.PreferencesFactory;
import app.di.binding.PresenterInjector;
import app.di.binding.ItemDaoFactory;
import app.di.binding.SelectPlayersFragmentInjector;
import app.di.binding.SettingsActivityInjector;
import app.di.binding.PlayerDaoFactory;
import app.di.binding.PremiumRequiredDialogInjector;
import app.di.presenters.Presenter;
import app.di.presenters.PresenterFactory;
import app.di.presenters.PresenterFieldInjector;
import app.factory.ViewModelFactory;
import app.factory.ViewModelFactoryProvider;
import app.game.GameFragmentMembersInjector;
import app.game.GameViewModel;
import app.game.GameViewModelFactory;
import app.game.PromptChecker;
import app.game.PromptCheckerFactory;
import app.items.edit.ItemEditViewModel;
import app.items.edit.ItemEditViewModelFactory;
import app.items.edit.ItemsActivityMembersInjector;
import app.main.MainViewModel;
import app.main.MainViewModelFactory;
import app.main.LifecycleProvider;
import app.main.MainActivityMembersInjector;
import app.menu.MenuViewModel;
import app.menu.MenuViewModelFactory;
import app.menu.MenuFragmentMembersInjector;
import app.premium.PremiumViewModel;
import app.premium.PremiumViewModelFactory;
import app.premium.PremiumActivityMembersInjector;
import app.premium.ui.PremiumRequiredDialog;
import app.premium.ui.PremiumRequiredDialogMembersInjector;
import app.premium2.PremiumStartupDialog;
import app.premium2.PremiumStartupDialogMembersInjector;
import app.prefs.AssetsItemsImporter;
import app.prefs.PremiumGroupProvider;
import app.prefs.PremiumGroupProviderFactory;
import app.prefs.PurchaseState;
import app.prefs.PurchaseStateFactory;
import app.prefs.UserPreferences;
import app.prefs.UserPreferencesFactory;
import app.selectplayers.SelectPlayersFragmentMembersInjector;
import app.selectplayers.SelectPlayersViewModel;
import app.selectplayers.SelectPlayersViewModelFactory;
import app.settings.SettingsActivityMembersInjector;
import app.settings.game.GameSettingsMembersInjector;
import app.settings.game.GameSettingsViewModel;
import app.settings.game.GameSettingsViewModelFactory;
import app.sharer.AdManager;
import app.sharer.AdManagerFactory;
import app.sharing.AppAnalytics;
import app.sharing.AppAnalyticsFactory;
import app.sharing.BillingManagerFactory;
import app.sharing.RemoteConfig;
import app.sharing.RemoteConfigFactory;
import app.sharing.ShareController;
import app.sharing.ShareControllerFactory;
import app.toolbar.BottomSheetRate;
import app.toolbar.BottomSheetRateFactory;
import app.toolbar.BottomSheetRateMembersInjector;
import app.toolbar.ToolbarLabelCounter;
import app.toolbar.ToolbarLabelCounterFactory;
import app.viewmodel.PlayerManagerViewModel;
import app.viewmodel.PlayerManagerViewModelFactory;
import app.viewmodel.PlayersActivityMembersInjector;
import app.widget.AdBannerViewMembersInjector;
import app.widget.UpdateReminderFactory;

import fr.melteza.actionouverite.db.AppDb;
import fr.melteza.actionouverite.platform.BillingManager;
import fr.melteza.actionouverite.ui.categories.CategoriesActivity;
import fr.melteza.actionouverite.ui.category_chooser.CategoryChooserFragment;
import fr.melteza.actionouverite.ui.game.GameFragment;
import fr.melteza.actionouverite.ui.items.ItemsActivity;
import fr.melteza.actionouverite.ui.main.MainActivity;
import fr.melteza.actionouverite.ui.menu.MenuFragment;
import fr.melteza.actionouverite.ui.players.PlayersActivity;
import fr.melteza.actionouverite.ui.premium.PremiumActivity;
import fr.melteza.actionouverite.ui.select_players.SelectPlayersFragment;
import fr.melteza.actionouverite.ui.settings.SettingsActivity;
import fr.melteza.actionouverite.ui.settings.game.GameSettingsActivity;
import fr.melteza.actionouverite.ui.widget.AdBannerView;
import fr.melteza.actionouverite.ui.widget.UpdateReminder;

import java.util.Collections;
import java.util.Map;

/**
 * Root graph behind AppGraph. Every subcomponent below keeps a reference to the one AppComponent
 * that made it and reads its provider fields directly. So the database, preferences, purchase
 * state, analytics, remote config, billing manager and view-model factory exist once per
 * AppComponent, and a second build() gives a second, independent set.
 */
public final class AppComponent implements AppGraph {

    /**
     * Unscoped. Each get asks ItemDaoFactory for a new DAO, but every one of them is made on the
     * single memoized AppDb.
     */
    private Provider<ItemDao> itemDaoProvider;

    /**
     * Unscoped. Nothing injects it directly; it is reached only through the GameViewModel.class
     * entry of the view-model map.
     */
    private Provider<GameViewModel> gameViewModelProvider;

    /**
     * Unscoped. Like the other view-model providers, it is used only as a value in
     * viewModelMapProvider.
     */
    private Provider<ItemEditViewModel> itemEditViewModelProvider;

    private Provider<PlayerManagerViewModel> playerManagerViewModelProvider;

    private Provider<GameSettingsViewModel> gameSettingsViewModelProvider;

    /**
     * Memoized, so PremiumViewModel, PremiumActivity, MainActivity and both premium dialogs under
     * every host activity all hold the same BillingManager.
     */
    private Provider<BillingManager> billingManagerProvider;

    private Provider<PremiumViewModel> premiumViewModelProvider;

    /**
     * Handed only to the view-model factory. Adding a view model therefore needs both a provider
     * field and a matching entry in this map.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

    /**
     * Memoized, so every activity, fragment and dialog that takes a view-model factory gets the
     * same ViewModelFactory for the life of the graph.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * These seven builder providers never cache. Each get makes a new builder that holds this
     * component, and the dispatcher calls get once for each injection it routes.
     */
    private Provider<MainActivityInjector.Builder> mainActivitySubcomponentFactory;

    private Provider<SettingsActivityInjector.Builder> settingsSubcomponentFactory;

    private Provider<GameSettingsActivityInjector.Builder> gameSettingsSubcomponentFactory;

    private Provider<PlayersActivityInjector.Builder> playersSubcomponentFactory;

    private Provider<CategoriesActivityInjector.Builder> categoriesSubcomponentFactory;

    private Provider<ItemsActivityInjector.Builder> itemsSubcomponentFactory;

    private Provider<PremiumActivityInjector.Builder> premiumSubcomponentFactory;

    /**
     * Returns the Application given to the builder. It is the first link of every chain that needs
     * a Context.
     */
    private Provider<Application> applicationProvider;

    /**
     * Unscoped. Each get asks the module again for a Context built from the Application.
     * Activity-scoped objects that take this provider get that application-level Context, not the
     * activity.
     */
    private Provider<Context> contextProvider;

    /**
     * Unscoped; each get repeats the module call. Here it feeds only UserPreferencesFactory, while
     * the importer gets its SharedPreferences through providePreferences instead.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Memoized. BaseApp, GameViewModel, GameSettingsViewModel, each BottomSheetRate, AdManager,
     * PromptChecker and PremiumGroupProvider, and several screens all share this one
     * UserPreferences.
     */
    private Provider<UserPreferences> userPreferencesProvider;

    /**
     * Used by the importer built in createAssetsItemsImporter and by each MainActivity's
     * UpdateReminder.
     */
    private Provider<Moshi> moshiProvider;

    private Provider<AppDb> databaseProvider;

    /**
     * Memoized. The view models, the billing manager, each AdManager and the fields set on
     * activities, fragments, dialogs and AdBannerView all hold this same PurchaseState object.
     */
    private Provider<PurchaseState> purchaseStateProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<PlayerDao> playerDaoProvider;

    private Provider<MenuViewModel> menuViewModelProvider;

    private Provider<CategoryDao> categoryDaoProvider;

    private Provider<AppAnalytics> analyticsProvider;

    private Provider<RemoteConfig> remoteConfigProvider;

    private Provider<CategoryViewModel> categoryViewModelProvider;

    private Provider<SelectPlayersViewModel> selectPlayersViewModelProvider;

    private Provider<CategorySelectionViewModel> categorySelectionViewModelProvider;

    /**
     * Captured by the anonymous providers in initialize. Inside them, this would name the provider
     * rather than the component.
     */
    private final AppComponent self = this;

    /**
     * Kept for the direct helper methods, which call the factories' static methods instead of
     * going through the provider fields.
     */
    private final AppModule appModule;

    /**
     * The same Application that applicationProvider wraps; read by provideContext.
     */
    private final Application application;

    /**
     * The fields are set before initialize. initialize works from its parameters, but the helpers
     * later called from injectBaseApp read these fields.
     */
    private AppComponent(
        AppModule appModuleParam, Application applicationParam) {
        this.appModule = appModuleParam;
        // Assigned before initialize because the provide helpers depend on it, even though
        // initialize itself receives the parameter.
        this.application = applicationParam;
        initialize(appModuleParam, applicationParam);
    }

    /**
     * The only way to obtain a graph. The returned builder must receive an Application before
     * build, or build throws.
     */
    public static AppGraph.Builder builder() {
        return new ApplicationComponentBuilder();
    }

    /**
     * Holds the Application until build. build may be called more than once, and each call makes a
     * new, separate graph with its own singletons.
     */
    private static final class ApplicationComponentBuilder implements AppGraph.Builder {

        /**
         * Stays null until application(...) runs. build checks it.
         */
        private Application application;

        /**
         * checkBuilderRequirement throws IllegalStateException if application was never set. A new
         * AppModule is made for each build, so no module state passes between graphs.
         */
        @Override
        public AppGraph build() {
            Preconditions.checkBuilderRequirement(application, Application.class);
            // The module and Application go to the constructor, which runs initialize right away.
            // The graph is fully wired before this returns.
            return new AppComponent(new AppModule(), application);
        }

        /**
         * A null argument throws NullPointerException here, earlier than build would. Calling it
         * again replaces the stored Application, and it returns this so calls can be chained.
         */
        @Override
        public ApplicationComponentBuilder application(Application applicationParam) {
            this.application = Preconditions.checkNotNull(applicationParam);
            return this;
        }
    }

    /**
     * Entry point for a view that is not found through any dispatcher map. It needs only app-wide
     * state, so no subcomponent takes part.
     */
    @Override
    public void inject(AdBannerView view) {
        injectAdBannerView(view);
    }

    /**
     * Sets BaseApp's dispatcher, preferences and importer in one pass. It can run any number of
     * times, and each run gives the app a new dispatcher and a new importer.
     */
    @Override
    public void inject(BaseApp app) {
        injectBaseApp(app);
    }

    /**
     * The PurchaseState singleton goes into the setter named injectUserSettings, so the banner
     * holds the same object as every screen.
     */
    private AdBannerView injectAdBannerView(AdBannerView instance) {
        AdBannerViewMembersInjector.injectUserSettings(instance, purchaseStateProvider.get());
        return instance;
    }

    /**
     * Running this creates the memoized UserPreferences, Moshi and AppDb at once, because the
     * importer is built eagerly and takes the database, both DAOs and Moshi when constructed.
     */
    private BaseApp injectBaseApp(BaseApp instance) {
        BaseAppMembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjector());
        BaseAppMembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
        // Not cached. Each BaseApp injection builds a new importer.
        BaseAppMembersInjector.injectAssetsItemsImporter(instance, createAssetsItemsImporter());
        return instance;
    }

    /**
     * The order of assignments matters. Each factory.create call captures the provider objects
     * passed at that moment, so a provider must be assigned before any line that passes it. For
     * example, swapping the applicationProvider and contextProvider lines would hand
     * ContextFactory a null provider, and the first Context request would fail. The seven builder
     * providers come first because they read only self, and only when get is called.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final Application applicationParam) {
        // Each get returns a new builder bound to this component. Nothing needs caching, because a
        // builder holds only the component.
        this.mainActivitySubcomponentFactory =
            new Provider<MainActivityInjector.Builder>() {
                @Override
                public MainActivityInjector.Builder get() {
                    return new MainActivitySubcomponentFactory(self);
                }
            };
        this.settingsSubcomponentFactory =
            new Provider<SettingsActivityInjector.Builder>() {
                @Override
                public SettingsActivityInjector.Builder get() {
                    return new SettingsSubcomponentFactory(self);
                }
            };
        this.gameSettingsSubcomponentFactory =
            new Provider<GameSettingsActivityInjector.Builder>() {
                @Override
                public GameSettingsActivityInjector.Builder get() {
                    return new GameSettingsSubcomponentFactory(self);
                }
            };
        this.playersSubcomponentFactory =
            new Provider<PlayersActivityInjector.Builder>() {
                @Override
                public PlayersActivityInjector.Builder get() {
                    return new PlayersSubcomponentFactory(self);
                }
            };
        this.categoriesSubcomponentFactory =
            new Provider<CategoriesActivityInjector.Builder>() {
                @Override
                public CategoriesActivityInjector.Builder get() {
                    return new CategoriesSubcomponentFactory(self);
                }
            };
        this.itemsSubcomponentFactory =
            new Provider<ItemsActivityInjector.Builder>() {
                @Override
                public ItemsActivityInjector.Builder get() {
                    return new ItemsSubcomponentFactory(self);
                }
            };
        this.premiumSubcomponentFactory =
            new Provider<PremiumActivityInjector.Builder>() {
                @Override
                public PremiumActivityInjector.Builder get() {
                    return new PremiumSubcomponentFactory(self);
                }
            };
        // Wraps the Application that already exists, so get never builds anything. InstanceFactory
        // rejects a null instance.
        this.applicationProvider = InstanceFactory.create(applicationParam);
        this.contextProvider = ContextFactory.create(appModuleParam, applicationProvider);
        this.sharedPreferencesProvider = PreferencesFactory.create(appModuleParam, contextProvider);
        // DoubleCheck builds on the first get and returns that object afterward. It locks, so
        // concurrent first calls still end up sharing one instance.
        this.userPreferencesProvider =
             DoubleCheck.provider(UserPreferencesFactory.create(sharedPreferencesProvider));
        // SingleCheck keeps the first Moshi it builds but does not lock. Two threads racing on the
        // first get may each build one, and after that a single instance is kept.
        this.moshiProvider = SingleCheck.provider(MoshiFactory.create(appModuleParam));
        // One AppDb per graph. The four DAO providers and the importer built in createAssetsItemsImporter all
        // take their database from here, so they share one database instance even though the DAO
        // providers themselves are unscoped.
        this.databaseProvider = DoubleCheck.provider(AppDbFactory.create(appModuleParam, contextProvider));
        // Memoized, and built from nothing else in the graph, so creating it never forces other
        // objects into existence.
        this.purchaseStateProvider = DoubleCheck.provider(PurchaseStateFactory.create());
        // Unscoped, so each get() builds a new MainViewModel. It takes the Application directly
        // rather than contextProvider.
        this.mainViewModelProvider = MainViewModelFactory.create(applicationProvider, purchaseStateProvider);
        // Unscoped DAO over the shared database. MenuViewModel, SelectPlayersViewModel,
        // GameViewModel and PlayerManagerViewModel all take this provider.
        this.playerDaoProvider = PlayerDaoFactory.create(appModuleParam, databaseProvider);
        // MenuViewModel is built from playerDaoProvider alone.
        this.menuViewModelProvider = MenuViewModelFactory.create(playerDaoProvider);
        // Unscoped. It feeds CategoryViewModel, CategorySelectionViewModel and ItemEditViewModel.
        this.categoryDaoProvider = CategoryDaoFactory.create(appModuleParam, databaseProvider);
        // Analytics and remote config are app-wide singletons. The activity-scoped
        // ShareController, Presenter, AdManager and PromptChecker all receive these same instances.
        this.analyticsProvider = DoubleCheck.provider(AppAnalyticsFactory.create(contextProvider));
        this.remoteConfigProvider = DoubleCheck.provider(RemoteConfigFactory.create(contextProvider));
        // Unscoped. Each get takes a new CategoryDao but the same app-wide analytics and remote
        // config, so both of those must be assigned above this line.
        this.categoryViewModelProvider =
            CategoryViewModelFactory.create(categoryDaoProvider, analyticsProvider, remoteConfigProvider);
        // Unscoped, and like MenuViewModel it needs only the player DAO.
        this.selectPlayersViewModelProvider = SelectPlayersViewModelFactory.create(playerDaoProvider);
        // Unscoped. It pairs a new CategoryDao with the shared purchase state.
        this.categorySelectionViewModelProvider =
            CategorySelectionViewModelFactory.create(categoryDaoProvider, purchaseStateProvider);
        // Assigned here rather than beside the other DAOs. Any provider that captures
        // itemDaoProvider, here GameViewModel and ItemEditViewModel, must come after this line.
        this.itemDaoProvider = ItemDaoFactory.create(appModuleParam, databaseProvider);
        // Unscoped. It combines the Application with both DAOs, the purchase state and
        // UserPreferences, so its first get also creates the database and the preferences
        // singleton if they do not exist yet.
        this.gameViewModelProvider =
            GameViewModelFactory.create(
                applicationProvider,
                playerDaoProvider,
                itemDaoProvider,
                purchaseStateProvider,
                userPreferencesProvider);
        // Unscoped. It takes the purchase state, both the category and item DAOs, and analytics.
        this.itemEditViewModelProvider =
            ItemEditViewModelFactory.create(purchaseStateProvider, categoryDaoProvider, itemDaoProvider, analyticsProvider);
        // Unscoped; the player DAO plus analytics.
        this.playerManagerViewModelProvider = PlayerManagerViewModelFactory.create(playerDaoProvider, analyticsProvider);
        // Unscoped. It depends only on UserPreferences, so building it never touches the database.
        this.gameSettingsViewModelProvider = GameSettingsViewModelFactory.create(userPreferencesProvider);
        // Memoized and built from the Application and the purchase state. It must be assigned
        // before premiumViewModelProvider on the next line, which captures it.
        this.billingManagerProvider =
            DoubleCheck.provider(BillingManagerFactory.create(applicationProvider, purchaseStateProvider));
        // Unscoped. Each PremiumViewModel gets the one billing manager and the one purchase state.
        this.premiumViewModelProvider = PremiumViewModelFactory.create(purchaseStateProvider, billingManagerProvider);
        // Maps a class key to the provider that builds that instance. The size argument matches
        // the ten entries below. The raw (Provider) casts let providers of concrete types sit
        // under Provider<ViewModel>, so the compiler no longer checks that each provider builds
        // its key's type; keep every pair matched by hand and each key listed once. MainViewModel
        // and MenuViewModel are keys here as well, so they are requested through the same factory
        // as the view models.
        this.viewModelMapProvider =
            MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(10)
                .put(MainViewModel.class, (Provider) mainViewModelProvider)
                .put(MenuViewModel.class, (Provider) menuViewModelProvider)
                .put(CategoryViewModel.class, (Provider) categoryViewModelProvider)
                .put(SelectPlayersViewModel.class, (Provider) selectPlayersViewModelProvider)
                .put(CategorySelectionViewModel.class, (Provider) categorySelectionViewModelProvider)
                .put(GameViewModel.class, (Provider) gameViewModelProvider)
                .put(ItemEditViewModel.class, (Provider) itemEditViewModelProvider)
                .put(PlayerManagerViewModel.class, (Provider) playerManagerViewModelProvider)
                .put(GameSettingsViewModel.class, (Provider) gameSettingsViewModelProvider)
                .put(PremiumViewModel.class, (Provider) premiumViewModelProvider)
                .build();
        // Memoized. The factory gets the map provider, whose values are unscoped providers, so
        // each get on an entry builds a new view model.
        this.viewModelFactoryProvider =
            DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelMapProvider));
    }

    /**
     * Skips contextProvider and calls the module's static method directly, with no caching between
     * calls.
     */
    private Context provideContext() {
        return ContextFactory.provideContext(appModule, application);
    }

    /**
     * Built anew on each call. Moshi and the AppDb come from memoized providers, and the Context,
     * both DAOs and SharedPreferences come from direct module calls. Both DAOs are still made on
     * that same AppDb, so the importer and the DAO providers use one database.
     */
    private AssetsItemsImporter createAssetsItemsImporter() {
        return new AssetsItemsImporter(
        provideContext(),
        moshiProvider.get(),
        databaseProvider.get(),
        provideCategoryDao(),
        provideItemDao(),
        providePreferences());
    }

    /**
     * Direct module call on the memoized database. It gives the same kind of DAO as
     * categoryDaoProvider without going through that provider.
     */
    private CategoryDao provideCategoryDao() {
        return CategoryDaoFactory.provideDao(appModule, databaseProvider.get());
    }

    /**
     * Calls ItemDaoFactory.provideSecondDao on the memoized database.
     */
    private ItemDao provideItemDao() {
        return ItemDaoFactory.provideSecondDao(appModule, databaseProvider.get());
    }

    /**
     * Builds SharedPreferences from a newly obtained Context on each call; not cached.
     */
    private SharedPreferences providePreferences() {
        return PreferencesFactory.providePreferences(appModule, provideContext());
    }

    /**
     * Builds a new map on every call, one key per activity, each mapped to the root builder
     * provider for that activity. The 7 only sizes the map, and a repeated key would quietly
     * replace the earlier entry.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactories() {
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(7)
            .put(
                MainActivity.class,
                (Provider) mainActivitySubcomponentFactory)
            .put(
                SettingsActivity.class,
                (Provider) settingsSubcomponentFactory)
            .put(
                GameSettingsActivity.class,
                (Provider) gameSettingsSubcomponentFactory)
            .put(
                PlayersActivity.class,
                (Provider) playersSubcomponentFactory)
            .put(
                CategoriesActivity.class,
                (Provider) categoriesSubcomponentFactory)
            .put(
                ItemsActivity.class,
                (Provider) itemsSubcomponentFactory)
            .put(
                PremiumActivity.class,
                (Provider) premiumSubcomponentFactory)
            .build();
    }

    /**
     * The second, string-keyed map is empty, so only the class keys from activityInjectorFactories
     * resolve. Lookup is by the exact runtime class of the object being injected.
     * DispatchingAndroidInjector.inject throws IllegalArgumentException for any class without an
     * entry, so no fragment or dialog can be injected through this activity-only injector. Every
     * call builds a new injector over a new map.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(activityInjectorFactories(), Collections.emptyMap());
    }

    /**
     * Root-level subcomponent for PremiumActivity. It owns no providers, so nothing it sets is
     * scoped to the activity; every value comes from the root.
     */
    private static final class PremiumActivitySubcomponent
        implements PremiumActivityInjector {

        private final PremiumActivitySubcomponent self = this;

        private final AppComponent appComponent;

        private PremiumActivitySubcomponent(
            AppComponent appComponentParam, PremiumActivity activity) {
            this.appComponent = appComponentParam;
        }

        @Override
        public void inject(PremiumActivity activity) {
            injectPremiumActivity(activity);
        }

        /**
         * PremiumActivity gets the root dispatcher, not a map of its own, so it has no child
         * injector entries. Its view-model factory, analytics, billing manager and purchase state
         * are all app-wide singletons.
         */
        private PremiumActivity injectPremiumActivity(PremiumActivity instance) {
            BaseActivityMembersInjector.injectDispatchingAndroidInjector(instance, appComponent.dispatchingAndroidInjector());
            PremiumActivityMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            PremiumActivityMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            // The same BillingManager that each PremiumViewModel holds, so the activity and its
            // view model share one instance.
            PremiumActivityMembersInjector.injectBillingManager(instance, appComponent.billingManagerProvider.get());
            // The purchase state arrives through the setter named injectUserSettings.
            PremiumActivityMembersInjector.injectUserSettings(instance, appComponent.purchaseStateProvider.get());
            return instance;
        }
    }

    // Activities hosting fragments scope the BottomSheetRate, share controller, presenter, ad manager and prompt checker.
    private static final class ItemsActivitySubcomponentImpl
        implements ItemsActivityInjector {

        /**
         * Eight builder providers, each reached through injectorFactories. get returns a new
         * builder that carries this subcomponent, and that is how children reach its scoped
         * providers.
         */
        private Provider<BottomSheetRateInjector.Builder> bottomSheetRateInjectorFactory;

        private Provider<PresenterInjector.Builder> presenterInjectorFactory;

        private Provider<MenuFragmentInjector.Builder> menuFragmentInjectorFactory;

        private Provider<SelectPlayersFragmentInjector.Builder> selectPlayersFragmentInjectorFactory;

        private Provider<CategoryChooserFragmentInjector.Builder> categoryChooserFragmentInjectorFactory;

        private Provider<GameFragmentInjector.Builder> gameFragmentInjectorFactory;

        private Provider<PremiumStartupDialogInjector.Builder> premiumStartupDialogInjectorFactory;

        private Provider<PremiumRequiredDialogInjector.Builder> premiumRequiredDialogInjectorFactory;

        /**
         * Scoped to this activity. ShareController and the activity's own field both read from
         * this one provider.
         */
        private Provider<BottomSheetRate> bottomSheetRateProvider;

        /**
         * Holds the ItemsActivity passed to the constructor. The two typed providers below wrap
         * it.
         */
        private Provider<ItemsActivity> itemsActivityProvider;

        /**
         * The same activity typed as AppCompatActivity, for ShareController.
         */
        private Provider<AppCompatActivity> appCompatActivityProvider;

        /**
         * Scoped to this activity. Presenters and GameFragments under it read this provider.
         */
        private Provider<ShareController> shareControllerProvider;

        /**
         * One Presenter per activity. MenuFragments receive it through a Lazy.
         */
        private Provider<Presenter> presenterProvider;

        private Provider<Activity> activityProvider;

        private Provider<AdManager> adManagerProvider;

        /**
         * One PromptChecker per activity, shared by every GameFragment injected through this
         * activity's map.
         */
        private Provider<PromptChecker> promptCheckerProvider;

        /**
         * Passed into each child builder from the anonymous providers, where this would name the
         * provider.
         */
        private final ItemsActivitySubcomponentImpl self = this;

        /**
         * Root graph. Every app-wide value in this subcomponent and its children is read through
         * it.
         */
        private final AppComponent appComponent;

        /**
         * appComponent must be assigned before initialize, which reads the root's provider fields
         * while building the scoped providers. In the opposite order, the first appComponent
         * access would throw NullPointerException.
         */
        private ItemsActivitySubcomponentImpl(
            AppComponent appComponentParam, ItemsActivity activity) {
            this.appComponent = appComponentParam;
            initialize(activity);
        }

        /**
         * Builds a new dispatcher from injectorFactories on each call. The activity and each
         * fragment get their own dispatcher, but all of them resolve to the same builder providers
         * and so to the same scoped objects.
         */
        private DispatchingAndroidInjector<Object> getDispatchingInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
        }

        /**
         * Creates one set of scoped providers per ItemsActivity. Because of the DoubleCheck
         * wrappers, each scoped object is built at most once, on its first get.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final ItemsActivity activity) {
            // The builder providers read appComponent and self only when get is called, so they
            // can be assigned before the scoped providers their children use.
            this.bottomSheetRateInjectorFactory =
                new Provider<BottomSheetRateInjector.Builder>() {
                    @Override
                    public BottomSheetRateInjector.Builder get() {
                        return new ItemsBottomSheetRateFactory(appComponent, self);
                    }
                };
            this.presenterInjectorFactory =
                new Provider<PresenterInjector.Builder>() {
                    @Override
                    public PresenterInjector.Builder get() {
                        return new ItemsPresenterFactory(appComponent, self);
                    }
                };
            this.menuFragmentInjectorFactory =
                new Provider<MenuFragmentInjector.Builder>() {
                    @Override
                    public MenuFragmentInjector.Builder get() {
                        return new ItemsMenuFactory(appComponent, self);
                    }
                };
            this.selectPlayersFragmentInjectorFactory =
                new Provider<SelectPlayersFragmentInjector.Builder>() {
                    @Override
                    public SelectPlayersFragmentInjector.Builder get() {
                        return new ItemsSelectPlayersFactory(appComponent, self);
                    }
                };
            this.categoryChooserFragmentInjectorFactory =
                new Provider<CategoryChooserFragmentInjector.Builder>() {
                    @Override
                    public CategoryChooserFragmentInjector.Builder get() {
                        return new ItemsChooserFactory(appComponent, self);
                    }
                };
            this.gameFragmentInjectorFactory =
                new Provider<GameFragmentInjector.Builder>() {
                    @Override
                    public GameFragmentInjector.Builder get() {
                        return new ItemsGameFactory(appComponent, self);
                    }
                };
            this.premiumStartupDialogInjectorFactory =
                new Provider<PremiumStartupDialogInjector.Builder>() {
                    @Override
                    public PremiumStartupDialogInjector.Builder get() {
                        return new ItemsStartupDialogFactory(appComponent, self);
                    }
                };
            this.premiumRequiredDialogInjectorFactory =
                new Provider<PremiumRequiredDialogInjector.Builder>() {
                    @Override
                    public PremiumRequiredDialogInjector.Builder get() {
                        return new ItemsRequiredDialogFactory(appComponent, self);
                    }
                };
            // The first scoped provider assigned, because ShareController below captures it.
            this.bottomSheetRateProvider =
                DoubleCheck.provider(BottomSheetRateFactory.create(appComponent.userPreferencesProvider, appComponent.analyticsProvider));
            // The activity is fixed at creation; get returns that object and builds nothing.
            this.itemsActivityProvider = InstanceFactory.create(activity);
            // Exposes the same activity under AppCompatActivity through a raw cast, so the
            // compiler does not check the type. ShareController receives exactly the ItemsActivity
            // object.
            this.appCompatActivityProvider =
                DoubleCheck.provider((Provider) itemsActivityProvider);
            // This must come after appCompatActivityProvider and bottomSheetRateProvider, which it
            // captures, and before presenterProvider, which captures it. There is one
            // ShareController per activity subcomponent. It is shared by the presenter built here,
            // the router field of injected presenters, and the GameFragments hosted by this
            // activity.
            this.shareControllerProvider =
                DoubleCheck.provider(ShareControllerFactory.create(appCompatActivityProvider, appComponent.remoteConfigProvider, appComponent.analyticsProvider, bottomSheetRateProvider));
            // Captures shareControllerProvider, so this Presenter and every Presenter injected
            // under this activity use one ShareController.
            this.presenterProvider =
                DoubleCheck.provider(PresenterFactory.create(appComponent.remoteConfigProvider, appComponent.analyticsProvider, shareControllerProvider));
            // A second view of the same activity, typed as Activity, used by the AdManager. It is a
            // different wrapper but the same underlying instance.
            this.activityProvider =
                DoubleCheck.provider((Provider) itemsActivityProvider);
            // One AdManager per activity. Every GameFragment injected from this activity gets this
            // same instance.
            this.adManagerProvider =
                DoubleCheck.provider(AdManagerFactory.create(activityProvider, appComponent.userPreferencesProvider, appComponent.purchaseStateProvider, appComponent.remoteConfigProvider));
            // Built from the app-level Context rather than the activity, although it is scoped to
            // the activity.
            this.promptCheckerProvider =
                DoubleCheck.provider(PromptCheckerFactory.create(appComponent.contextProvider, appComponent.userPreferencesProvider, appComponent.remoteConfigProvider));
        }

        /**
         * bottomSheetRateProvider.get() here creates or reuses the activity's single BottomSheetRate,
         * the same one held by ShareController. The other values are app-wide.
         */
        private ItemsActivity injectItemsActivity(ItemsActivity instance) {
            // The activity's own dispatcher, so fragments and dialogs it hosts resolve against the
            // fifteen-entry map below.
            BaseActivityMembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingInjector());
            // The app-wide factory. View models obtained through it are not tied to this
            // subcomponent.
            ItemsActivityMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            // The purchase state goes through the setter named injectUserSettings.
            ItemsActivityMembersInjector.injectUserSettings(instance, appComponent.purchaseStateProvider.get());
            ItemsActivityMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            ItemsActivityMembersInjector.injectBottomSheetRate(instance, bottomSheetRateProvider.get());
            return instance;
        }

        /**
         * Fifteen entries, matching the capacity argument. Seven are the activity factories owned
         * by the root graph. The other eight are this subcomponent's child factories. Each key
         * must map to the builder whose create accepts that type, because the dispatcher casts the
         * factory to match the key: BottomSheetRate to BottomSheetRateInjector, Presenter to
         * PresenterInjector, PremiumStartupDialog to PremiumStartupDialogInjector, and PremiumRequiredDialog
         * to PremiumRequiredDialogInjector.
         */
        @SuppressWarnings("unchecked")
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
            // The seven activity entries point to the root's builder providers. An activity
            // resolved through this map therefore gets a new subcomponent of its own, not a child
            // of this one.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(15)
                .put(
                    MainActivity.class,
                    (Provider) appComponent.mainActivitySubcomponentFactory)
                .put(
                    SettingsActivity.class,
                    (Provider) appComponent.settingsSubcomponentFactory)
                .put(
                    GameSettingsActivity.class,
                    (Provider) appComponent.gameSettingsSubcomponentFactory)
                .put(
                    PlayersActivity.class,
                    (Provider) appComponent.playersSubcomponentFactory)
                .put(
                    CategoriesActivity.class,
                    (Provider) appComponent.categoriesSubcomponentFactory)
                .put(
                    ItemsActivity.class,
                    (Provider) appComponent.itemsSubcomponentFactory)
                .put(
                    PremiumActivity.class,
                    (Provider) appComponent.premiumSubcomponentFactory)
                .put(
                    BottomSheetRate.class,
                    (Provider) bottomSheetRateInjectorFactory)
                .put(
                    Presenter.class,
                    (Provider) presenterInjectorFactory)
                .put(
                    MenuFragment.class,
                    (Provider) menuFragmentInjectorFactory)
                .put(
                    SelectPlayersFragment.class,
                    (Provider) selectPlayersFragmentInjectorFactory)
                .put(
                    CategoryChooserFragment.class,
                    (Provider) categoryChooserFragmentInjectorFactory)
                .put(
                    GameFragment.class,
                    (Provider) gameFragmentInjectorFactory)
                .put(
                    PremiumStartupDialog.class,
                    (Provider) premiumStartupDialogInjectorFactory)
                .put(
                    PremiumRequiredDialog.class,
                    (Provider) premiumRequiredDialogInjectorFactory)
                .build();
        }

        /**
         * Called by the dispatcher right after create. Each call repeats the field injection.
         */
        @Override
        public void inject(ItemsActivity activity) {
            injectItemsActivity(activity);
        }
    }

    /**
     * A new one is made for each PremiumRequiredDialog injection, because its builder's create
     * always constructs one. All it sets are root values, apart from the PremiumGroupProvider.
     */
    private static final class ItemsRequiredDialogSubcomponent
        implements PremiumRequiredDialogInjector {

        /**
         * Scoped only to this subcomponent. Each dialog injection therefore gets its own
         * PremiumGroupProvider over the shared UserPreferences.
         */
        private Provider<PremiumGroupProvider> premiumGroupProvider;

        private final ItemsRequiredDialogSubcomponent self = this;

        private final AppComponent appComponent;

        private final ItemsActivitySubcomponentImpl itemsActivitySubcomponent;

        /**
         * Runs from the constructor. SingleCheck caches for the lifetime of this one subcomponent.
         */
        private void initialize(final PremiumRequiredDialog dialog) {
            this.premiumGroupProvider =
                   SingleCheck.provider(PremiumGroupProviderFactory.create(appComponent.userPreferencesProvider));
        }

        /**
         * Three of the four values are root singletons, so every PremiumRequiredDialog under any
         * host sees the same purchase state, billing manager and analytics. Only the
         * PremiumGroupProvider differs per dialog.
         */
        private PremiumRequiredDialog injectPremiumRequiredDialog(PremiumRequiredDialog instance) {
            PremiumRequiredDialogMembersInjector.injectPurchaseState(instance, appComponent.purchaseStateProvider.get());
            PremiumRequiredDialogMembersInjector.injectBillingManager(instance, appComponent.billingManagerProvider.get());
            PremiumRequiredDialogMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            PremiumRequiredDialogMembersInjector.injectPremiumGroupProvider(instance, premiumGroupProvider.get());
            return instance;
        }

        /**
         * Runs once per dialog, right after the builder's create.
         */
        @Override
        public void inject(PremiumRequiredDialog dialog) {
            injectPremiumRequiredDialog(dialog);
        }

        /**
         * initialize reads appComponent, so appComponent must be assigned first.
         */
        private ItemsRequiredDialogSubcomponent(AppComponent appComponentParam, ItemsActivitySubcomponentImpl itemsActivitySubcomponentParam, PremiumRequiredDialog dialog) {
            this.appComponent = appComponentParam;
            this.itemsActivitySubcomponent = itemsActivitySubcomponentParam;
            initialize(dialog);
        }
    }

    /**
     * Same shape as the required-dialog subcomponent, made per PremiumStartupDialog. It also
     * supplies the view-model factory and UserPreferences.
     */
    private static final class ItemsStartupDialogSubcomponent
        implements PremiumStartupDialogInjector {

        /**
         * A new PremiumGroupProvider for each startup dialog injection.
         */
        private Provider<PremiumGroupProvider> premiumGroupProvider;

        private final ItemsStartupDialogSubcomponent self = this;

        private final AppComponent appComponent;

        private final ItemsActivitySubcomponentImpl itemsActivitySubcomponent;

        /**
         * Requires appComponent to be set already, since it reads the root UserPreferences
         * provider.
         */
        private void initialize(final PremiumStartupDialog dialog) {
            this.premiumGroupProvider =
                   SingleCheck.provider(PremiumGroupProviderFactory.create(appComponent.userPreferencesProvider));
        }

        /**
         * Among the dialogs, only the startup dialog receives the view-model factory. Everything
         * except the PremiumGroupProvider is app-wide.
         */
        private PremiumStartupDialog injectPremiumStartupDialog(PremiumStartupDialog instance) {
            PremiumStartupDialogMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            PremiumStartupDialogMembersInjector.injectBillingManager(instance, appComponent.billingManagerProvider.get());
            PremiumStartupDialogMembersInjector.injectUserPreferences(instance, appComponent.userPreferencesProvider.get());
            PremiumStartupDialogMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            PremiumStartupDialogMembersInjector.injectPremiumGroupProvider(instance, premiumGroupProvider.get());
            return instance;
        }

        @Override
        public void inject(PremiumStartupDialog dialog) {
            injectPremiumStartupDialog(dialog);
        }

        /**
         * Fields before initialize, for the same reason as in the required-dialog subcomponent.
         */
        private ItemsStartupDialogSubcomponent(AppComponent appComponentParam, ItemsActivitySubcomponentImpl itemsActivitySubcomponentParam, PremiumStartupDialog dialog) {
            this.appComponent = appComponentParam;
            this.itemsActivitySubcomponent = itemsActivitySubcomponentParam;
            initialize(dialog);
        }
    }

    /**
     * Injector for a GameFragment hosted by ItemsActivity. It gets a dispatching injector built
     * from the activity's map, so its own children resolve there too. It shares the activity's
     * AdManager, ShareController and PromptChecker.
     */
    private static final class ItemsGameSubcomponent
        implements GameFragmentInjector {

        private final ItemsGameSubcomponent self = this;

        /**
         * Root graph for the app-wide values below.
         */
        private final AppComponent appComponent;

        /**
         * The host activity subcomponent. Its scoped AdManager, ShareController, PromptChecker and
         * dispatcher map are what this fragment shares.
         */
        private final ItemsActivitySubcomponentImpl itemsActivitySubcomponent;

        /**
         * Gets the AdManager and PromptChecker now, creating them for this activity on first use.
         * The ShareController stays lazy, so injecting a fragment that never uses it does not
         * build it.
         */
        private GameFragment injectGameFragment(GameFragment instance) {
            // The child dispatcher comes from the host activity's map. Anything this fragment
            // injects resolves to the same activity-scoped objects.
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, itemsActivitySubcomponent.getDispatchingInjector());
            GameFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            GameFragmentMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            GameFragmentMembersInjector.injectAdManager(instance, itemsActivitySubcomponent.adManagerProvider.get());
            GameFragmentMembersInjector.injectUserPreferences(instance, appComponent.userPreferencesProvider.get());
            // Each fragment gets its own Lazy, but every one of them resolves to the activity's
            // single ShareController.
            GameFragmentMembersInjector.injectShareController(instance, DoubleCheck.lazy(itemsActivitySubcomponent.shareControllerProvider));
            GameFragmentMembersInjector.injectPromptChecker(instance, itemsActivitySubcomponent.promptCheckerProvider.get());
            return instance;
        }

        @Override
        public void inject(GameFragment fragment) {
            injectGameFragment(fragment);
        }

        /**
         * There is no initialize, because this subcomponent owns no providers.
         */
        private ItemsGameSubcomponent(AppComponent appComponentParam, ItemsActivitySubcomponentImpl itemsActivitySubcomponentParam, GameFragment fragment) {
            this.appComponent = appComponentParam;
            this.itemsActivitySubcomponent = itemsActivitySubcomponentParam;
        }
    }

    /**
     * Made for each CategoryChooserFragment injection. The only object it owns is a
     * ToolbarLabelCounter.
     */
    private static final class ItemsChooserSubcomponent
        implements CategoryChooserFragmentInjector {

        /**
         * SingleCheck inside a subcomponent that is built for each injection. Each fragment
         * therefore gets its own counter, built from the app-level Context.
         */
        private Provider<ToolbarLabelCounter> toolbarLabelCounter;

        private final ItemsChooserSubcomponent self = this;

        private final AppComponent appComponent;

        private final ItemsActivitySubcomponentImpl itemsActivitySubcomponent;

        private void initialize(final CategoryChooserFragment fragment) {
            this.toolbarLabelCounter =
                SingleCheck.provider(ToolbarLabelCounterFactory.create(appComponent.contextProvider));
        }

        /**
         * The dispatcher and the counter are specific to this fragment's host and injection; the
         * view-model factory, analytics and purchase state are app-wide.
         */
        private CategoryChooserFragment injectCategoryChooserFragment(CategoryChooserFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, itemsActivitySubcomponent.getDispatchingInjector());
            CategoryChooserFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            CategoryChooserFragmentMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            CategoryChooserFragmentMembersInjector.injectToolbarLabelCounter(instance, toolbarLabelCounter.get());
            CategoryChooserFragmentMembersInjector.injectPurchaseState(instance, appComponent.purchaseStateProvider.get());
            return instance;
        }

        @Override
        public void inject(CategoryChooserFragment fragment) {
            injectCategoryChooserFragment(fragment);
        }

        /**
         * initialize needs appComponent, so it comes after the assignments.
         */
        private ItemsChooserSubcomponent(AppComponent appComponentParam, ItemsActivitySubcomponentImpl itemsActivitySubcomponentParam, CategoryChooserFragment fragment) {
            this.appComponent = appComponentParam;
            this.itemsActivitySubcomponent = itemsActivitySubcomponentParam;
            initialize(fragment);
        }
    }

    /**
     * Made for each SelectPlayersFragment injection, with its own ToolbarLabelCounter.
     */
    private static final class ItemsSelectPlayersSubcomponent
        implements SelectPlayersFragmentInjector {

        /**
         * Per fragment, like the chooser's counter, because the subcomponent itself is per
         * fragment.
         */
        private Provider<ToolbarLabelCounter> toolbarLabelCounter;

        private final ItemsSelectPlayersSubcomponent self = this;

        private final AppComponent appComponent;

        private final ItemsActivitySubcomponentImpl itemsActivitySubcomponent;

        private void initialize(final SelectPlayersFragment fragment) {
            this.toolbarLabelCounter =
                SingleCheck.provider(ToolbarLabelCounterFactory.create(appComponent.contextProvider));
        }

        /**
         * Same as the chooser injection, minus the purchase state.
         */
        private SelectPlayersFragment injectSelectPlayersFragment(SelectPlayersFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, itemsActivitySubcomponent.getDispatchingInjector());
            SelectPlayersFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            SelectPlayersFragmentMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            SelectPlayersFragmentMembersInjector.injectToolbarLabelCounter(instance, toolbarLabelCounter.get());
            return instance;
        }

        @Override
        public void inject(SelectPlayersFragment fragment) {
            injectSelectPlayersFragment(fragment);
        }

        /**
         * The order of assignments, then initialize, is required because initialize reads
         * appComponent.
         */
        private ItemsSelectPlayersSubcomponent(AppComponent appComponentParam, ItemsActivitySubcomponentImpl itemsActivitySubcomponentParam, SelectPlayersFragment fragment) {
            this.appComponent = appComponentParam;
            this.itemsActivitySubcomponent = itemsActivitySubcomponentParam;
            initialize(fragment);
        }
    }

    /**
     * Made for each MenuFragment injection. It owns nothing, and the Presenter comes from the host
     * activity.
     */
    private static final class ItemsMenuSubcomponent
        implements MenuFragmentInjector {

        private final ItemsMenuSubcomponent self = this;

        private final AppComponent appComponent;

        private final ItemsActivitySubcomponentImpl itemsActivitySubcomponent;

        /**
         * The dispatcher and presenter come from the host activity; the rest are root singletons.
         */
        private MenuFragment injectMenuFragment(MenuFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, itemsActivitySubcomponent.getDispatchingInjector());
            MenuFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            MenuFragmentMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            MenuFragmentMembersInjector.injectPurchaseState(instance, appComponent.purchaseStateProvider.get());
            // A Lazy, so the activity's Presenter is not built until the fragment first calls get.
            // Every MenuFragment under this activity ends up with the same Presenter.
            MenuFragmentMembersInjector.injectPresenter(instance, DoubleCheck.lazy(itemsActivitySubcomponent.presenterProvider));
            return instance;
        }

        @Override
        public void inject(MenuFragment fragment) {
            injectMenuFragment(fragment);
        }

        /**
         * No initialize call, since there is nothing to build per fragment.
         */
        private ItemsMenuSubcomponent(AppComponent appComponentParam, ItemsActivitySubcomponentImpl itemsActivitySubcomponentParam, MenuFragment fragment) {
            this.appComponent = appComponentParam;
            this.itemsActivitySubcomponent = itemsActivitySubcomponentParam;
        }
    }

    /**
     * Field injection for a Presenter passed in from outside. That Presenter is separate from the
     * one presenterProvider builds, but both end up with the same ShareController.
     */
    private static final class ItemsPresenterSubcomponent
        implements PresenterInjector {

        private final ItemsPresenterSubcomponent self = this;

        private final AppComponent appComponent;

        private final ItemsActivitySubcomponentImpl itemsActivitySubcomponent;

        /**
         * Remote config and analytics are root singletons. The ShareController is the host
         * activity's.
         */
        private Presenter injectPresenter(Presenter instance) {
            PresenterFieldInjector.injectRemoteConfig(instance, appComponent.remoteConfigProvider.get());
            PresenterFieldInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            // Eager, so injecting a Presenter creates the activity's ShareController if it does
            // not exist yet.
            PresenterFieldInjector.injectShareController(instance, itemsActivitySubcomponent.shareControllerProvider.get());
            return instance;
        }

        @Override
        public void inject(Presenter presenter) {
            injectPresenter(presenter);
        }

        /**
         * Holds both graphs only so injectPresenter can reach the activity's ShareController.
         */
        private ItemsPresenterSubcomponent(AppComponent appComponentParam, ItemsActivitySubcomponentImpl itemsActivitySubcomponentParam, Presenter presenter) {
            this.appComponent = appComponentParam;
            this.itemsActivitySubcomponent = itemsActivitySubcomponentParam;
        }
    }

    /**
     * Field injection for a BottomSheetRate passed in from outside. It sets only app-wide values, so
     * it matches what the activity-scoped dialog was built with.
     */
    private static final class ItemsBottomSheetRateSubcomponent
        implements BottomSheetRateInjector {

        private final ItemsBottomSheetRateSubcomponent self = this;

        private final AppComponent appComponent;

        private final ItemsActivitySubcomponentImpl itemsActivitySubcomponent;

        /**
         * Whatever BottomSheetRate is passed in receives the root UserPreferences and analytics,
         * whether or not it is the activity-scoped one.
         */
        private BottomSheetRate injectBottomSheetRate(BottomSheetRate instance) {
            BottomSheetRateMembersInjector.injectUserPreferences(instance, appComponent.userPreferencesProvider.get());
            BottomSheetRateMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            return instance;
        }

        @Override
        public void inject(BottomSheetRate dialog) {
            injectBottomSheetRate(dialog);
        }

        /**
         * No initialize call; nothing here is built per dialog.
         */
        private ItemsBottomSheetRateSubcomponent(AppComponent appComponentParam, ItemsActivitySubcomponentImpl itemsActivitySubcomponentParam, BottomSheetRate dialog) {
            this.appComponent = appComponentParam;
            this.itemsActivitySubcomponent = itemsActivitySubcomponentParam;
        }
    }

    /**
     * Same wiring as the ItemsActivity subcomponent, with its own scoped objects per
     * CategoriesActivity. The activity itself receives the BottomSheetRate and the purchase state.
     */
    private static final class CategoriesActivitySubcomponentImpl
        implements CategoriesActivityInjector {

        /**
         * Same eight builder providers as under ItemsActivity. Each get returns a new builder
         * bound to this CategoriesActivity subcomponent.
         */
        private Provider<BottomSheetRateInjector.Builder> bottomSheetRateInjectorFactory;

        private Provider<PresenterInjector.Builder> presenterInjectorFactory;

        private Provider<MenuFragmentInjector.Builder> menuFragmentInjectorFactory;

        private Provider<SelectPlayersFragmentInjector.Builder> selectPlayersFragmentInjectorFactory;

        private Provider<CategoryChooserFragmentInjector.Builder> categoryChooserFragmentInjectorFactory;

        private Provider<GameFragmentInjector.Builder> gameFragmentInjectorFactory;

        private Provider<PremiumStartupDialogInjector.Builder> premiumStartupDialogInjectorFactory;

        private Provider<PremiumRequiredDialogInjector.Builder> premiumRequiredDialogInjectorFactory;

        private Provider<BottomSheetRate> bottomSheetRateProvider;

        /**
         * Holds the CategoriesActivity given at creation.
         */
        private Provider<CategoriesActivity> categoriesActivityProvider;

        /**
         * The same activity under AppCompatActivity, for ShareController only.
         */
        private Provider<AppCompatActivity> appCompatActivityProvider;

        /**
         * Scoped to this CategoriesActivity. GameFragments and Presenters under it share it.
         */
        private Provider<ShareController> shareControllerProvider;

        /**
         * One Presenter per CategoriesActivity, handed lazily to MenuFragments.
         */
        private Provider<Presenter> presenterProvider;

        /**
         * The same activity typed as Activity, for the AdManager.
         */
        private Provider<Activity> activityProvider;

        /**
         * One AdManager per CategoriesActivity, shared by the GameFragments it hosts.
         */
        private Provider<AdManager> adManagerProvider;

        /**
         * One PromptChecker per CategoriesActivity.
         */
        private Provider<PromptChecker> promptCheckerProvider;

        /**
         * Used by the anonymous builder providers to pass this subcomponent to child builders.
         */
        private final CategoriesActivitySubcomponentImpl self = this;

        private final AppComponent appComponent;

        /**
         * appComponent must be set before initialize, which dereferences it.
         */
        private CategoriesActivitySubcomponentImpl(
            AppComponent appComponentParam, CategoriesActivity activity) {
            this.appComponent = appComponentParam;
            initialize(activity);
        }

        /**
         * A new dispatcher from this activity's fifteen-entry map on each call. Fragments and the
         * activity itself each hold one.
         */
        private DispatchingAndroidInjector<Object> getDispatchingInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
        }

        /**
         * Same order rules as under ItemsActivity: builder providers first, then BottomSheetRate,
         * activity views, ShareController, Presenter, then the AdManager and PromptChecker.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final CategoriesActivity activity) {
            this.bottomSheetRateInjectorFactory =
                new Provider<BottomSheetRateInjector.Builder>() {
                    @Override
                    public BottomSheetRateInjector.Builder get() {
                        return new CategoriesBottomSheetRateFactory(appComponent, self);
                    }
                };
            this.presenterInjectorFactory =
                new Provider<PresenterInjector.Builder>() {
                    @Override
                    public PresenterInjector.Builder get() {
                        return new CategoriesPresenterFactory(appComponent, self);
                    }
                };
            this.menuFragmentInjectorFactory =
                new Provider<MenuFragmentInjector.Builder>() {
                    @Override
                    public MenuFragmentInjector.Builder get() {
                        return new CategoriesMenuFactory(appComponent, self);
                    }
                };
            this.selectPlayersFragmentInjectorFactory =
                new Provider<SelectPlayersFragmentInjector.Builder>() {
                    @Override
                    public SelectPlayersFragmentInjector.Builder get() {
                        return new CategoriesSelectPlayersFactory(appComponent, self);
                    }
                };
            this.categoryChooserFragmentInjectorFactory =
                new Provider<CategoryChooserFragmentInjector.Builder>() {
                    @Override
                    public CategoryChooserFragmentInjector.Builder get() {
                        return new CategoriesChooserFactory(appComponent, self);
                    }
                };
            this.gameFragmentInjectorFactory =
                new Provider<GameFragmentInjector.Builder>() {
                    @Override
                    public GameFragmentInjector.Builder get() {
                        return new CategoriesGameFactory(appComponent, self);
                    }
                };
            this.premiumStartupDialogInjectorFactory =
                new Provider<PremiumStartupDialogInjector.Builder>() {
                    @Override
                    public PremiumStartupDialogInjector.Builder get() {
                        return new CategoriesStartupDialogFactory(appComponent, self);
                    }
                };
            this.premiumRequiredDialogInjectorFactory =
                new Provider<PremiumRequiredDialogInjector.Builder>() {
                    @Override
                    public PremiumRequiredDialogInjector.Builder get() {
                        return new CategoriesRequiredDialogFactory(appComponent, self);
                    }
                };
            // Scoped per CategoriesActivity. The activity's BottomSheetRate field and
            // ShareController receive this same instance.
            this.bottomSheetRateProvider =
                DoubleCheck.provider(BottomSheetRateFactory.create(appComponent.userPreferencesProvider, appComponent.analyticsProvider));
            // Fixed at creation; the typed providers below wrap it.
            this.categoriesActivityProvider = InstanceFactory.create(activity);
            // Raw cast to the AppCompatActivity view, needed before ShareController is assigned.
            this.appCompatActivityProvider =
                DoubleCheck.provider((Provider) categoriesActivityProvider);
            // Must follow appCompatActivityProvider and bottomSheetRateProvider and precede
            // presenterProvider, which captures it.
            this.shareControllerProvider =
                DoubleCheck.provider(ShareControllerFactory.create(appCompatActivityProvider, appComponent.remoteConfigProvider, appComponent.analyticsProvider, bottomSheetRateProvider));
            // Captures shareControllerProvider, so it must follow that line.
            this.presenterProvider =
                DoubleCheck.provider(PresenterFactory.create(appComponent.remoteConfigProvider, appComponent.analyticsProvider, shareControllerProvider));
            // A second typed view over the same activity, used only by the AdManager.
            this.activityProvider =
                DoubleCheck.provider((Provider) categoriesActivityProvider);
            // Needs activityProvider, so it must stay after the line above.
            this.adManagerProvider =
                DoubleCheck.provider(AdManagerFactory.create(activityProvider, appComponent.userPreferencesProvider, appComponent.purchaseStateProvider, appComponent.remoteConfigProvider));
            // Uses the app-level Context even though it is scoped to this activity.
            this.promptCheckerProvider =
                DoubleCheck.provider(PromptCheckerFactory.create(appComponent.contextProvider, appComponent.userPreferencesProvider, appComponent.remoteConfigProvider));
        }

        /**
         * bottomSheetRateProvider.get() creates or reuses the activity's single BottomSheetRate.
         * Everything else is app-wide.
         */
        private CategoriesActivity injectCategoriesActivity(CategoriesActivity instance) {
            // The activity's own child dispatcher, so its fragments and dialogs resolve here.
            BaseActivityMembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingInjector());
            CategoriesActivityMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            CategoriesActivityMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            CategoriesActivityMembersInjector.injectBottomSheetRate(instance, bottomSheetRateProvider.get());
            // Unlike ItemsActivity, the purchase state goes through a setter named
            // injectPurchaseState.
            CategoriesActivityMembersInjector.injectPurchaseState(instance, appComponent.purchaseStateProvider.get());
            return instance;
        }

        /**
         * Same fifteen keys as the other fragment-hosting activities. The eight child keys point
         * to this subcomponent's providers, and the seven activity keys point to the root.
         */
        @SuppressWarnings("unchecked")
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(15)
                .put(
                    MainActivity.class,
                    (Provider) appComponent.mainActivitySubcomponentFactory)
                .put(
                    SettingsActivity.class,
                    (Provider) appComponent.settingsSubcomponentFactory)
                .put(
                    GameSettingsActivity.class,
                    (Provider) appComponent.gameSettingsSubcomponentFactory)
                .put(
                    PlayersActivity.class,
                    (Provider) appComponent.playersSubcomponentFactory)
                .put(
                    CategoriesActivity.class,
                    (Provider) appComponent.categoriesSubcomponentFactory)
                .put(
                    ItemsActivity.class,
                    (Provider) appComponent.itemsSubcomponentFactory)
                .put(
                    PremiumActivity.class,
                    (Provider) appComponent.premiumSubcomponentFactory)
                .put(
                    BottomSheetRate.class,
                    (Provider) bottomSheetRateInjectorFactory)
                .put(
                    Presenter.class,
                    (Provider) presenterInjectorFactory)
                .put(
                    MenuFragment.class,
                    (Provider) menuFragmentInjectorFactory)
                .put(
                    SelectPlayersFragment.class,
                    (Provider) selectPlayersFragmentInjectorFactory)
                .put(
                    CategoryChooserFragment.class,
                    (Provider) categoryChooserFragmentInjectorFactory)
                .put(
                    GameFragment.class,
                    (Provider) gameFragmentInjectorFactory)
                .put(
                    PremiumStartupDialog.class,
                    (Provider) premiumStartupDialogInjectorFactory)
                .put(
                    PremiumRequiredDialog.class,
                    (Provider) premiumRequiredDialogInjectorFactory)
                .build();
        }

        /**
         * Called once per injection, after create.
         */
        @Override
        public void inject(CategoriesActivity activity) {
            injectCategoriesActivity(activity);
        }
    }

    /**
     * A new one for each PremiumRequiredDialog under CategoriesActivity. Its values match the
     * ItemsActivity version.
     */
    private static final class CategoriesRequiredDialogSubcomponent
        implements PremiumRequiredDialogInjector {

        /**
         * Per dialog injection, because this subcomponent is.
         */
        private Provider<PremiumGroupProvider> premiumGroupProvider;

        private final CategoriesRequiredDialogSubcomponent self = this;

        private final AppComponent appComponent;

        private final CategoriesActivitySubcomponentImpl categoriesActivitySubcomponent;

        /**
         * Builds the SingleCheck for this dialog only.
         */
        private void initialize(final PremiumRequiredDialog dialog) {
            this.premiumGroupProvider =
                   SingleCheck.provider(PremiumGroupProviderFactory.create(appComponent.userPreferencesProvider));
        }

        /**
         * Three root singletons plus this dialog's PremiumGroupProvider.
         */
        private PremiumRequiredDialog injectPremiumRequiredDialog(PremiumRequiredDialog instance) {
            PremiumRequiredDialogMembersInjector.injectPurchaseState(instance, appComponent.purchaseStateProvider.get());
            PremiumRequiredDialogMembersInjector.injectBillingManager(instance, appComponent.billingManagerProvider.get());
            PremiumRequiredDialogMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            PremiumRequiredDialogMembersInjector.injectPremiumGroupProvider(instance, premiumGroupProvider.get());
            return instance;
        }

        @Override
        public void inject(PremiumRequiredDialog dialog) {
            injectPremiumRequiredDialog(dialog);
        }

        /**
         * Fields are assigned before initialize reads appComponent.
         */
        private CategoriesRequiredDialogSubcomponent(AppComponent appComponentParam, CategoriesActivitySubcomponentImpl categoriesActivitySubcomponentParam, PremiumRequiredDialog dialog) {
            this.appComponent = appComponentParam;
            this.categoriesActivitySubcomponent = categoriesActivitySubcomponentParam;
            initialize(dialog);
        }
    }

    /**
     * Per PremiumStartupDialog under CategoriesActivity.
     */
    private static final class CategoriesStartupDialogSubcomponent
        implements PremiumStartupDialogInjector {

        /**
         * Per dialog injection.
         */
        private Provider<PremiumGroupProvider> premiumGroupProvider;

        private final CategoriesStartupDialogSubcomponent self = this;

        private final AppComponent appComponent;

        private final CategoriesActivitySubcomponentImpl categoriesActivitySubcomponent;

        /**
         * Cached only within this subcomponent.
         */
        private void initialize(final PremiumStartupDialog dialog) {
            this.premiumGroupProvider =
                   SingleCheck.provider(PremiumGroupProviderFactory.create(appComponent.userPreferencesProvider));
        }

        /**
         * The view-model factory, billing manager, UserPreferences and analytics are root
         * singletons. Only the PremiumGroupProvider is per dialog.
         */
        private PremiumStartupDialog injectPremiumStartupDialog(PremiumStartupDialog instance) {
            PremiumStartupDialogMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            PremiumStartupDialogMembersInjector.injectBillingManager(instance, appComponent.billingManagerProvider.get());
            PremiumStartupDialogMembersInjector.injectUserPreferences(instance, appComponent.userPreferencesProvider.get());
            PremiumStartupDialogMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            PremiumStartupDialogMembersInjector.injectPremiumGroupProvider(instance, premiumGroupProvider.get());
            return instance;
        }

        @Override
        public void inject(PremiumStartupDialog dialog) {
            injectPremiumStartupDialog(dialog);
        }

        /**
         * Same constructor order as the other dialog subcomponents.
         */
        private CategoriesStartupDialogSubcomponent(AppComponent appComponentParam, CategoriesActivitySubcomponentImpl categoriesActivitySubcomponentParam, PremiumStartupDialog dialog) {
            this.appComponent = appComponentParam;
            this.categoriesActivitySubcomponent = categoriesActivitySubcomponentParam;
            initialize(dialog);
        }
    }

    /**
     * GameFragment under CategoriesActivity. It shares this activity's AdManager, ShareController and
     * PromptChecker, and uses the activity's dispatching map.
     */
    private static final class CategoriesGameSubcomponent
        implements GameFragmentInjector {

        private final CategoriesGameSubcomponent self = this;

        /**
         * Root graph for app-wide values.
         */
        private final AppComponent appComponent;

        /**
         * The host activity subcomponent, source of the shared AdManager, ShareController and
         * PromptChecker.
         */
        private final CategoriesActivitySubcomponentImpl categoriesActivitySubcomponent;

        /**
         * The AdManager and PromptChecker are taken eagerly and the ShareController lazily, as
         * under ItemsActivity.
         */
        private GameFragment injectGameFragment(GameFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, categoriesActivitySubcomponent.getDispatchingInjector());
            GameFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            GameFragmentMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            GameFragmentMembersInjector.injectAdManager(instance, categoriesActivitySubcomponent.adManagerProvider.get());
            GameFragmentMembersInjector.injectUserPreferences(instance, appComponent.userPreferencesProvider.get());
            // Each Lazy resolves to this CategoriesActivity's single ShareController.
            GameFragmentMembersInjector.injectShareController(instance, DoubleCheck.lazy(categoriesActivitySubcomponent.shareControllerProvider));
            GameFragmentMembersInjector.injectPromptChecker(instance, categoriesActivitySubcomponent.promptCheckerProvider.get());
            return instance;
        }

        @Override
        public void inject(GameFragment fragment) {
            injectGameFragment(fragment);
        }

        /**
         * No initialize; nothing here is built per fragment.
         */
        private CategoriesGameSubcomponent(AppComponent appComponentParam, CategoriesActivitySubcomponentImpl categoriesActivitySubcomponentParam, GameFragment fragment) {
            this.appComponent = appComponentParam;
            this.categoriesActivitySubcomponent = categoriesActivitySubcomponentParam;
        }
    }

    /**
     * Per CategoryChooserFragment injection under CategoriesActivity.
     */
    private static final class CategoriesChooserSubcomponent
        implements CategoryChooserFragmentInjector {

        /**
         * One counter per fragment, since the subcomponent is made per injection.
         */
        private Provider<ToolbarLabelCounter> toolbarLabelCounter;

        private final CategoriesChooserSubcomponent self = this;

        private final AppComponent appComponent;

        private final CategoriesActivitySubcomponentImpl categoriesActivitySubcomponent;

        /**
         * Built from the app-level Context.
         */
        private void initialize(final CategoryChooserFragment fragment) {
            this.toolbarLabelCounter =
                SingleCheck.provider(ToolbarLabelCounterFactory.create(appComponent.contextProvider));
        }

        /**
         * The child dispatcher comes from the CategoriesActivity map; the rest are root values
         * apart from the counter.
         */
        private CategoryChooserFragment injectCategoryChooserFragment(CategoryChooserFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, categoriesActivitySubcomponent.getDispatchingInjector());
            CategoryChooserFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            CategoryChooserFragmentMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            CategoryChooserFragmentMembersInjector.injectToolbarLabelCounter(instance, toolbarLabelCounter.get());
            CategoryChooserFragmentMembersInjector.injectPurchaseState(instance, appComponent.purchaseStateProvider.get());
            return instance;
        }

        @Override
        public void inject(CategoryChooserFragment fragment) {
            injectCategoryChooserFragment(fragment);
        }

        /**
         * Fields before initialize.
         */
        private CategoriesChooserSubcomponent(AppComponent appComponentParam, CategoriesActivitySubcomponentImpl categoriesActivitySubcomponentParam, CategoryChooserFragment fragment) {
            this.appComponent = appComponentParam;
            this.categoriesActivitySubcomponent = categoriesActivitySubcomponentParam;
            initialize(fragment);
        }
    }

    /**
     * Per SelectPlayersFragment injection under CategoriesActivity.
     */
    private static final class CategoriesSelectPlayersSubcomponent
        implements SelectPlayersFragmentInjector {

        /**
         * A per-fragment ToolbarLabelCounter.
         */
        private Provider<ToolbarLabelCounter> toolbarLabelCounter;

        private final CategoriesSelectPlayersSubcomponent self = this;

        private final AppComponent appComponent;

        private final CategoriesActivitySubcomponentImpl categoriesActivitySubcomponent;

        private void initialize(final SelectPlayersFragment fragment) {
            this.toolbarLabelCounter =
                SingleCheck.provider(ToolbarLabelCounterFactory.create(appComponent.contextProvider));
        }

        /**
         * The same four values as the chooser injection, minus the purchase state.
         */
        private SelectPlayersFragment injectSelectPlayersFragment(SelectPlayersFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, categoriesActivitySubcomponent.getDispatchingInjector());
            SelectPlayersFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            SelectPlayersFragmentMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            SelectPlayersFragmentMembersInjector.injectToolbarLabelCounter(instance, toolbarLabelCounter.get());
            return instance;
        }

        @Override
        public void inject(SelectPlayersFragment fragment) {
            injectSelectPlayersFragment(fragment);
        }

        /**
         * initialize follows the assignments because it reads appComponent.
         */
        private CategoriesSelectPlayersSubcomponent(AppComponent appComponentParam, CategoriesActivitySubcomponentImpl categoriesActivitySubcomponentParam, SelectPlayersFragment fragment) {
            this.appComponent = appComponentParam;
            this.categoriesActivitySubcomponent = categoriesActivitySubcomponentParam;
            initialize(fragment);
        }
    }

    /**
     * Per MenuFragment injection. It reuses the CategoriesActivity Presenter.
     */
    private static final class CategoriesMenuSubcomponent
        implements MenuFragmentInjector {

        private final CategoriesMenuSubcomponent self = this;

        private final AppComponent appComponent;

        private final CategoriesActivitySubcomponentImpl categoriesActivitySubcomponent;

        private MenuFragment injectMenuFragment(MenuFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, categoriesActivitySubcomponent.getDispatchingInjector());
            MenuFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            MenuFragmentMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            MenuFragmentMembersInjector.injectPurchaseState(instance, appComponent.purchaseStateProvider.get());
            // The activity's Presenter, built on the first get of the Lazy and then shared by
            // every MenuFragment under this activity.
            MenuFragmentMembersInjector.injectPresenter(instance, DoubleCheck.lazy(categoriesActivitySubcomponent.presenterProvider));
            return instance;
        }

        @Override
        public void inject(MenuFragment fragment) {
            injectMenuFragment(fragment);
        }

        /**
         * Nothing is built here; the Presenter comes from the activity.
         */
        private CategoriesMenuSubcomponent(AppComponent appComponentParam, CategoriesActivitySubcomponentImpl categoriesActivitySubcomponentParam, MenuFragment fragment) {
            this.appComponent = appComponentParam;
            this.categoriesActivitySubcomponent = categoriesActivitySubcomponentParam;
        }
    }

    /**
     * Field injection for an externally created Presenter under CategoriesActivity.
     */
    private static final class CategoriesPresenterSubcomponent
        implements PresenterInjector {

        private final CategoriesPresenterSubcomponent self = this;

        private final AppComponent appComponent;

        private final CategoriesActivitySubcomponentImpl categoriesActivitySubcomponent;

        private Presenter injectPresenter(Presenter instance) {
            PresenterFieldInjector.injectRemoteConfig(instance, appComponent.remoteConfigProvider.get());
            PresenterFieldInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            // Eager, so it creates this activity's ShareController if needed.
            PresenterFieldInjector.injectShareController(instance, categoriesActivitySubcomponent.shareControllerProvider.get());
            return instance;
        }

        @Override
        public void inject(Presenter presenter) {
            injectPresenter(presenter);
        }

        /**
         * Keeps the activity subcomponent so injectPresenter can reach its ShareController.
         */
        private CategoriesPresenterSubcomponent(AppComponent appComponentParam, CategoriesActivitySubcomponentImpl categoriesActivitySubcomponentParam, Presenter presenter) {
            this.appComponent = appComponentParam;
            this.categoriesActivitySubcomponent = categoriesActivitySubcomponentParam;
        }
    }

    /**
     * BottomSheetRate field injection under CategoriesActivity, with app-wide values only.
     */
    private static final class CategoriesBottomSheetRateSubcomponent
        implements BottomSheetRateInjector {

        private final CategoriesBottomSheetRateSubcomponent self = this;

        private final AppComponent appComponent;

        private final CategoriesActivitySubcomponentImpl categoriesActivitySubcomponent;

        /**
         * Only root values are set, the same as under the other hosts.
         */
        private BottomSheetRate injectBottomSheetRate(BottomSheetRate instance) {
            BottomSheetRateMembersInjector.injectUserPreferences(instance, appComponent.userPreferencesProvider.get());
            BottomSheetRateMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            return instance;
        }

        @Override
        public void inject(BottomSheetRate dialog) {
            injectBottomSheetRate(dialog);
        }

        /**
         * No per-dialog state is built.
         */
        private CategoriesBottomSheetRateSubcomponent(AppComponent appComponentParam, CategoriesActivitySubcomponentImpl categoriesActivitySubcomponentParam, BottomSheetRate dialog) {
            this.appComponent = appComponentParam;
            this.categoriesActivitySubcomponent = categoriesActivitySubcomponentParam;
        }
    }

    /**
     * Same wiring as the other fragment-hosting activities, scoped per PlayersActivity. The
     * activity receives the BottomSheetRate but not the purchase state.
     */
    private static final class PlayersActivitySubcomponent
        implements PlayersActivityInjector {

        /**
         * Eight builder providers bound to this PlayersActivity subcomponent.
         */
        private Provider<BottomSheetRateInjector.Builder> bottomSheetRateInjectorFactory;

        private Provider<PresenterInjector.Builder> presenterInjectorFactory;

        private Provider<MenuFragmentInjector.Builder> menuFragmentInjectorFactory;

        private Provider<SelectPlayersFragmentInjector.Builder> selectPlayersFragmentInjectorFactory;

        private Provider<CategoryChooserFragmentInjector.Builder> categoryChooserFragmentInjectorFactory;

        private Provider<GameFragmentInjector.Builder> gameFragmentInjectorFactory;

        private Provider<PremiumStartupDialogInjector.Builder> premiumStartupDialogInjectorFactory;

        private Provider<PremiumRequiredDialogInjector.Builder> premiumRequiredDialogInjectorFactory;

        private Provider<BottomSheetRate> bottomSheetRateProvider;

        /**
         * Holds the PlayersActivity passed at creation.
         */
        private Provider<PlayersActivity> playersActivityProvider;

        /**
         * AppCompatActivity view for ShareController.
         */
        private Provider<AppCompatActivity> appCompatActivityProvider;

        /**
         * One ShareController per PlayersActivity.
         */
        private Provider<ShareController> shareControllerProvider;

        /**
         * One Presenter per PlayersActivity, handed lazily to MenuFragments.
         */
        private Provider<Presenter> presenterProvider;

        /**
         * Activity-typed view used by the AdManager.
         */
        private Provider<Activity> activityProvider;

        /**
         * One AdManager per PlayersActivity, shared by its GameFragments.
         */
        private Provider<AdManager> adManagerProvider;

        /**
         * One PromptChecker per PlayersActivity.
         */
        private Provider<PromptChecker> promptCheckerProvider;

        /**
         * Lets the anonymous builder providers hand this subcomponent to child builders.
         */
        private final PlayersActivitySubcomponent self = this;

        private final AppComponent appComponent;

        /**
         * appComponent first, then initialize, because initialize reads the root providers.
         */
        private PlayersActivitySubcomponent(
            AppComponent appComponentParam, PlayersActivity activity) {
            this.appComponent = appComponentParam;
            initialize(activity);
        }

        /**
         * A new dispatcher over this activity's map for each caller.
         */
        private DispatchingAndroidInjector<Object> getDispatchingInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
        }

        /**
         * Same ordering as the other fragment-hosting activities.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final PlayersActivity activity) {
            this.bottomSheetRateInjectorFactory =
                new Provider<BottomSheetRateInjector.Builder>() {
                    @Override
                    public BottomSheetRateInjector.Builder get() {
                        return new PlayersBottomSheetRateFactory(appComponent, self);
                    }
                };
            this.presenterInjectorFactory =
                new Provider<PresenterInjector.Builder>() {
                    @Override
                    public PresenterInjector.Builder get() {
                        return new PlayersPresenterFactory(appComponent, self);
                    }
                };
            this.menuFragmentInjectorFactory =
                new Provider<MenuFragmentInjector.Builder>() {
                    @Override
                    public MenuFragmentInjector.Builder get() {
                        return new PlayersMenuFactory(appComponent, self);
                    }
                };
            this.selectPlayersFragmentInjectorFactory =
                new Provider<SelectPlayersFragmentInjector.Builder>() {
                    @Override
                    public SelectPlayersFragmentInjector.Builder get() {
                        return new PlayersSelectPlayersFactory(appComponent, self);
                    }
                };
            this.categoryChooserFragmentInjectorFactory =
                new Provider<CategoryChooserFragmentInjector.Builder>() {
                    @Override
                    public CategoryChooserFragmentInjector.Builder get() {
                        return new PlayersChooserFactory(appComponent, self);
                    }
                };
            this.gameFragmentInjectorFactory =
                new Provider<GameFragmentInjector.Builder>() {
                    @Override
                    public GameFragmentInjector.Builder get() {
                        return new PlayersGameFactory(appComponent, self);
                    }
                };
            this.premiumStartupDialogInjectorFactory =
                new Provider<PremiumStartupDialogInjector.Builder>() {
                    @Override
                    public PremiumStartupDialogInjector.Builder get() {
                        return new PlayersStartupDialogFactory(appComponent, self);
                    }
                };
            this.premiumRequiredDialogInjectorFactory =
                new Provider<PremiumRequiredDialogInjector.Builder>() {
                    @Override
                    public PremiumRequiredDialogInjector.Builder get() {
                        return new PlayersRequiredDialogFactory(appComponent, self);
                    }
                };
            // Scoped per PlayersActivity and shared with ShareController and the activity's
            // BottomSheetRate field.
            this.bottomSheetRateProvider =
                DoubleCheck.provider(BottomSheetRateFactory.create(appComponent.userPreferencesProvider, appComponent.analyticsProvider));
            // Fixed activity instance; get builds nothing.
            this.playersActivityProvider = InstanceFactory.create(activity);
            // Raw-cast AppCompatActivity view, needed before ShareController.
            this.appCompatActivityProvider =
                DoubleCheck.provider((Provider) playersActivityProvider);
            // Must follow appCompatActivityProvider and bottomSheetRateProvider and precede
            // presenterProvider.
            this.shareControllerProvider =
                DoubleCheck.provider(ShareControllerFactory.create(appCompatActivityProvider, appComponent.remoteConfigProvider, appComponent.analyticsProvider, bottomSheetRateProvider));
            // Must follow shareControllerProvider, which it captures.
            this.presenterProvider =
                DoubleCheck.provider(PresenterFactory.create(appComponent.remoteConfigProvider, appComponent.analyticsProvider, shareControllerProvider));
            // Activity-typed view for the AdManager.
            this.activityProvider =
                DoubleCheck.provider((Provider) playersActivityProvider);
            // Depends on activityProvider, so it must come after it.
            this.adManagerProvider =
                DoubleCheck.provider(AdManagerFactory.create(activityProvider, appComponent.userPreferencesProvider, appComponent.purchaseStateProvider, appComponent.remoteConfigProvider));
            // Uses the app-level Context.
            this.promptCheckerProvider =
                DoubleCheck.provider(PromptCheckerFactory.create(appComponent.contextProvider, appComponent.userPreferencesProvider, appComponent.remoteConfigProvider));
        }

        /**
         * Only the view-model factory, analytics and the activity's BottomSheetRate are set here.
         */
        private PlayersActivity injectPlayersActivity(PlayersActivity instance) {
            BaseActivityMembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingInjector());
            PlayersActivityMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            PlayersActivityMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            // The activity's single BottomSheetRate, the same one its ShareController gets.
            PlayersActivityMembersInjector.injectBottomSheetRate(instance, bottomSheetRateProvider.get());
            return instance;
        }

        @SuppressWarnings("unchecked")
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
            // Fifteen keys. Child keys resolve to this subcomponent's builders, and activity keys
            // to the root's.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(15)
                .put(
                    MainActivity.class,
                    (Provider) appComponent.mainActivitySubcomponentFactory)
                .put(
                    SettingsActivity.class,
                    (Provider) appComponent.settingsSubcomponentFactory)
                .put(
                    GameSettingsActivity.class,
                    (Provider) appComponent.gameSettingsSubcomponentFactory)
                .put(
                    PlayersActivity.class,
                    (Provider) appComponent.playersSubcomponentFactory)
                .put(
                    CategoriesActivity.class,
                    (Provider) appComponent.categoriesSubcomponentFactory)
                .put(
                    ItemsActivity.class,
                    (Provider) appComponent.itemsSubcomponentFactory)
                .put(
                    PremiumActivity.class,
                    (Provider) appComponent.premiumSubcomponentFactory)
                .put(
                    BottomSheetRate.class,
                    (Provider) bottomSheetRateInjectorFactory)
                .put(
                    Presenter.class,
                    (Provider) presenterInjectorFactory)
                .put(
                    MenuFragment.class,
                    (Provider) menuFragmentInjectorFactory)
                .put(
                    SelectPlayersFragment.class,
                    (Provider) selectPlayersFragmentInjectorFactory)
                .put(
                    CategoryChooserFragment.class,
                    (Provider) categoryChooserFragmentInjectorFactory)
                .put(
                    GameFragment.class,
                    (Provider) gameFragmentInjectorFactory)
                .put(
                    PremiumStartupDialog.class,
                    (Provider) premiumStartupDialogInjectorFactory)
                .put(
                    PremiumRequiredDialog.class,
                    (Provider) premiumRequiredDialogInjectorFactory)
                .build();
        }

        /**
         * Runs the field injection once per call.
         */
        @Override
        public void inject(PlayersActivity activity) {
            injectPlayersActivity(activity);
        }
    }

    /**
     * A new one for each PremiumRequiredDialog under PlayersActivity.
     */
    private static final class PlayersRequiredDialogSubcomponent
        implements PremiumRequiredDialogInjector {

        /**
         * Per dialog injection.
         */
        private Provider<PremiumGroupProvider> premiumGroupProvider;

        private final PlayersRequiredDialogSubcomponent self = this;

        private final AppComponent appComponent;

        private final PlayersActivitySubcomponent playersActivitySubcomponent;

        private void initialize(final PremiumRequiredDialog dialog) {
            this.premiumGroupProvider =
                   SingleCheck.provider(PremiumGroupProviderFactory.create(appComponent.userPreferencesProvider));
        }

        /**
         * Root singletons plus this dialog's PremiumGroupProvider.
         */
        private PremiumRequiredDialog injectPremiumRequiredDialog(PremiumRequiredDialog instance) {
            PremiumRequiredDialogMembersInjector.injectPurchaseState(instance, appComponent.purchaseStateProvider.get());
            PremiumRequiredDialogMembersInjector.injectBillingManager(instance, appComponent.billingManagerProvider.get());
            PremiumRequiredDialogMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            PremiumRequiredDialogMembersInjector.injectPremiumGroupProvider(instance, premiumGroupProvider.get());
            return instance;
        }

        @Override
        public void inject(PremiumRequiredDialog dialog) {
            injectPremiumRequiredDialog(dialog);
        }

        /**
         * Fields before initialize.
         */
        private PlayersRequiredDialogSubcomponent(AppComponent appComponentParam, PlayersActivitySubcomponent playersActivitySubcomponentParam, PremiumRequiredDialog dialog) {
            this.appComponent = appComponentParam;
            this.playersActivitySubcomponent = playersActivitySubcomponentParam;
            initialize(dialog);
        }
    }

    /**
     * Per PremiumStartupDialog under PlayersActivity.
     */
    private static final class PlayersStartupDialogSubcomponent
        implements PremiumStartupDialogInjector {

        /**
         * A new PremiumGroupProvider per dialog.
         */
        private Provider<PremiumGroupProvider> premiumGroupProvider;

        private final PlayersStartupDialogSubcomponent self = this;

        private final AppComponent appComponent;

        private final PlayersActivitySubcomponent playersActivitySubcomponent;

        private void initialize(final PremiumStartupDialog dialog) {
            this.premiumGroupProvider =
                   SingleCheck.provider(PremiumGroupProviderFactory.create(appComponent.userPreferencesProvider));
        }

        /**
         * Everything except the PremiumGroupProvider is a root singleton.
         */
        private PremiumStartupDialog injectPremiumStartupDialog(PremiumStartupDialog instance) {
            PremiumStartupDialogMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            PremiumStartupDialogMembersInjector.injectBillingManager(instance, appComponent.billingManagerProvider.get());
            PremiumStartupDialogMembersInjector.injectUserPreferences(instance, appComponent.userPreferencesProvider.get());
            PremiumStartupDialogMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            PremiumStartupDialogMembersInjector.injectPremiumGroupProvider(instance, premiumGroupProvider.get());
            return instance;
        }

        @Override
        public void inject(PremiumStartupDialog dialog) {
            injectPremiumStartupDialog(dialog);
        }

        /**
         * Same constructor order as the other dialog subcomponents.
         */
        private PlayersStartupDialogSubcomponent(AppComponent appComponentParam, PlayersActivitySubcomponent playersActivitySubcomponentParam, PremiumStartupDialog dialog) {
            this.appComponent = appComponentParam;
            this.playersActivitySubcomponent = playersActivitySubcomponentParam;
            initialize(dialog);
        }
    }

    /**
     * GameFragment under PlayersActivity, sharing this activity's AdManager, ShareController and
     * PromptChecker.
     */
    private static final class PlayersGameSubcomponent
        implements GameFragmentInjector {

        private final PlayersGameSubcomponent self = this;

        private final AppComponent appComponent;

        /**
         * The host PlayersActivity subcomponent.
         */
        private final PlayersActivitySubcomponent playersActivitySubcomponent;

        /**
         * The AdManager and PromptChecker are eager and the ShareController is lazy, all scoped to
         * this PlayersActivity.
         */
        private GameFragment injectGameFragment(GameFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, playersActivitySubcomponent.getDispatchingInjector());
            GameFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            GameFragmentMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            GameFragmentMembersInjector.injectAdManager(instance, playersActivitySubcomponent.adManagerProvider.get());
            GameFragmentMembersInjector.injectUserPreferences(instance, appComponent.userPreferencesProvider.get());
            GameFragmentMembersInjector.injectShareController(instance, DoubleCheck.lazy(playersActivitySubcomponent.shareControllerProvider));
            GameFragmentMembersInjector.injectPromptChecker(instance, playersActivitySubcomponent.promptCheckerProvider.get());
            return instance;
        }

        @Override
        public void inject(GameFragment fragment) {
            injectGameFragment(fragment);
        }

        /**
         * Nothing is built per fragment.
         */
        private PlayersGameSubcomponent(AppComponent appComponentParam, PlayersActivitySubcomponent playersActivitySubcomponentParam, GameFragment fragment) {
            this.appComponent = appComponentParam;
            this.playersActivitySubcomponent = playersActivitySubcomponentParam;
        }
    }

    /**
     * Per CategoryChooserFragment under PlayersActivity.
     */
    private static final class PlayersChooserSubcomponent
        implements CategoryChooserFragmentInjector {

        /**
         * One counter per fragment injection.
         */
        private Provider<ToolbarLabelCounter> toolbarLabelCounter;

        private final PlayersChooserSubcomponent self = this;

        private final AppComponent appComponent;

        private final PlayersActivitySubcomponent playersActivitySubcomponent;

        private void initialize(final CategoryChooserFragment fragment) {
            this.toolbarLabelCounter =
                SingleCheck.provider(ToolbarLabelCounterFactory.create(appComponent.contextProvider));
        }

        /**
         * Child dispatcher from the PlayersActivity map.
         */
        private CategoryChooserFragment injectCategoryChooserFragment(CategoryChooserFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, playersActivitySubcomponent.getDispatchingInjector());
            CategoryChooserFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            CategoryChooserFragmentMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            CategoryChooserFragmentMembersInjector.injectToolbarLabelCounter(instance, toolbarLabelCounter.get());
            CategoryChooserFragmentMembersInjector.injectPurchaseState(instance, appComponent.purchaseStateProvider.get());
            return instance;
        }

        @Override
        public void inject(CategoryChooserFragment fragment) {
            injectCategoryChooserFragment(fragment);
        }

        /**
         * initialize after the fields.
         */
        private PlayersChooserSubcomponent(AppComponent appComponentParam, PlayersActivitySubcomponent playersActivitySubcomponentParam, CategoryChooserFragment fragment) {
            this.appComponent = appComponentParam;
            this.playersActivitySubcomponent = playersActivitySubcomponentParam;
            initialize(fragment);
        }
    }

    /**
     * Per SelectPlayersFragment under PlayersActivity.
     */
    private static final class PlayersSelectPlayersSubcomponent
        implements SelectPlayersFragmentInjector {

        /**
         * A per-fragment counter.
         */
        private Provider<ToolbarLabelCounter> toolbarLabelCounter;

        private final PlayersSelectPlayersSubcomponent self = this;

        private final AppComponent appComponent;

        private final PlayersActivitySubcomponent playersActivitySubcomponent;

        private void initialize(final SelectPlayersFragment fragment) {
            this.toolbarLabelCounter =
                SingleCheck.provider(ToolbarLabelCounterFactory.create(appComponent.contextProvider));
        }

        /**
         * Root values plus this fragment's counter and the activity's dispatcher.
         */
        private SelectPlayersFragment injectSelectPlayersFragment(SelectPlayersFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, playersActivitySubcomponent.getDispatchingInjector());
            SelectPlayersFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            SelectPlayersFragmentMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            SelectPlayersFragmentMembersInjector.injectToolbarLabelCounter(instance, toolbarLabelCounter.get());
            return instance;
        }

        @Override
        public void inject(SelectPlayersFragment fragment) {
            injectSelectPlayersFragment(fragment);
        }

        /**
         * Fields before initialize.
         */
        private PlayersSelectPlayersSubcomponent(AppComponent appComponentParam, PlayersActivitySubcomponent playersActivitySubcomponentParam, SelectPlayersFragment fragment) {
            this.appComponent = appComponentParam;
            this.playersActivitySubcomponent = playersActivitySubcomponentParam;
            initialize(fragment);
        }
    }

    /**
     * Per MenuFragment under PlayersActivity.
     */
    private static final class PlayersMenuSubcomponent
        implements MenuFragmentInjector {

        private final PlayersMenuSubcomponent self = this;

        private final AppComponent appComponent;

        private final PlayersActivitySubcomponent playersActivitySubcomponent;

        private MenuFragment injectMenuFragment(MenuFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, playersActivitySubcomponent.getDispatchingInjector());
            MenuFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            MenuFragmentMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            MenuFragmentMembersInjector.injectPurchaseState(instance, appComponent.purchaseStateProvider.get());
            // A Lazy over the PlayersActivity Presenter, built on the first get.
            MenuFragmentMembersInjector.injectPresenter(instance, DoubleCheck.lazy(playersActivitySubcomponent.presenterProvider));
            return instance;
        }

        @Override
        public void inject(MenuFragment fragment) {
            injectMenuFragment(fragment);
        }

        private PlayersMenuSubcomponent(AppComponent appComponentParam, PlayersActivitySubcomponent playersActivitySubcomponentParam, MenuFragment fragment) {
            this.appComponent = appComponentParam;
            this.playersActivitySubcomponent = playersActivitySubcomponentParam;
        }
    }

    /**
     * Field injection for an outside Presenter under PlayersActivity.
     */
    private static final class PlayersPresenterSubcomponent
        implements PresenterInjector {

        private final PlayersPresenterSubcomponent self = this;

        private final AppComponent appComponent;

        private final PlayersActivitySubcomponent playersActivitySubcomponent;

        private Presenter injectPresenter(Presenter instance) {
            PresenterFieldInjector.injectRemoteConfig(instance, appComponent.remoteConfigProvider.get());
            PresenterFieldInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            // Eager, so it creates this activity's ShareController if needed.
            PresenterFieldInjector.injectShareController(instance, playersActivitySubcomponent.shareControllerProvider.get());
            return instance;
        }

        @Override
        public void inject(Presenter presenter) {
            injectPresenter(presenter);
        }

        private PlayersPresenterSubcomponent(AppComponent appComponentParam, PlayersActivitySubcomponent playersActivitySubcomponentParam, Presenter presenter) {
            this.appComponent = appComponentParam;
            this.playersActivitySubcomponent = playersActivitySubcomponentParam;
        }
    }

    /**
     * BottomSheetRate field injection under PlayersActivity, with app-wide values only.
     */
    private static final class PlayersBottomSheetRateSubcomponent
        implements BottomSheetRateInjector {

        private final PlayersBottomSheetRateSubcomponent self = this;

        private final AppComponent appComponent;

        private final PlayersActivitySubcomponent playersActivitySubcomponent;

        /**
         * Root values only.
         */
        private BottomSheetRate injectBottomSheetRate(BottomSheetRate instance) {
            BottomSheetRateMembersInjector.injectUserPreferences(instance, appComponent.userPreferencesProvider.get());
            BottomSheetRateMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            return instance;
        }

        @Override
        public void inject(BottomSheetRate dialog) {
            injectBottomSheetRate(dialog);
        }

        private PlayersBottomSheetRateSubcomponent(AppComponent appComponentParam, PlayersActivitySubcomponent playersActivitySubcomponentParam, BottomSheetRate dialog) {
            this.appComponent = appComponentParam;
            this.playersActivitySubcomponent = playersActivitySubcomponentParam;
        }
    }

    /**
     * Root-level subcomponent for GameSettingsActivity. It owns no providers.
     */
    private static final class GameSettingsActivitySubcomponent
        implements GameSettingsActivityInjector {

        private final GameSettingsActivitySubcomponent self = this;

        private final AppComponent appComponent;

        /**
         * Gets the root dispatcher, which resolves only activities. The view-model factory and
         * analytics are root singletons.
         */
        private GameSettingsActivity injectGameSettingsActivity(GameSettingsActivity instance) {
            BaseActivityMembersInjector.injectDispatchingAndroidInjector(instance, appComponent.dispatchingAndroidInjector());
            GameSettingsMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            GameSettingsMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            return instance;
        }

        @Override
        public void inject(GameSettingsActivity activity) {
            injectGameSettingsActivity(activity);
        }

        /**
         * Stores the root; nothing is built per activity.
         */
        private GameSettingsActivitySubcomponent(
            AppComponent appComponentParam, GameSettingsActivity activity) {
            this.appComponent = appComponentParam;
        }
    }

    /**
     * Root-level subcomponent for SettingsActivity. It owns no providers.
     */
    private static final class SettingsActivitySubcomponent
        implements SettingsActivityInjector {

        private final SettingsActivitySubcomponent self = this;

        private final AppComponent appComponent;

        /**
         * Gets the root dispatcher, analytics, and the purchase state through the setter named
         * injectUserSettings.
         */
        private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
            BaseActivityMembersInjector.injectDispatchingAndroidInjector(instance, appComponent.dispatchingAndroidInjector());
            SettingsActivityMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            SettingsActivityMembersInjector.injectUserSettings(instance, appComponent.purchaseStateProvider.get());
            return instance;
        }

        @Override
        public void inject(SettingsActivity activity) {
            injectSettingsActivity(activity);
        }

        /**
         * Stores the root only.
         */
        private SettingsActivitySubcomponent(
            AppComponent appComponentParam, SettingsActivity activity) {
            this.appComponent = appComponentParam;
        }
    }

    private static final class MainActivitySubcomponentImpl
        implements MainActivityInjector {

        /**
         * Eight builder providers bound to this MainActivity subcomponent, matching the other
         * fragment-hosting activities.
         */
        private Provider<BottomSheetRateInjector.Builder> bottomSheetRateInjectorFactory;

        private Provider<PresenterInjector.Builder> presenterInjectorFactory;

        private Provider<MenuFragmentInjector.Builder> menuFragmentInjectorFactory;

        private Provider<SelectPlayersFragmentInjector.Builder> selectPlayersFragmentInjectorFactory;

        private Provider<CategoryChooserFragmentInjector.Builder> categoryChooserFragmentInjectorFactory;

        private Provider<GameFragmentInjector.Builder> gameFragmentInjectorFactory;

        private Provider<PremiumStartupDialogInjector.Builder> premiumStartupDialogInjectorFactory;

        private Provider<PremiumRequiredDialogInjector.Builder> premiumRequiredDialogInjectorFactory;

        /**
         * Holds the MainActivity given at creation.
         */
        private Provider<MainActivity> mainActivityProvider;

        /**
         * The activity typed as Activity. It is shared by the UpdateReminder and the AdManager, so
         * it is assigned first.
         */
        private Provider<Activity> activityProvider;

        /**
         * Memoized lifecycle obtained from the activity through LifecycleProvider.
         */
        private Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

        /**
         * Unscoped, so each get builds a new UpdateReminder. The activity receives it through a
         * single Lazy, which builds at most one per injection.
         */
        private Provider<UpdateReminder> updateReminderProvider;

        /**
         * AppCompatActivity view for ShareController.
         */
        private Provider<AppCompatActivity> appCompatActivityProvider;

        /**
         * One BottomSheetRate per MainActivity, shared with its ShareController.
         */
        private Provider<BottomSheetRate> bottomSheetRateProvider;

        /**
         * One ShareController per MainActivity.
         */
        private Provider<ShareController> shareControllerProvider;

        /**
         * One AdManager per MainActivity. The activity takes it eagerly, and its GameFragments get
         * the same one.
         */
        private Provider<AdManager> adManagerProvider;

        /**
         * One Presenter per MainActivity, handed lazily to MenuFragments.
         */
        private Provider<Presenter> presenterProvider;

        /**
         * One PromptChecker per MainActivity.
         */
        private Provider<PromptChecker> promptCheckerProvider;

        /**
         * Lets the anonymous builder providers pass this subcomponent to child builders.
         */
        private final MainActivitySubcomponentImpl self = this;

        private final AppComponent appComponent;

        /**
         * A new dispatcher over this activity's fifteen-entry map for each caller.
         */
        private DispatchingAndroidInjector<Object> getDispatchingInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
        }

        /**
         * Order differs from the other hosts: the activity views and the lifecycle come first
         * because UpdateReminder needs them. AdManager comes before Presenter, which is harmless
         * because neither captures the other.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final MainActivity activity) {
            this.bottomSheetRateInjectorFactory =
                new Provider<BottomSheetRateInjector.Builder>() {
                    @Override
                    public BottomSheetRateInjector.Builder get() {
                        return new MainBottomSheetRateBuilder(appComponent, self);
                    }
                };
            this.presenterInjectorFactory =
                new Provider<PresenterInjector.Builder>() {
                    @Override
                    public PresenterInjector.Builder get() {
                        return new MainPresenterBuilder(appComponent, self);
                    }
                };
            this.menuFragmentInjectorFactory =
                new Provider<MenuFragmentInjector.Builder>() {
                    @Override
                    public MenuFragmentInjector.Builder get() {
                        return new MainMenuBuilder(appComponent, self);
                    }
                };
            this.selectPlayersFragmentInjectorFactory =
                new Provider<SelectPlayersFragmentInjector.Builder>() {
                    @Override
                    public SelectPlayersFragmentInjector.Builder get() {
                        return new MainSelectPlayersBuilder(appComponent, self);
                    }
                };
            this.categoryChooserFragmentInjectorFactory =
                new Provider<CategoryChooserFragmentInjector.Builder>() {
                    @Override
                    public CategoryChooserFragmentInjector.Builder get() {
                        return new MainChooserBuilder(appComponent, self);
                    }
                };
            this.gameFragmentInjectorFactory =
                new Provider<GameFragmentInjector.Builder>() {
                    @Override
                    public GameFragmentInjector.Builder get() {
                        return new MainGameBuilder(appComponent, self);
                    }
                };
            this.premiumStartupDialogInjectorFactory =
                new Provider<PremiumStartupDialogInjector.Builder>() {
                    @Override
                    public PremiumStartupDialogInjector.Builder get() {
                        return new MainStartupDialogBuilder(appComponent, self);
                    }
                };
            this.premiumRequiredDialogInjectorFactory =
                new Provider<PremiumRequiredDialogInjector.Builder>() {
                    @Override
                    public PremiumRequiredDialogInjector.Builder get() {
                        return new MainRequiredDialogBuilder(appComponent, self);
                    }
                };
            // Fixed activity instance; the three typed providers below wrap it.
            this.mainActivityProvider = InstanceFactory.create(activity);
            this.activityProvider =
                 DoubleCheck.provider((Provider) mainActivityProvider);
            // Needs mainActivityProvider, so it must come after it.
            this.lifecycleProvider =
                 DoubleCheck.provider(LifecycleProvider.create(mainActivityProvider));
            // Captures activityProvider and lifecycleProvider, so both must already be assigned.
            // Moshi is the root's SingleCheck instance.
            this.updateReminderProvider = UpdateReminderFactory.create(activityProvider, lifecycleProvider, appComponent.moshiProvider);
            // Raw-cast AppCompatActivity view, needed before ShareController.
            this.appCompatActivityProvider =
                 DoubleCheck.provider((Provider) mainActivityProvider);
            // Must precede ShareController, which captures it.
            this.bottomSheetRateProvider =
                 DoubleCheck.provider(BottomSheetRateFactory.create(appComponent.userPreferencesProvider, appComponent.analyticsProvider));
            // Needs appCompatActivityProvider and bottomSheetRateProvider above it, and must
            // precede presenterProvider.
            this.shareControllerProvider =
                 DoubleCheck.provider(ShareControllerFactory.create(appCompatActivityProvider, appComponent.remoteConfigProvider, appComponent.analyticsProvider, bottomSheetRateProvider));
            // Depends on activityProvider and root values only.
            this.adManagerProvider =
                 DoubleCheck.provider(AdManagerFactory.create(activityProvider, appComponent.userPreferencesProvider, appComponent.purchaseStateProvider, appComponent.remoteConfigProvider));
            // Captures shareControllerProvider, so it must come after it.
            this.presenterProvider =
                 DoubleCheck.provider(PresenterFactory.create(appComponent.remoteConfigProvider, appComponent.analyticsProvider, shareControllerProvider));
            // Uses the app-level Context.
            this.promptCheckerProvider =
                 DoubleCheck.provider(PromptCheckerFactory.create(appComponent.contextProvider, appComponent.userPreferencesProvider, appComponent.remoteConfigProvider));
        }

        /**
         * The UpdateReminder and the ShareController are injected lazily, so neither is built
         * during injection. AdManager and billing manager are obtained at once.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            // MainActivity's own dispatcher, so fragments and dialogs it hosts resolve against its
            // map.
            BaseActivityMembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingInjector());
            MainActivityMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            // MainActivity is the only activity here that receives remote config directly.
            MainActivityMembersInjector.injectRemoteConfig(instance, appComponent.remoteConfigProvider.get());
            // A new Lazy on each injection over an unscoped provider. Injecting the same activity
            // twice can therefore lead to two UpdateReminder objects.
            MainActivityMembersInjector.injectUpdateReminder(instance, DoubleCheck.lazy(updateReminderProvider));
            MainActivityMembersInjector.injectPurchaseState(instance, appComponent.purchaseStateProvider.get());
            MainActivityMembersInjector.injectUserPreferences(instance, appComponent.userPreferencesProvider.get());
            MainActivityMembersInjector.injectShareController(instance, DoubleCheck.lazy(shareControllerProvider));
            // Eager, so the activity-scoped AdManager exists once injection finishes, and later
            // GameFragments get this same one.
            MainActivityMembersInjector.injectAdManager(instance, adManagerProvider.get());
            // The same billing manager held by PremiumViewModel and the premium dialogs.
            MainActivityMembersInjector.injectBillingManager(instance, appComponent.billingManagerProvider.get());
            return instance;
        }

        @SuppressWarnings("unchecked")
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
            // Fifteen keys. Child keys point to this subcomponent's builders, and activity keys to
            // the root's.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(15)
                .put(
                    MainActivity.class,
                    (Provider) appComponent.mainActivitySubcomponentFactory)
                .put(
                    SettingsActivity.class,
                    (Provider) appComponent.settingsSubcomponentFactory)
                .put(
                    GameSettingsActivity.class,
                    (Provider) appComponent.gameSettingsSubcomponentFactory)
                .put(
                    PlayersActivity.class,
                    (Provider) appComponent.playersSubcomponentFactory)
                .put(
                    CategoriesActivity.class,
                    (Provider) appComponent.categoriesSubcomponentFactory)
                .put(
                    ItemsActivity.class,
                    (Provider) appComponent.itemsSubcomponentFactory)
                .put(
                    PremiumActivity.class,
                    (Provider) appComponent.premiumSubcomponentFactory)
                .put(
                    BottomSheetRate.class,
                    (Provider) bottomSheetRateInjectorFactory)
                .put(
                    Presenter.class,
                    (Provider) presenterInjectorFactory)
                .put(
                    MenuFragment.class,
                    (Provider) menuFragmentInjectorFactory)
                .put(
                    SelectPlayersFragment.class,
                    (Provider) selectPlayersFragmentInjectorFactory)
                .put(
                    CategoryChooserFragment.class,
                    (Provider) categoryChooserFragmentInjectorFactory)
                .put(
                    GameFragment.class,
                    (Provider) gameFragmentInjectorFactory)
                .put(
                    PremiumStartupDialog.class,
                    (Provider) premiumStartupDialogInjectorFactory)
                .put(
                    PremiumRequiredDialog.class,
                    (Provider) premiumRequiredDialogInjectorFactory)
                .build();
        }

        /**
         * Runs the field injection once per call.
         */
        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * appComponent before initialize, which reads the root providers through it.
         */
        private MainActivitySubcomponentImpl(
            AppComponent appComponentParam, MainActivity activity) {
            this.appComponent = appComponentParam;
            initialize(activity);
        }
    }

    /**
     * A new one for each PremiumRequiredDialog under MainActivity.
     */
    private static final class MainRequiredDialogSubcomponent
        implements PremiumRequiredDialogInjector {

        /**
         * Per dialog injection.
         */
        private Provider<PremiumGroupProvider> premiumGroupProvider;

        private final MainRequiredDialogSubcomponent self = this;

        private final AppComponent appComponent;

        private final MainActivitySubcomponentImpl mainActivitySubcomponent;

        private void initialize(final PremiumRequiredDialog dialog) {
            this.premiumGroupProvider =
                   SingleCheck.provider(PremiumGroupProviderFactory.create(appComponent.userPreferencesProvider));
        }

        /**
         * Root singletons plus this dialog's PremiumGroupProvider.
         */
        private PremiumRequiredDialog injectPremiumRequiredDialog(PremiumRequiredDialog instance) {
            PremiumRequiredDialogMembersInjector.injectPurchaseState(instance, appComponent.purchaseStateProvider.get());
            PremiumRequiredDialogMembersInjector.injectBillingManager(instance, appComponent.billingManagerProvider.get());
            PremiumRequiredDialogMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            PremiumRequiredDialogMembersInjector.injectPremiumGroupProvider(instance, premiumGroupProvider.get());
            return instance;
        }

        @Override
        public void inject(PremiumRequiredDialog dialog) {
            injectPremiumRequiredDialog(dialog);
        }

        /**
         * Fields before initialize.
         */
        private MainRequiredDialogSubcomponent(AppComponent appComponentParam, MainActivitySubcomponentImpl mainActivitySubcomponentParam, PremiumRequiredDialog dialog) {
            this.appComponent = appComponentParam;
            this.mainActivitySubcomponent = mainActivitySubcomponentParam;
            initialize(dialog);
        }
    }

    /**
     * Per PremiumStartupDialog under MainActivity.
     */
    private static final class MainStartupDialogSubcomponent
        implements PremiumStartupDialogInjector {

        /**
         * A new PremiumGroupProvider per dialog.
         */
        private Provider<PremiumGroupProvider> premiumGroupProvider;

        private final MainStartupDialogSubcomponent self = this;

        private final AppComponent appComponent;

        private final MainActivitySubcomponentImpl mainActivitySubcomponent;

        private void initialize(final PremiumStartupDialog dialog) {
            this.premiumGroupProvider =
                   SingleCheck.provider(PremiumGroupProviderFactory.create(appComponent.userPreferencesProvider));
        }

        /**
         * Everything except the PremiumGroupProvider is a root singleton.
         */
        private PremiumStartupDialog injectPremiumStartupDialog(PremiumStartupDialog instance) {
            PremiumStartupDialogMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            PremiumStartupDialogMembersInjector.injectBillingManager(instance, appComponent.billingManagerProvider.get());
            PremiumStartupDialogMembersInjector.injectUserPreferences(instance, appComponent.userPreferencesProvider.get());
            PremiumStartupDialogMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            PremiumStartupDialogMembersInjector.injectPremiumGroupProvider(instance, premiumGroupProvider.get());
            return instance;
        }

        @Override
        public void inject(PremiumStartupDialog dialog) {
            injectPremiumStartupDialog(dialog);
        }

        /**
         * Same constructor order as the other dialog subcomponents.
         */
        private MainStartupDialogSubcomponent(AppComponent appComponentParam, MainActivitySubcomponentImpl mainActivitySubcomponentParam, PremiumStartupDialog dialog) {
            this.appComponent = appComponentParam;
            this.mainActivitySubcomponent = mainActivitySubcomponentParam;
            initialize(dialog);
        }
    }

    /**
     * GameFragment under MainActivity, sharing this activity's AdManager, ShareController and
     * PromptChecker.
     */
    private static final class MainGameSubcomponent
        implements GameFragmentInjector {

        private final MainGameSubcomponent self = this;

        private final AppComponent appComponent;

        /**
         * The host MainActivity subcomponent.
         */
        private final MainActivitySubcomponentImpl mainActivitySubcomponent;

        /**
         * The AdManager, already created by injectMainActivity, is reused here. The PromptChecker
         * is eager and the ShareController lazy.
         */
        private GameFragment injectGameFragment(GameFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponent.getDispatchingInjector());
            GameFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            GameFragmentMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            GameFragmentMembersInjector.injectAdManager(instance, mainActivitySubcomponent.adManagerProvider.get());
            GameFragmentMembersInjector.injectUserPreferences(instance, appComponent.userPreferencesProvider.get());
            GameFragmentMembersInjector.injectShareController(instance, DoubleCheck.lazy(mainActivitySubcomponent.shareControllerProvider));
            GameFragmentMembersInjector.injectPromptChecker(instance, mainActivitySubcomponent.promptCheckerProvider.get());
            return instance;
        }

        @Override
        public void inject(GameFragment fragment) {
            injectGameFragment(fragment);
        }

        /**
         * Nothing is built per fragment.
         */
        private MainGameSubcomponent(AppComponent appComponentParam, MainActivitySubcomponentImpl mainActivitySubcomponentParam, GameFragment fragment) {
            this.appComponent = appComponentParam;
            this.mainActivitySubcomponent = mainActivitySubcomponentParam;
        }
    }

    /**
     * Per CategoryChooserFragment under MainActivity.
     */
    private static final class MainChooserSubcomponent
        implements CategoryChooserFragmentInjector {

        /**
         * One counter per fragment injection.
         */
        private Provider<ToolbarLabelCounter> toolbarLabelCounter;

        private final MainChooserSubcomponent self = this;

        private final AppComponent appComponent;

        private final MainActivitySubcomponentImpl mainActivitySubcomponent;

        private void initialize(final CategoryChooserFragment fragment) {
            this.toolbarLabelCounter =
                    SingleCheck.provider(ToolbarLabelCounterFactory.create(appComponent.contextProvider));
        }

        /**
         * Child dispatcher from the MainActivity map.
         */
        private CategoryChooserFragment injectCategoryChooserFragment(CategoryChooserFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponent.getDispatchingInjector());
            CategoryChooserFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            CategoryChooserFragmentMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            CategoryChooserFragmentMembersInjector.injectToolbarLabelCounter(instance, toolbarLabelCounter.get());
            CategoryChooserFragmentMembersInjector.injectPurchaseState(instance, appComponent.purchaseStateProvider.get());
            return instance;
        }

        @Override
        public void inject(CategoryChooserFragment fragment) {
            injectCategoryChooserFragment(fragment);
        }

        /**
         * initialize after the fields.
         */
        private MainChooserSubcomponent(AppComponent appComponentParam, MainActivitySubcomponentImpl mainActivitySubcomponentParam, CategoryChooserFragment fragment) {
            this.appComponent = appComponentParam;
            this.mainActivitySubcomponent = mainActivitySubcomponentParam;
            initialize(fragment);
        }
    }

    /**
     * Per SelectPlayersFragment under MainActivity.
     */
    private static final class MainSelectPlayersSubcomponent
        implements SelectPlayersFragmentInjector {

        /**
         * A per-fragment counter.
         */
        private Provider<ToolbarLabelCounter> toolbarLabelCounter;

        private final MainSelectPlayersSubcomponent self = this;

        private final AppComponent appComponent;

        private final MainActivitySubcomponentImpl mainActivitySubcomponent;

        private void initialize(final SelectPlayersFragment fragment) {
            this.toolbarLabelCounter =
                    SingleCheck.provider(ToolbarLabelCounterFactory.create(appComponent.contextProvider));
        }

        /**
         * Root values plus this fragment's counter and the activity's dispatcher.
         */
        private SelectPlayersFragment injectSelectPlayersFragment(SelectPlayersFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponent.getDispatchingInjector());
            SelectPlayersFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            SelectPlayersFragmentMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            SelectPlayersFragmentMembersInjector.injectToolbarLabelCounter(instance, toolbarLabelCounter.get());
            return instance;
        }

        @Override
        public void inject(SelectPlayersFragment fragment) {
            injectSelectPlayersFragment(fragment);
        }

        /**
         * Fields before initialize.
         */
        private MainSelectPlayersSubcomponent(AppComponent appComponentParam, MainActivitySubcomponentImpl mainActivitySubcomponentParam, SelectPlayersFragment fragment) {
            this.appComponent = appComponentParam;
            this.mainActivitySubcomponent = mainActivitySubcomponentParam;
            initialize(fragment);
        }
    }

    /**
     * Per MenuFragment under MainActivity.
     */
    private static final class MainMenuSubcomponent
        implements MenuFragmentInjector {

        private final MainMenuSubcomponent self = this;

        private final AppComponent appComponent;

        private final MainActivitySubcomponentImpl mainActivitySubcomponent;

        private MenuFragment injectMenuFragment(MenuFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponent.getDispatchingInjector());
            MenuFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
            MenuFragmentMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            MenuFragmentMembersInjector.injectPurchaseState(instance, appComponent.purchaseStateProvider.get());
            // A Lazy over MainActivity's Presenter, built on the first get.
            MenuFragmentMembersInjector.injectPresenter(instance, DoubleCheck.lazy(mainActivitySubcomponent.presenterProvider));
            return instance;
        }

        @Override
        public void inject(MenuFragment fragment) {
            injectMenuFragment(fragment);
        }

        private MainMenuSubcomponent(AppComponent appComponentParam, MainActivitySubcomponentImpl mainActivitySubcomponentParam, MenuFragment fragment) {
            this.appComponent = appComponentParam;
            this.mainActivitySubcomponent = mainActivitySubcomponentParam;
        }
    }

    /**
     * Field injection for an outside Presenter under MainActivity.
     */
    private static final class MainPresenterSubcomponent
        implements PresenterInjector {

        private final MainPresenterSubcomponent self = this;

        private final AppComponent appComponent;

        private final MainActivitySubcomponentImpl mainActivitySubcomponent;

        private Presenter injectPresenter(Presenter instance) {
            PresenterFieldInjector.injectRemoteConfig(instance, appComponent.remoteConfigProvider.get());
            PresenterFieldInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            // Eager; returns the same ShareController the activity receives through its Lazy.
            PresenterFieldInjector.injectShareController(instance, mainActivitySubcomponent.shareControllerProvider.get());
            return instance;
        }

        @Override
        public void inject(Presenter presenter) {
            injectPresenter(presenter);
        }

        private MainPresenterSubcomponent(AppComponent appComponentParam, MainActivitySubcomponentImpl mainActivitySubcomponentParam, Presenter presenter) {
            this.appComponent = appComponentParam;
            this.mainActivitySubcomponent = mainActivitySubcomponentParam;
        }
    }

    /**
     * BottomSheetRate field injection under MainActivity, with app-wide values only.
     */
    private static final class MainBottomSheetRateSubcomponent
        implements BottomSheetRateInjector {

        private final MainBottomSheetRateSubcomponent self = this;

        private final AppComponent appComponent;

        private final MainActivitySubcomponentImpl mainActivitySubcomponent;

        /**
         * Root values only.
         */
        private BottomSheetRate injectBottomSheetRate(BottomSheetRate instance) {
            BottomSheetRateMembersInjector.injectUserPreferences(instance, appComponent.userPreferencesProvider.get());
            BottomSheetRateMembersInjector.injectAnalytics(instance, appComponent.analyticsProvider.get());
            return instance;
        }

        @Override
        public void inject(BottomSheetRate dialog) {
            injectBottomSheetRate(dialog);
        }

        private MainBottomSheetRateSubcomponent(AppComponent appComponentParam, MainActivitySubcomponentImpl mainActivitySubcomponentParam, BottomSheetRate dialog) {
            this.appComponent = appComponentParam;
            this.mainActivitySubcomponent = mainActivitySubcomponentParam;
        }
    }

    /**
     * Builder registered under PremiumActivity.class in every dispatcher map. It makes a new
     * stateless subcomponent per call.
     */
    private static final class PremiumSubcomponentFactory
        implements PremiumActivityInjector.Builder {

        private final AppComponent appComponent;

        @Override
        public PremiumActivityInjector create(PremiumActivity activity) {
            // A null activity throws NullPointerException before any subcomponent is built.
            Preconditions.checkNotNull(activity);
            return new PremiumActivitySubcomponent(appComponent, activity);
        }

        private PremiumSubcomponentFactory(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }
    }

    /**
     * Bound to one ItemsActivity subcomponent, so every dialog subcomponent it creates shares that
     * activity's graph.
     */
    private static final class ItemsRequiredDialogFactory
        implements PremiumRequiredDialogInjector.Builder {

        private final AppComponent appComponent;

        private final ItemsActivitySubcomponentImpl itemsActivitySubcomponent;

        @Override
        public PremiumRequiredDialogInjector create(PremiumRequiredDialog dialog) {
            // A null dialog throws NullPointerException before construction.
            Preconditions.checkNotNull(dialog);
            return new ItemsRequiredDialogSubcomponent(appComponent, itemsActivitySubcomponent, dialog);
        }

        private ItemsRequiredDialogFactory(AppComponent appComponentParam, ItemsActivitySubcomponentImpl itemsActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.itemsActivitySubcomponent = itemsActivitySubcomponentParam;
        }
    }

    /**
     * Bound to one ItemsActivity subcomponent; one new dialog subcomponent per create.
     */
    private static final class ItemsStartupDialogFactory
        implements PremiumStartupDialogInjector.Builder {

        private final AppComponent appComponent;

        private final ItemsActivitySubcomponentImpl itemsActivitySubcomponent;

        @Override
        public PremiumStartupDialogInjector create(PremiumStartupDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new ItemsStartupDialogSubcomponent(appComponent, itemsActivitySubcomponent, dialog);
        }

        private ItemsStartupDialogFactory(AppComponent appComponentParam, ItemsActivitySubcomponentImpl itemsActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.itemsActivitySubcomponent = itemsActivitySubcomponentParam;
        }
    }

    /**
     * Bound to one ItemsActivity subcomponent. Every GameFragment created through it shares that
     * activity's AdManager, ShareController and PromptChecker.
     */
    private static final class ItemsGameFactory
        implements GameFragmentInjector.Builder {

        private final AppComponent appComponent;

        private final ItemsActivitySubcomponentImpl itemsActivitySubcomponent;

        @Override
        public GameFragmentInjector create(GameFragment fragment) {
            // A null fragment throws NullPointerException before anything is built.
            Preconditions.checkNotNull(fragment);
            return new ItemsGameSubcomponent(appComponent, itemsActivitySubcomponent, fragment);
        }

        private ItemsGameFactory(AppComponent appComponentParam, ItemsActivitySubcomponentImpl itemsActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.itemsActivitySubcomponent = itemsActivitySubcomponentParam;
        }
    }

    /**
     * Bound to one ItemsActivity; each create yields a subcomponent with a new
     * ToolbarLabelCounter.
     */
    private static final class ItemsChooserFactory
        implements CategoryChooserFragmentInjector.Builder {

        private final AppComponent appComponent;

        private final ItemsActivitySubcomponentImpl itemsActivitySubcomponent;

        @Override
        public CategoryChooserFragmentInjector create(CategoryChooserFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItemsChooserSubcomponent(appComponent, itemsActivitySubcomponent, fragment);
        }

        private ItemsChooserFactory(AppComponent appComponentParam, ItemsActivitySubcomponentImpl itemsActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.itemsActivitySubcomponent = itemsActivitySubcomponentParam;
        }
    }

    /**
     * Each create yields a subcomponent with its own counter, under this ItemsActivity.
     */
    private static final class ItemsSelectPlayersFactory
        implements SelectPlayersFragmentInjector.Builder {

        private final AppComponent appComponent;

        private final ItemsActivitySubcomponentImpl itemsActivitySubcomponent;

        @Override
        public SelectPlayersFragmentInjector create(SelectPlayersFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItemsSelectPlayersSubcomponent(appComponent, itemsActivitySubcomponent, fragment);
        }

        private ItemsSelectPlayersFactory(AppComponent appComponentParam, ItemsActivitySubcomponentImpl itemsActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.itemsActivitySubcomponent = itemsActivitySubcomponentParam;
        }
    }

    /**
     * Bound to one ItemsActivity; its MenuFragments share that activity's Presenter.
     */
    private static final class ItemsMenuFactory
        implements MenuFragmentInjector.Builder {

        private final AppComponent appComponent;

        private final ItemsActivitySubcomponentImpl itemsActivitySubcomponent;

        @Override
        public MenuFragmentInjector create(MenuFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItemsMenuSubcomponent(appComponent, itemsActivitySubcomponent, fragment);
        }

        private ItemsMenuFactory(AppComponent appComponentParam, ItemsActivitySubcomponentImpl itemsActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.itemsActivitySubcomponent = itemsActivitySubcomponentParam;
        }
    }

    /**
     * Bound to one ItemsActivity; injected Presenters get its ShareController.
     */
    private static final class ItemsPresenterFactory
        implements PresenterInjector.Builder {

        private final AppComponent appComponent;

        private final ItemsActivitySubcomponentImpl itemsActivitySubcomponent;

        @Override
        public PresenterInjector create(Presenter presenter) {
            Preconditions.checkNotNull(presenter);
            return new ItemsPresenterSubcomponent(appComponent, itemsActivitySubcomponent, presenter);
        }

        private ItemsPresenterFactory(AppComponent appComponentParam, ItemsActivitySubcomponentImpl itemsActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.itemsActivitySubcomponent = itemsActivitySubcomponentParam;
        }
    }

    /**
     * Bound to one ItemsActivity; each create makes a stateless subcomponent.
     */
    private static final class ItemsBottomSheetRateFactory
        implements BottomSheetRateInjector.Builder {

        private final AppComponent appComponent;

        private final ItemsActivitySubcomponentImpl itemsActivitySubcomponent;

        @Override
        public BottomSheetRateInjector create(BottomSheetRate dialog) {
            Preconditions.checkNotNull(dialog);
            return new ItemsBottomSheetRateSubcomponent(appComponent, itemsActivitySubcomponent, dialog);
        }

        private ItemsBottomSheetRateFactory(AppComponent appComponentParam, ItemsActivitySubcomponentImpl itemsActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.itemsActivitySubcomponent = itemsActivitySubcomponentParam;
        }
    }

    /**
     * A new ItemsActivity subcomponent per call, so each ItemsActivity instance gets its own
     * BottomSheetRate, ShareController, Presenter, AdManager and PromptChecker.
     */
    private static final class ItemsSubcomponentFactory
        implements ItemsActivityInjector.Builder {

        private final AppComponent appComponent;

        @Override
        public ItemsActivityInjector create(ItemsActivity activity) {
            // Rejects a null activity with NullPointerException. A new
            // ItemsActivitySubcomponentImpl means a new set of activity-scoped providers.
            Preconditions.checkNotNull(activity);
            return new ItemsActivitySubcomponentImpl(appComponent, activity);
        }

        private ItemsSubcomponentFactory(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }
    }

    /**
     * Bound to one CategoriesActivity subcomponent.
     */
    private static final class CategoriesRequiredDialogFactory
        implements PremiumRequiredDialogInjector.Builder {

        private final AppComponent appComponent;

        private final CategoriesActivitySubcomponentImpl categoriesActivitySubcomponent;

        @Override
        public PremiumRequiredDialogInjector create(PremiumRequiredDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new CategoriesRequiredDialogSubcomponent(appComponent, categoriesActivitySubcomponent, dialog);
        }

        private CategoriesRequiredDialogFactory(AppComponent appComponentParam, CategoriesActivitySubcomponentImpl categoriesActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.categoriesActivitySubcomponent = categoriesActivitySubcomponentParam;
        }
    }

    /**
     * Bound to one CategoriesActivity subcomponent; one new dialog subcomponent per create.
     */
    private static final class CategoriesStartupDialogFactory
        implements PremiumStartupDialogInjector.Builder {

        private final AppComponent appComponent;

        private final CategoriesActivitySubcomponentImpl categoriesActivitySubcomponent;

        @Override
        public PremiumStartupDialogInjector create(PremiumStartupDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new CategoriesStartupDialogSubcomponent(appComponent, categoriesActivitySubcomponent, dialog);
        }

        private CategoriesStartupDialogFactory(AppComponent appComponentParam, CategoriesActivitySubcomponentImpl categoriesActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.categoriesActivitySubcomponent = categoriesActivitySubcomponentParam;
        }
    }

    /**
     * Every GameFragment created through it shares this CategoriesActivity's AdManager,
     * ShareController and PromptChecker.
     */
    private static final class CategoriesGameFactory
        implements GameFragmentInjector.Builder {

        private final AppComponent appComponent;

        private final CategoriesActivitySubcomponentImpl categoriesActivitySubcomponent;

        @Override
        public GameFragmentInjector create(GameFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new CategoriesGameSubcomponent(appComponent, categoriesActivitySubcomponent, fragment);
        }

        private CategoriesGameFactory(AppComponent appComponentParam, CategoriesActivitySubcomponentImpl categoriesActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.categoriesActivitySubcomponent = categoriesActivitySubcomponentParam;
        }
    }

    /**
     * Each create yields a subcomponent with a new counter, under this CategoriesActivity.
     */
    private static final class CategoriesChooserFactory
        implements CategoryChooserFragmentInjector.Builder {

        private final AppComponent appComponent;

        private final CategoriesActivitySubcomponentImpl categoriesActivitySubcomponent;

        @Override
        public CategoryChooserFragmentInjector create(CategoryChooserFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new CategoriesChooserSubcomponent(appComponent, categoriesActivitySubcomponent, fragment);
        }

        private CategoriesChooserFactory(AppComponent appComponentParam, CategoriesActivitySubcomponentImpl categoriesActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.categoriesActivitySubcomponent = categoriesActivitySubcomponentParam;
        }
    }

    /**
     * Each create yields a subcomponent with its own counter.
     */
    private static final class CategoriesSelectPlayersFactory
        implements SelectPlayersFragmentInjector.Builder {

        private final AppComponent appComponent;

        private final CategoriesActivitySubcomponentImpl categoriesActivitySubcomponent;

        @Override
        public SelectPlayersFragmentInjector create(SelectPlayersFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new CategoriesSelectPlayersSubcomponent(appComponent, categoriesActivitySubcomponent, fragment);
        }

        private CategoriesSelectPlayersFactory(AppComponent appComponentParam, CategoriesActivitySubcomponentImpl categoriesActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.categoriesActivitySubcomponent = categoriesActivitySubcomponentParam;
        }
    }

    /**
     * Its MenuFragments share this CategoriesActivity's Presenter.
     */
    private static final class CategoriesMenuFactory
        implements MenuFragmentInjector.Builder {

        private final AppComponent appComponent;

        private final CategoriesActivitySubcomponentImpl categoriesActivitySubcomponent;

        @Override
        public MenuFragmentInjector create(MenuFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new CategoriesMenuSubcomponent(appComponent, categoriesActivitySubcomponent, fragment);
        }

        private CategoriesMenuFactory(AppComponent appComponentParam, CategoriesActivitySubcomponentImpl categoriesActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.categoriesActivitySubcomponent = categoriesActivitySubcomponentParam;
        }
    }

    /**
     * Injected Presenters get this CategoriesActivity's ShareController.
     */
    private static final class CategoriesPresenterFactory
        implements PresenterInjector.Builder {

        private final AppComponent appComponent;

        private final CategoriesActivitySubcomponentImpl categoriesActivitySubcomponent;

        @Override
        public PresenterInjector create(Presenter presenter) {
            Preconditions.checkNotNull(presenter);
            return new CategoriesPresenterSubcomponent(appComponent, categoriesActivitySubcomponent, presenter);
        }

        private CategoriesPresenterFactory(AppComponent appComponentParam, CategoriesActivitySubcomponentImpl categoriesActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.categoriesActivitySubcomponent = categoriesActivitySubcomponentParam;
        }
    }

    /**
     * Each create makes a stateless BottomSheetRate subcomponent.
     */
    private static final class CategoriesBottomSheetRateFactory
        implements BottomSheetRateInjector.Builder {

        private final AppComponent appComponent;

        private final CategoriesActivitySubcomponentImpl categoriesActivitySubcomponent;

        @Override
        public BottomSheetRateInjector create(BottomSheetRate dialog) {
            Preconditions.checkNotNull(dialog);
            return new CategoriesBottomSheetRateSubcomponent(appComponent, categoriesActivitySubcomponent, dialog);
        }

        private CategoriesBottomSheetRateFactory(AppComponent appComponentParam, CategoriesActivitySubcomponentImpl categoriesActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.categoriesActivitySubcomponent = categoriesActivitySubcomponentParam;
        }
    }

    /**
     * Root builder for CategoriesActivity. Each create makes a new subcomponent with its own
     * activity-scoped providers.
     */
    private static final class CategoriesSubcomponentFactory
        implements CategoriesActivityInjector.Builder {

        private final AppComponent appComponent;

        @Override
        public CategoriesActivityInjector create(CategoriesActivity activity) {
            // A null activity throws NullPointerException before construction.
            Preconditions.checkNotNull(activity);
            return new CategoriesActivitySubcomponentImpl(appComponent, activity);
        }

        private CategoriesSubcomponentFactory(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }
    }

    /**
     * Bound to one PlayersActivity subcomponent.
     */
    private static final class PlayersRequiredDialogFactory
        implements PremiumRequiredDialogInjector.Builder {

        private final AppComponent appComponent;

        private final PlayersActivitySubcomponent playersActivitySubcomponent;

        @Override
        public PremiumRequiredDialogInjector create(PremiumRequiredDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new PlayersRequiredDialogSubcomponent(appComponent, playersActivitySubcomponent, dialog);
        }

        private PlayersRequiredDialogFactory(AppComponent appComponentParam, PlayersActivitySubcomponent playersActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.playersActivitySubcomponent = playersActivitySubcomponentParam;
        }
    }

    /**
     * Bound to one PlayersActivity subcomponent; one new dialog subcomponent per create.
     */
    private static final class PlayersStartupDialogFactory
        implements PremiumStartupDialogInjector.Builder {

        private final AppComponent appComponent;

        private final PlayersActivitySubcomponent playersActivitySubcomponent;

        @Override
        public PremiumStartupDialogInjector create(PremiumStartupDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new PlayersStartupDialogSubcomponent(appComponent, playersActivitySubcomponent, dialog);
        }

        private PlayersStartupDialogFactory(AppComponent appComponentParam, PlayersActivitySubcomponent playersActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.playersActivitySubcomponent = playersActivitySubcomponentParam;
        }
    }

    /**
     * GameFragments created through it share this PlayersActivity's AdManager, ShareController and
     * PromptChecker.
     */
    private static final class PlayersGameFactory
        implements GameFragmentInjector.Builder {

        private final AppComponent appComponent;

        private final PlayersActivitySubcomponent playersActivitySubcomponent;

        @Override
        public GameFragmentInjector create(GameFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new PlayersGameSubcomponent(appComponent, playersActivitySubcomponent, fragment);
        }

        private PlayersGameFactory(AppComponent appComponentParam, PlayersActivitySubcomponent playersActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.playersActivitySubcomponent = playersActivitySubcomponentParam;
        }
    }

    /**
     * Each create yields a new counter, under this PlayersActivity.
     */
    private static final class PlayersChooserFactory
        implements CategoryChooserFragmentInjector.Builder {

        private final AppComponent appComponent;

        private final PlayersActivitySubcomponent playersActivitySubcomponent;

        @Override
        public CategoryChooserFragmentInjector create(CategoryChooserFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new PlayersChooserSubcomponent(appComponent, playersActivitySubcomponent, fragment);
        }

        private PlayersChooserFactory(AppComponent appComponentParam, PlayersActivitySubcomponent playersActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.playersActivitySubcomponent = playersActivitySubcomponentParam;
        }
    }

    /**
     * Each create yields its own counter.
     */
    private static final class PlayersSelectPlayersFactory
        implements SelectPlayersFragmentInjector.Builder {

        private final AppComponent appComponent;

        private final PlayersActivitySubcomponent playersActivitySubcomponent;

        @Override
        public SelectPlayersFragmentInjector create(SelectPlayersFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new PlayersSelectPlayersSubcomponent(appComponent, playersActivitySubcomponent, fragment);
        }

        private PlayersSelectPlayersFactory(AppComponent appComponentParam, PlayersActivitySubcomponent playersActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.playersActivitySubcomponent = playersActivitySubcomponentParam;
        }
    }

    /**
     * Its MenuFragments share this PlayersActivity's Presenter.
     */
    private static final class PlayersMenuFactory
        implements MenuFragmentInjector.Builder {

        private final AppComponent appComponent;

        private final PlayersActivitySubcomponent playersActivitySubcomponent;

        @Override
        public MenuFragmentInjector create(MenuFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new PlayersMenuSubcomponent(appComponent, playersActivitySubcomponent, fragment);
        }

        private PlayersMenuFactory(AppComponent appComponentParam, PlayersActivitySubcomponent playersActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.playersActivitySubcomponent = playersActivitySubcomponentParam;
        }
    }

    /**
     * Injected Presenters get this PlayersActivity's ShareController.
     */
    private static final class PlayersPresenterFactory
        implements PresenterInjector.Builder {

        private final AppComponent appComponent;

        private final PlayersActivitySubcomponent playersActivitySubcomponent;

        @Override
        public PresenterInjector create(Presenter presenter) {
            Preconditions.checkNotNull(presenter);
            return new PlayersPresenterSubcomponent(appComponent, playersActivitySubcomponent, presenter);
        }

        private PlayersPresenterFactory(AppComponent appComponentParam, PlayersActivitySubcomponent playersActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.playersActivitySubcomponent = playersActivitySubcomponentParam;
        }
    }

    /**
     * Each create makes a stateless subcomponent.
     */
    private static final class PlayersBottomSheetRateFactory
        implements BottomSheetRateInjector.Builder {

        private final AppComponent appComponent;

        private final PlayersActivitySubcomponent playersActivitySubcomponent;

        @Override
        public BottomSheetRateInjector create(BottomSheetRate dialog) {
            Preconditions.checkNotNull(dialog);
            return new PlayersBottomSheetRateSubcomponent(appComponent, playersActivitySubcomponent, dialog);
        }

        private PlayersBottomSheetRateFactory(AppComponent appComponentParam, PlayersActivitySubcomponent playersActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.playersActivitySubcomponent = playersActivitySubcomponentParam;
        }
    }

    /**
     * Root builder for PlayersActivity. Each create gives a new set of activity-scoped providers.
     */
    private static final class PlayersSubcomponentFactory
        implements PlayersActivityInjector.Builder {

        private final AppComponent appComponent;

        @Override
        public PlayersActivityInjector create(PlayersActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PlayersActivitySubcomponent(appComponent, activity);
        }

        private PlayersSubcomponentFactory(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }
    }

    /**
     * Root builder for GameSettingsActivity; a stateless subcomponent per create.
     */
    private static final class GameSettingsSubcomponentFactory
        implements GameSettingsActivityInjector.Builder {

        private final AppComponent appComponent;

        @Override
        public GameSettingsActivityInjector create(GameSettingsActivity activity) {
            Preconditions.checkNotNull(activity);
            return new GameSettingsActivitySubcomponent(appComponent, activity);
        }

        private GameSettingsSubcomponentFactory(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }
    }

    /**
     * Root builder for SettingsActivity; a stateless subcomponent per create.
     */
    private static final class SettingsSubcomponentFactory
        implements SettingsActivityInjector.Builder {

        private final AppComponent appComponent;

        @Override
        public SettingsActivityInjector create(SettingsActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SettingsActivitySubcomponent(appComponent, activity);
        }

        private SettingsSubcomponentFactory(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }
    }

    /**
     * Bound to one MainActivity subcomponent.
     */
    private static final class MainRequiredDialogBuilder
        implements PremiumRequiredDialogInjector.Builder {

        private final AppComponent appComponent;

        private final MainActivitySubcomponentImpl mainActivitySubcomponent;

        @Override
        public PremiumRequiredDialogInjector create(PremiumRequiredDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new MainRequiredDialogSubcomponent(appComponent, mainActivitySubcomponent, dialog);
        }

        private MainRequiredDialogBuilder(AppComponent appComponentParam, MainActivitySubcomponentImpl mainActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.mainActivitySubcomponent = mainActivitySubcomponentParam;
        }
    }

    /**
     * Bound to one MainActivity subcomponent; one new dialog subcomponent per create.
     */
    private static final class MainStartupDialogBuilder
        implements PremiumStartupDialogInjector.Builder {

        private final AppComponent appComponent;

        private final MainActivitySubcomponentImpl mainActivitySubcomponent;

        @Override
        public PremiumStartupDialogInjector create(PremiumStartupDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new MainStartupDialogSubcomponent(appComponent, mainActivitySubcomponent, dialog);
        }

        private MainStartupDialogBuilder(AppComponent appComponentParam, MainActivitySubcomponentImpl mainActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.mainActivitySubcomponent = mainActivitySubcomponentParam;
        }
    }

    /**
     * GameFragments created through it share this MainActivity's AdManager, ShareController and
     * PromptChecker.
     */
    private static final class MainGameBuilder
        implements GameFragmentInjector.Builder {

        private final AppComponent appComponent;

        private final MainActivitySubcomponentImpl mainActivitySubcomponent;

        @Override
        public GameFragmentInjector create(GameFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new MainGameSubcomponent(appComponent, mainActivitySubcomponent, fragment);
        }

        private MainGameBuilder(AppComponent appComponentParam, MainActivitySubcomponentImpl mainActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.mainActivitySubcomponent = mainActivitySubcomponentParam;
        }
    }

    /**
     * Each create yields a new counter, under this MainActivity.
     */
    private static final class MainChooserBuilder
        implements CategoryChooserFragmentInjector.Builder {

        private final AppComponent appComponent;

        private final MainActivitySubcomponentImpl mainActivitySubcomponent;

        @Override
        public CategoryChooserFragmentInjector create(CategoryChooserFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new MainChooserSubcomponent(appComponent, mainActivitySubcomponent, fragment);
        }

        private MainChooserBuilder(AppComponent appComponentParam, MainActivitySubcomponentImpl mainActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.mainActivitySubcomponent = mainActivitySubcomponentParam;
        }
    }

    /**
     * Each create yields its own counter.
     */
    private static final class MainSelectPlayersBuilder
        implements SelectPlayersFragmentInjector.Builder {

        private final AppComponent appComponent;

        private final MainActivitySubcomponentImpl mainActivitySubcomponent;

        @Override
        public SelectPlayersFragmentInjector create(SelectPlayersFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new MainSelectPlayersSubcomponent(appComponent, mainActivitySubcomponent, fragment);
        }

        private MainSelectPlayersBuilder(AppComponent appComponentParam, MainActivitySubcomponentImpl mainActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.mainActivitySubcomponent = mainActivitySubcomponentParam;
        }
    }

    /**
     * Its MenuFragments share this MainActivity's Presenter.
     */
    private static final class MainMenuBuilder
        implements MenuFragmentInjector.Builder {

        private final AppComponent appComponent;

        private final MainActivitySubcomponentImpl mainActivitySubcomponent;

        @Override
        public MenuFragmentInjector create(MenuFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new MainMenuSubcomponent(appComponent, mainActivitySubcomponent, fragment);
        }

        private MainMenuBuilder(AppComponent appComponentParam, MainActivitySubcomponentImpl mainActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.mainActivitySubcomponent = mainActivitySubcomponentParam;
        }
    }

    /**
     * Injected Presenters get this MainActivity's ShareController.
     */
    private static final class MainPresenterBuilder
        implements PresenterInjector.Builder {

        private final AppComponent appComponent;

        private final MainActivitySubcomponentImpl mainActivitySubcomponent;

        @Override
        public PresenterInjector create(Presenter presenter) {
            Preconditions.checkNotNull(presenter);
            return new MainPresenterSubcomponent(appComponent, mainActivitySubcomponent, presenter);
        }

        private MainPresenterBuilder(AppComponent appComponentParam, MainActivitySubcomponentImpl mainActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.mainActivitySubcomponent = mainActivitySubcomponentParam;
        }
    }

    /**
     * Each create makes a stateless subcomponent.
     */
    private static final class MainBottomSheetRateBuilder
        implements BottomSheetRateInjector.Builder {

        private final AppComponent appComponent;

        private final MainActivitySubcomponentImpl mainActivitySubcomponent;

        @Override
        public BottomSheetRateInjector create(BottomSheetRate dialog) {
            Preconditions.checkNotNull(dialog);
            return new MainBottomSheetRateSubcomponent(appComponent, mainActivitySubcomponent, dialog);
        }

        private MainBottomSheetRateBuilder(AppComponent appComponentParam, MainActivitySubcomponentImpl mainActivitySubcomponentParam) {
            this.appComponent = appComponentParam;
            this.mainActivitySubcomponent = mainActivitySubcomponentParam;
        }
    }

    /**
     * Root builder for MainActivity. Each create gives a new subcomponent, and with it a new
     * BottomSheetRate, ShareController, AdManager, Presenter, PromptChecker and lifecycle
     * provider.
     */
    private static final class MainActivitySubcomponentFactory
        implements MainActivityInjector.Builder {

        private final AppComponent appComponent;

        @Override
        public MainActivityInjector create(MainActivity activity) {
            // A null activity throws NullPointerException before any provider is built.
            Preconditions.checkNotNull(activity);
            return new MainActivitySubcomponentImpl(appComponent, activity);
        }

        private MainActivitySubcomponentFactory(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }
    }
}
