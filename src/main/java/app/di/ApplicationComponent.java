/*
 * Builds the app's Dagger Hilt dependency graph: a root ApplicationComponent holds three shared
 * singletons and creates repositories on request, and nested classes form the retained, activity,
 * fragment and view model scopes beneath it. Control runs top down. Builder creates the root. Its
 * retainedComponentBuilder yields an ActivityRetainedCImpl, which builds ActivityCImpl, which in
 * turn builds FragmentCImpl and hands a ViewModelCBuilder to the view model factory. Every lower
 * scope keeps a reference to the root and reads its DoubleCheck providers, so PrefsManager,
 * PreferenceStore and CompositeDisposable are shared app-wide, while repositories and view models
 * are created fresh on each request. Integer ids tie each SwitchingProvider to a switch case, and
 * class-name strings tie the factory's name set to the view model provider map.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.i2i.itanker.activity.MainActivity;
import com.i2i.itanker.activity.MyApplication;
import com.i2i.itanker.database.AppDatabase;
import com.i2i.itanker.fragment.AdminFragment;
import com.i2i.itanker.fragment.HomeFragment;
import com.i2i.itanker.fragment.LoginFragment;
import com.i2i.itanker.fragment.ReportFragment;
import com.i2i.itanker.fragment.ReprintFragment;
import com.i2i.itanker.fragment.SetLogoFragment;
import com.i2i.itanker.fragment.SplashFragment;
import com.i2i.itanker.fragment.TankerCreateFragment;
import com.i2i.itanker.fragment.TankerEntryFragment;
import com.i2i.itanker.fragment.TankerInListFragment;
import com.i2i.itanker.fragment.TankerListFragment;
import com.i2i.itanker.receiver.SyncReceiver;
import com.i2i.itanker.viewmodel.AdminViewModel;
import com.i2i.itanker.viewmodel.HomeViewModel;
import com.i2i.itanker.viewmodel.LoginViewModel;
import com.i2i.itanker.viewmodel.ReportViewModel;
import com.i2i.itanker.viewmodel.ReprintListViewModel;
import com.i2i.itanker.viewmodel.SetLogoViewModel;
import com.i2i.itanker.viewmodel.TankerCreateViewModel;
import com.i2i.itanker.viewmodel.TankerEntryViewModel;
import com.i2i.itanker.viewmodel.TankerInListViewModel;
import com.i2i.itanker.viewmodel.TankerListViewModel;

import app.db.dao.BuildingDao;
import app.db.dao.ReprintDao;
import app.db.dao.TankerDao;
import app.db.dao.TankerInOutDao;
import app.db.dao.UserDao;
import app.bluetooth.PreferenceStore;
import app.bluetooth.PrefsManager;

import app.config.ApplicationModule;
import app.data.DatabaseModule;
import repository.BuildingRepository;
import repository.ReprintRepository;
import repository.TankerInOutRepository;
import repository.TankerRepository;
import repository.UserRepository;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

/** Dependency graph of the application and of its retained, activity, fragment and view model scopes. */
public final class ApplicationComponent extends ApplicationComponentBase {
  /**
   * Self reference handed to the builders created here, so every nested scope points back to this
   * same root instance.
   */
  public final ApplicationComponent applicationComponent = this;

  /**
   * Source of the database bindings; it is checked for null before every DAO lookup, and build()
   * supplies a default when none is set.
   */
  public final DatabaseModule databaseModule;

  /**
   * Holds the application context; the database and both preference classes all read their context
   * through this module.
   */
  public final ApplicationContextModule contextModule;

  /**
   * Supplies the shared CompositeDisposable; only case 2 of SwitchingProvider reads it.
   */
  public final ApplicationModule applicationModule;

  /**
   * Creates one PrefsManager on first get() and returns it afterwards; SyncReceiver, HomeFragment
   * and the Login and TankerList view models all share it.
   */
  public Provider<PrefsManager> prefsManagerProvider;

  /**
   * PreferenceStore shared by all ten view models in this file and by SplashFragment.
   */
  public Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * One CompositeDisposable is shared by the Login, TankerCreate and TankerList view models and by
   * SplashFragment, so disposing it from any holder affects what the others added to it.
   */
  public Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Each app-wide binding is wrapped in a DoubleCheck, so every get() in this component returns
   * one shared instance. The instanceof test stops a provider from being wrapped twice. Ids 0 to 2
   * must match the cases in SwitchingProvider.get.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public ApplicationComponent(ApplicationModule applicationModule, ApplicationContextModule contextModule,
      DatabaseModule databaseModule, ApplicationComponentToken token) {

    // The modules are stored before the providers are created; the providers only read them later,
    // inside get().
    this.databaseModule = databaseModule;
    this.contextModule = contextModule;
    this.applicationModule = applicationModule;
    Provider prefsManager = new SwitchingProvider<>(this, 0);
    this.prefsManagerProvider = !(prefsManager instanceof DoubleCheck) ? DoubleCheck.provider(prefsManager) : prefsManager;
    Provider preferenceStore = new SwitchingProvider<>(this, 1);
    this.preferenceStoreProvider = !(preferenceStore instanceof DoubleCheck) ? DoubleCheck.provider(preferenceStore) : preferenceStore;
    Provider compositeDisposable = new SwitchingProvider<>(this, 2);
    this.compositeDisposableProvider = !(compositeDisposable instanceof DoubleCheck) ? DoubleCheck.provider(compositeDisposable) : compositeDisposable;

  }

  /**
   * Builds a new BuildingRepository on every call, over the DAO of the database from
   * provideDatabase; nothing here caches the repository, so two callers get distinct instances.
   */
  public static BuildingRepository buildingRepository(ApplicationComponent component) {
    DatabaseModule module = component.databaseModule;
    AppDatabase database = component.provideDatabase();
    // Throws NullPointerException when the component holds no DatabaseModule.
    Objects.requireNonNull(module);
    // Kotlin runtime null check: a null database throws here rather than later inside the DAO
    // call.
    Intrinsics.checkNotNullParameter(database, "database");
    BuildingDao buildingDao = database.buildingDao();
    // A null DAO fails here with the message given, so no repository is ever built around null.
    Objects.requireNonNull(buildingDao, "Cannot return null from a non-@Nullable @Provides method");
    Intrinsics.checkNotNullParameter(buildingDao, "buildingDao");
    return new BuildingRepository(buildingDao);
  }

  /**
   * Same steps as buildingRepository, applied to the reprint DAO; each call returns a new
   * ReprintRepository.
   */
  public static ReprintRepository reprintRepository(ApplicationComponent component) {
    DatabaseModule module = component.databaseModule;
    AppDatabase database = component.provideDatabase();
    Objects.requireNonNull(module);
    Intrinsics.checkNotNullParameter(database, "database");
    ReprintDao reprintDao = database.reprintDao();
    Objects.requireNonNull(reprintDao, "Cannot return null from a non-@Nullable @Provides method");
    Intrinsics.checkNotNullParameter(reprintDao, "reprintDao");
    return new ReprintRepository(reprintDao);
  }

  /**
   * Same steps again for the tanker DAO; the Login, TankerCreate and TankerList view models each
   * receive their own TankerRepository from here.
   */
  public static TankerRepository tankerRepository(ApplicationComponent component) {
    DatabaseModule module = component.databaseModule;
    AppDatabase database = component.provideDatabase();
    Objects.requireNonNull(module);
    Intrinsics.checkNotNullParameter(database, "database");
    TankerDao tankerDao = database.tankerDao();
    Objects.requireNonNull(tankerDao, "Cannot return null from a non-@Nullable @Provides method");
    Intrinsics.checkNotNullParameter(tankerDao, "tankerDao");
    return new TankerRepository(tankerDao);
  }

  @Override
  public void injectSyncReceiver(SyncReceiver syncReceiver) {
    // SyncReceiver gets a new TankerInOutRepository on each injection but the app-wide
    // PrefsManager on the next line.
    syncReceiver.inOutRepo = tankerInOutRepository();
    syncReceiver.prefsManager = prefsManagerProvider.get();
  }

  /**
   * Runs once for each repository built, so creating one LoginViewModel calls it four times;
   * whether those calls return the same database object is decided by
   * AppDatabase.Companion.getInstance, since this method keeps no cache of its own.
   */
  public final AppDatabase provideDatabase() {
    DatabaseModule module = databaseModule;
    // The context stored in the context module, which InjectableApplication fills with the
    // application itself.
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
    Objects.requireNonNull(module);
    Intrinsics.checkNotNullParameter(context, "context");
    return AppDatabase.Companion.getInstance(context);
  }

  /**
   * Instance-method twin of the static repository builders; HomeViewModel, TankerEntryViewModel,
   * TankerInListViewModel and SyncReceiver each get a new TankerInOutRepository from it.
   */
  public final TankerInOutRepository tankerInOutRepository() {
    DatabaseModule module = databaseModule;
    AppDatabase database = provideDatabase();
    Objects.requireNonNull(module);
    Intrinsics.checkNotNullParameter(database, "database");
    TankerInOutDao tankerInOutDao = database.tankerInOutDao();
    Objects.requireNonNull(tankerInOutDao, "Cannot return null from a non-@Nullable @Provides method");
    Objects.requireNonNull(module);
    Intrinsics.checkNotNullParameter(tankerInOutDao, "tankerInOutDao");
    return new TankerInOutRepository(tankerInOutDao);
  }

  /**
   * Entry point used by InjectableApplication; contextModule must be set on the returned builder
   * before build().
   */
  public static Builder builder() {
    return new Builder(null);
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // The empty set means this component adds no value to the fragment getContext fix flag.
    return Collections.emptySet();
  }

  /**
   * No members of MyApplication are set, so the call from InjectableApplication.onCreate has no
   * effect beyond its cast.
   */
  @Override
  public void injectApplication(MyApplication myApplication) {
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder, and each of its build() calls returns a new retained
    // component with its own lifecycle.
    return new ActivityRetainedCBuilder(applicationComponent, null);
  }

  /** Creates the application-wide binding selected by {@code id}. */
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * The component whose modules the cases read.
     */
    public final ApplicationComponent applicationComponent;

    /**
     * Selects the switch case; it is fixed at construction, so one provider always builds the same
     * binding.
     */
    public final int id;

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each get() constructs a new object, and reuse comes only from the DoubleCheck wrapper
      // added in the constructor. For example, id 1 reaches case 1 and builds a PreferenceStore on
      // the application context.
      switch (id) {
        case 0: // app.bluetooth.PrefsManager 
        return (T) new PrefsManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.contextModule));

        case 1: // app.bluetooth.PreferenceStore 
        return (T) new PreferenceStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.contextModule));

        case 2: // io.reactivex.disposables.CompositeDisposable 
        // The shared CompositeDisposable comes from the ApplicationModule; this fails fast if the
        // component has none.
        Objects.requireNonNull(applicationComponent.applicationModule);
        return (T) applicationComponent.applicationModule.provideCompositeDisposable();

        // Any id outside 0 to 2 fails loudly here instead of returning null.
        default: throw new AssertionError(id);
      }
    }

    public SwitchingProvider(ApplicationComponent applicationComponent, int id) {
      this.applicationComponent = applicationComponent;
      this.id = id;
    }
  }

  /**
   * Scope between the application and an activity; it owns one ActivityRetainedLifecycle and is
   * passed to every activity and view model component it creates.
   */
  public static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final ApplicationComponent applicationComponent;

    /**
     * A raw type wrapped in DoubleCheck by the constructor, so each retained component has exactly
     * one Lifecycle object.
     */
    @SuppressWarnings("rawtypes")
    public Provider provideActivityRetainedLifecycleProvider;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ActivityRetainedCImpl(ApplicationComponent applicationComponent,
        RetainedComponentToken token) {

      this.applicationComponent = applicationComponent;
      Provider lifecycle = new SwitchingProvider<>(applicationComponent, this, 0);
      this.provideActivityRetainedLifecycleProvider = !(lifecycle instanceof DoubleCheck) ? DoubleCheck.provider(lifecycle) : lifecycle;

    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Activity components built here share this retained component and, through it, the same
      // root.
      return new ActivityCBuilder(applicationComponent, activityRetainedCImpl, null);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because the provider is raw; it always holds the object made by this
      // class's SwitchingProvider.
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Every get() creates a new ActivityRetainedComponentManager.Lifecycle. Only the DoubleCheck
     * around it makes it one per scope.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
      }

      public SwitchingProvider(ApplicationComponent applicationComponent,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
      }
    }
  }

  /**
   * One instance per view model creation, built by ViewModelCBuilder around that creation's
   * SavedStateHandle; its providers are not wrapped in DoubleCheck, so each get() builds a new
   * view model.
   */
  public static final class ViewModelCImpl extends ViewModelComponentBase {
    public final ViewModelCImpl viewModelCImpl = this;

    public final ApplicationComponent applicationComponent;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The handle given to ViewModelCBuilder; only ReprintListViewModel and TankerEntryViewModel
     * receive it.
     */
    public final SavedStateHandle savedStateHandle;

    public Provider<AdminViewModel> adminViewModelProvider;

    public Provider<HomeViewModel> homeViewModelProvider;

    public Provider<LoginViewModel> loginViewModelProvider;

    public Provider<ReportViewModel> reportViewModelProvider;

    public Provider<ReprintListViewModel> reprintListViewModelProvider;

    public Provider<SetLogoViewModel> setLogoViewModelProvider;

    public Provider<TankerCreateViewModel> tankerCreateViewModelProvider;

    public Provider<TankerEntryViewModel> tankerEntryViewModelProvider;

    public Provider<TankerInListViewModel> tankerInListViewModelProvider;

    public Provider<TankerListViewModel> tankerListViewModelProvider;

    public ViewModelCImpl(ApplicationComponent applicationComponent,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelComponentToken token) {

      this.applicationComponent = applicationComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // Ids 0 to 9 here must match the case labels in SwitchingProvider.get; a mismatch would
      // return the wrong view model type, and the unchecked cast would then fail at the caller
      // rather than here.
      this.adminViewModelProvider = new SwitchingProvider<AdminViewModel>(applicationComponent, activityRetainedCImpl, viewModelCImpl, 0);
      this.homeViewModelProvider = new SwitchingProvider<HomeViewModel>(applicationComponent, activityRetainedCImpl, viewModelCImpl, 1);
      this.loginViewModelProvider = new SwitchingProvider<LoginViewModel>(applicationComponent, activityRetainedCImpl, viewModelCImpl, 2);
      this.reportViewModelProvider = new SwitchingProvider<ReportViewModel>(applicationComponent, activityRetainedCImpl, viewModelCImpl, 3);
      this.reprintListViewModelProvider = new SwitchingProvider<ReprintListViewModel>(applicationComponent, activityRetainedCImpl, viewModelCImpl, 4);
      this.setLogoViewModelProvider = new SwitchingProvider<SetLogoViewModel>(applicationComponent, activityRetainedCImpl, viewModelCImpl, 5);
      this.tankerCreateViewModelProvider = new SwitchingProvider<TankerCreateViewModel>(applicationComponent, activityRetainedCImpl, viewModelCImpl, 6);
      this.tankerEntryViewModelProvider = new SwitchingProvider<TankerEntryViewModel>(applicationComponent, activityRetainedCImpl, viewModelCImpl, 7);
      this.tankerInListViewModelProvider = new SwitchingProvider<TankerInListViewModel>(applicationComponent, activityRetainedCImpl, viewModelCImpl, 8);
      this.tankerListViewModelProvider = new SwitchingProvider<TankerListViewModel>(applicationComponent, activityRetainedCImpl, viewModelCImpl, 9);

    }

    /**
     * Keys are fully qualified class names. They must stay in step with the name set built in
     * ActivityCImpl.getHiltInternalFactoryFactory, or a view model listed there will find no provider.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The capacity of 10 matches the ten entries that follow.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
      mapBuilder.put("com.i2i.itanker.viewmodel.AdminViewModel", adminViewModelProvider);
      mapBuilder.put("com.i2i.itanker.viewmodel.HomeViewModel", homeViewModelProvider);
      mapBuilder.put("com.i2i.itanker.viewmodel.LoginViewModel", loginViewModelProvider);
      mapBuilder.put("com.i2i.itanker.viewmodel.ReportViewModel", reportViewModelProvider);
      mapBuilder.put("com.i2i.itanker.viewmodel.ReprintListViewModel", reprintListViewModelProvider);
      mapBuilder.put("com.i2i.itanker.viewmodel.SetLogoViewModel", setLogoViewModelProvider);
      mapBuilder.put("com.i2i.itanker.viewmodel.TankerCreateViewModel", tankerCreateViewModelProvider);
      mapBuilder.put("com.i2i.itanker.viewmodel.TankerEntryViewModel", tankerEntryViewModelProvider);
      mapBuilder.put("com.i2i.itanker.viewmodel.TankerInListViewModel", tankerInListViewModelProvider);
      mapBuilder.put("com.i2i.itanker.viewmodel.TankerListViewModel", tankerListViewModelProvider);
      return mapBuilder.build();
    }

    /** Creates the view model selected by {@code id}. */
    @SuppressWarnings("unchecked")
    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * The owning view model component; every case reaches the shared singletons and modules
       * through its applicationComponent field.
       */
      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      @Override
      public T get() {
        // Dependencies are resolved afresh on each call: shared providers return the app-wide
        // instance, while every repository is newly built. For example, id 3 yields a
        // ReportViewModel with the shared PreferenceStore and a new ReprintRepository.
        switch (id) {
          case 0: // com.i2i.itanker.viewmodel.AdminViewModel 
          {
            PreferenceStore preferenceStore = viewModelCImpl.applicationComponent.preferenceStoreProvider.get();
            return (T) new AdminViewModel(preferenceStore);
          }

          case 1: // com.i2i.itanker.viewmodel.HomeViewModel 
          {
            ViewModelCImpl owner = viewModelCImpl;
            PreferenceStore preferenceStore = owner.applicationComponent.preferenceStoreProvider.get();
            TankerInOutRepository tankerInOutRepository = owner.applicationComponent.tankerInOutRepository();
            // HomeViewModel pairs the shared PreferenceStore with a new TankerInOutRepository.
            return (T) new HomeViewModel(preferenceStore, tankerInOutRepository);
          }

          case 2: // com.i2i.itanker.viewmodel.LoginViewModel 
          {
            // LoginViewModel needs the most: three shared singletons and four new repositories, of
            // which the UserRepository is built inline below.
            ViewModelCImpl owner = viewModelCImpl;
            PreferenceStore preferenceStore = owner.applicationComponent.preferenceStoreProvider.get();
            PrefsManager prefsManager = owner.applicationComponent.prefsManagerProvider.get();
            CompositeDisposable compositeDisposable = owner.applicationComponent.compositeDisposableProvider.get();
            ApplicationComponent component = owner.applicationComponent;
            DatabaseModule module = component.databaseModule;
            AppDatabase database = component.provideDatabase();
            Objects.requireNonNull(module);
            Intrinsics.checkNotNullParameter(database, "database");
            // The user DAO goes through the same null checks as in buildingRepository.
            UserDao userDao = database.userDao();
            Objects.requireNonNull(userDao, "Cannot return null from a non-@Nullable @Provides method");
            Intrinsics.checkNotNullParameter(userDao, "userDao");
            UserRepository userRepository = new UserRepository(userDao);
            BuildingRepository buildingRepository = ApplicationComponent.buildingRepository(owner.applicationComponent);
            TankerRepository tankerRepository = ApplicationComponent.tankerRepository(owner.applicationComponent);
            ReprintRepository reprintRepository = ApplicationComponent.reprintRepository(owner.applicationComponent);
            return (T) new LoginViewModel(preferenceStore, prefsManager, compositeDisposable, userRepository, buildingRepository, tankerRepository, reprintRepository);
          }

          case 3: // com.i2i.itanker.viewmodel.ReportViewModel 
          {
            ViewModelCImpl owner = viewModelCImpl;
            PreferenceStore preferenceStore = owner.applicationComponent.preferenceStoreProvider.get();
            ReprintRepository reprintRepository = ApplicationComponent.reprintRepository(owner.applicationComponent);
            return (T) new ReportViewModel(preferenceStore, reprintRepository);
          }

          case 4: // com.i2i.itanker.viewmodel.ReprintListViewModel 
          {
            ViewModelCImpl owner = viewModelCImpl;
            PreferenceStore preferenceStore = owner.applicationComponent.preferenceStoreProvider.get();
            ReprintRepository reprintRepository = ApplicationComponent.reprintRepository(owner.applicationComponent);
            // This is the handle given to this view model component's builder, not one shared
            // across view models.
            SavedStateHandle savedStateHandle = owner.savedStateHandle;
            return (T) new ReprintListViewModel(preferenceStore, reprintRepository, savedStateHandle);
          }

          case 5: // com.i2i.itanker.viewmodel.SetLogoViewModel 
          {
            PreferenceStore preferenceStore = viewModelCImpl.applicationComponent.preferenceStoreProvider.get();
            return (T) new SetLogoViewModel(preferenceStore);
          }

          case 6: // com.i2i.itanker.viewmodel.TankerCreateViewModel 
          {
            ViewModelCImpl owner = viewModelCImpl;
            PreferenceStore preferenceStore = owner.applicationComponent.preferenceStoreProvider.get();
            CompositeDisposable compositeDisposable = owner.applicationComponent.compositeDisposableProvider.get();
            TankerRepository tankerRepository = ApplicationComponent.tankerRepository(owner.applicationComponent);
            // TankerCreateViewModel receives the same CompositeDisposable instance as
            // LoginViewModel and TankerListViewModel.
            return (T) new TankerCreateViewModel(preferenceStore, compositeDisposable, tankerRepository);
          }

          case 7: // com.i2i.itanker.viewmodel.TankerEntryViewModel 
          {
            ViewModelCImpl owner = viewModelCImpl;
            PreferenceStore preferenceStore = owner.applicationComponent.preferenceStoreProvider.get();
            // Again the handle of this view model component only.
            SavedStateHandle savedStateHandle = owner.savedStateHandle;
            BuildingRepository buildingRepository = ApplicationComponent.buildingRepository(owner.applicationComponent);
            TankerInOutRepository tankerInOutRepository = owner.applicationComponent.tankerInOutRepository();
            ReprintRepository reprintRepository = ApplicationComponent.reprintRepository(owner.applicationComponent);
            return (T) new TankerEntryViewModel(preferenceStore, savedStateHandle, buildingRepository, tankerInOutRepository, reprintRepository);
          }

          case 8: // com.i2i.itanker.viewmodel.TankerInListViewModel 
          {
            ViewModelCImpl owner = viewModelCImpl;
            PreferenceStore preferenceStore = owner.applicationComponent.preferenceStoreProvider.get();
            TankerInOutRepository tankerInOutRepository = owner.applicationComponent.tankerInOutRepository();
            return (T) new TankerInListViewModel(preferenceStore, tankerInOutRepository);
          }

          case 9: // com.i2i.itanker.viewmodel.TankerListViewModel 
          {
            ViewModelCImpl owner = viewModelCImpl;
            PreferenceStore preferenceStore = owner.applicationComponent.preferenceStoreProvider.get();
            CompositeDisposable compositeDisposable = owner.applicationComponent.compositeDisposableProvider.get();
            TankerRepository tankerRepository = ApplicationComponent.tankerRepository(owner.applicationComponent);
            PrefsManager prefsManager = owner.applicationComponent.prefsManagerProvider.get();
            // TankerListViewModel takes both the shared PrefsManager and the shared
            // CompositeDisposable, plus a new TankerRepository.
            return (T) new TankerListViewModel(preferenceStore, compositeDisposable, tankerRepository, prefsManager);
          }

          // Unknown ids fail here; the valid range is 0 to 9, as assigned in the ViewModelCImpl
          // constructor.
          default: throw new AssertionError(id);
        }
      }

      public SwitchingProvider(ApplicationComponent applicationComponent,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        // Every dependency is reached through viewModelCImpl, so only it and the id are kept.
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }
    }
  }

  /**
   * Per-activity component; it holds references to the root and retained components and hands out
   * fragment builders and the view model factory.
   */
  public static final class ActivityCImpl extends ActivityComponentBase {
    public final ActivityCImpl activityCImpl = this;

    public final ApplicationComponent applicationComponent;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCImpl(ApplicationComponent applicationComponent,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {

      this.applicationComponent = applicationComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;

    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Resolves the Application from the stored context; a null result fails with the message
      // given instead of producing a factory without an application.
      Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.contextModule));
      Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
      // These names are the view models the factory builds through Hilt; each must also be a key
      // in ViewModelCImpl.getHiltViewModelMap.
      ArrayList list = new ArrayList<>(10);
      list.add("com.i2i.itanker.viewmodel.AdminViewModel");
      list.add("com.i2i.itanker.viewmodel.HomeViewModel");
      list.add("com.i2i.itanker.viewmodel.LoginViewModel");
      list.add("com.i2i.itanker.viewmodel.ReportViewModel");
      list.add("com.i2i.itanker.viewmodel.ReprintListViewModel");
      list.add("com.i2i.itanker.viewmodel.SetLogoViewModel");
      list.add("com.i2i.itanker.viewmodel.TankerCreateViewModel");
      list.add("com.i2i.itanker.viewmodel.TankerEntryViewModel");
      list.add("com.i2i.itanker.viewmodel.TankerInListViewModel");
      list.add("com.i2i.itanker.viewmodel.TankerListViewModel");
      // Picks an immutable set by size: with the ten names above, size is 10, so the third branch
      // copies them into an unmodifiable HashSet.
      Set set = list.isEmpty() ? Collections.emptySet()
          : list.size() == 1 ? Collections.singleton(list.get(0))
          : Collections.unmodifiableSet(new HashSet<>(list));
      // A new builder per call, bound to this activity's retained component, so every view model
      // component made through the factory sits under that same retained scope.
      ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(applicationComponent, activityRetainedCImpl, null);
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, set, viewModelCBuilder);
    }

    /**
     * MainActivity has no members set here; InjectableActivity's context listener still calls this
     * once per activity.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment components built here reach the shared singletons through applicationComponent
      // and the view model factory through this activity component.
      return new FragmentCBuilder(applicationComponent, activityRetainedCImpl, activityCImpl, null);
    }
  }

  /**
   * Per-fragment component; only SplashFragment and HomeFragment get fields set, and the other
   * inject methods leave their fragment unchanged.
   */
  public static final class FragmentCImpl extends FragmentComponentBase {
    public final ApplicationComponent applicationComponent;

    public final ActivityCImpl activityCImpl;

    public FragmentCImpl(ApplicationComponent applicationComponent,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragmentParam) {

      this.applicationComponent = applicationComponent;
      this.activityCImpl = activityCImpl;

    }

    /**
     * SplashFragment receives the same PreferenceStore and CompositeDisposable instances as the rest of
     * the app.
     */
    @Override
    public void injectSplashFragment(SplashFragment splashFragment) {
      splashFragment.session = applicationComponent.preferenceStoreProvider.get();
      splashFragment.disposable = applicationComponent.compositeDisposableProvider.get();
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
      // HomeFragment's networkUtils field receives the shared PrefsManager, the same instance
      // SyncReceiver gets.
      homeFragment.networkUtils = applicationComponent.prefsManagerProvider.get();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating to the activity gives fragment view models the same name set and retained
      // component as the activity's.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectReprintFragment(ReprintFragment reprintFragment) {
    }

    @Override
    public void injectAdminFragment(AdminFragment adminFragment) {
    }

    @Override
    public void injectTankerEntryFragment(TankerEntryFragment tankerEntryFragment) {
    }

    @Override
    public void injectSetLogoFragment(SetLogoFragment setLogoFragment) {
    }

    @Override
    public void injectTankerListFragment(TankerListFragment tankerListFragment) {
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
    }

    @Override
    public void injectTankerInListFragment(TankerInListFragment tankerInListFragment) {
    }

    @Override
    public void injectReportFragment(ReportFragment reportFragment) {
    }

    @Override
    public void injectTankerCreateFragment(TankerCreateFragment tankerCreateFragment) {
    }
  }

  /**
   * Collects the one required input, a SavedStateHandle, before a view model component can be
   * built.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    /**
     * Stays mutable until build(); the last handle set is the one used.
     */
    public SavedStateHandle savedStateHandle;

    public final ApplicationComponent applicationComponent;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCBuilder(ApplicationComponent applicationComponent,
        ActivityRetainedCImpl activityRetainedCImpl, ViewModelBuilderToken token) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle is rejected at once, so one passed in explicitly never reaches build().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /** Each call builds a new view-model component around the handle last set. */
    @Override
    public ViewModelCImpl build() {
      // Fails when savedStateHandle() was never called, naming SavedStateHandle in the error.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(applicationComponent, activityRetainedCImpl, savedStateHandle, null);
    }
  }

  /**
   * Same pattern for fragments: fragment() must be given a non-null fragment before build().
   */
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    public Fragment fragment;

    public final ApplicationComponent applicationComponent;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public FragmentCBuilder(ApplicationComponent applicationComponent,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentBuilderToken token) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentCImpl build() {
      // Fails when fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(applicationComponent, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Same pattern for activities: activity() must be given a non-null activity before build().
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public Activity activity;

    public final ApplicationComponent applicationComponent;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCBuilder(ApplicationComponent applicationComponent,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityBuilderToken token) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityCImpl build() {
      // Fails when activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(applicationComponent, activityRetainedCImpl, activity);
    }
  }

  /**
   * Needs no input; each build() returns a new retained component over the same root.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final ApplicationComponent applicationComponent;

    public ActivityRetainedCBuilder(ApplicationComponent applicationComponent,
        RetainedBuilderToken token) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ActivityRetainedCImpl build() {
      return new ActivityRetainedCImpl(applicationComponent, null);
    }
  }

  /**
   * Collects the three modules; only contextModule is required, and the other two fall back to
   * defaults in build().
   */
  public static final class Builder {
    public ApplicationModule applicationModule;

    public ApplicationContextModule contextModule;

    public DatabaseModule databaseModule;

    public Builder(ComponentBuilderToken token) {
    }

    /**
     * Stores the module as given; a null value is not rejected here, but build() then fails.
     */
    public Builder contextModule(ApplicationContextModule contextModule) {
      this.contextModule = contextModule;
      return this;
    }

    /**
     * Fills defaults for the missing modules, checks the required one, then creates a new
     * ApplicationComponent on each call.
     */
    public ApplicationComponentBase build() {
      if (applicationModule == null) {
        // Default module built with the argument shown, used only when no module was assigned.
        this.applicationModule = new ApplicationModule(4);
      }
      // Throws when contextModule was never set, since every context-based binding depends on it.
      Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule(2);
      }
      return new ApplicationComponent(applicationModule, contextModule, databaseModule, null);
    }
  }
}
