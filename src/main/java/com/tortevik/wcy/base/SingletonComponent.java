/*
 * Builds a tree of Dagger Hilt components for the application and produces view models from it. A
 * SingletonComponent, built by SingletonComponentBuilder around an ApplicationContextModule, hands
 * itself to service and activity-retained builders. Each ActivityRetainedComponent then creates
 * activity and view model builders, and each activity component creates fragment builders. View
 * model requests go through ActivityComponent.getHiltInternalFactoryFactory, which joins the
 * application, a six-entry key set and a fresh ViewModelComponentBuilder. The resulting
 * ViewModelComponent maps class names to providers that build an API, data source, repository and
 * view model on each get. Every builder that takes an argument requires it to be set before build,
 * and the shared mutable state is the retained lifecycle and the cached view model providers.
 */
package com.tortevik.wcy.base;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import clockinkeys.ClockinViewModelKeys;
import clockinkeys.CompanyClockinViewModelKeys;

import clockinnetwork.ClockinApiModule;
import clockinnetwork.CompanyClockinApiModule;

import app.clockin.api.ClockinPlanApi;
import app.clockin.api.CompanyManageApi;

import clockin.api.ClockinManageApi;

import cluekeys.ClueViewModelKeys;

import cluenetwork.ClueApiModule;

import app.clue.repository.ClueRepository;

import app.clue.api.ClueApiRepository;
import cluesource.ClueDataSourceFactory;
import cluesource.ClueDataSourceInjector;

import components.ActivityComponentBase;
import components.ActivityRetainedComponentBase;
import components.FragmentComponentBase;
import components.ServiceComponentBase;
import components.SingletonComponentBase;
import components.ViewModelComponentBase;

import com.tortevik.module_clockin.data.vmodel.ClockinViewModel;
import com.tortevik.module_clockin.data.vmodel.CompanyClockinViewModel;
import com.tortevik.module_clockin.service.UploadLocationJobService;
import com.tortevik.module_clockin.ui.client.ClientPlanRouteDetailActivity;
import com.tortevik.module_clockin.ui.client.CreateClockinSplanActivity;
import com.tortevik.module_clockin.ui.client.CreateClockinSplanSelectClientActivity;
import com.tortevik.module_clockin.ui.client.EmployeeClockinSplanActivity;
import com.tortevik.module_clockin.ui.server.CompanyClockinPathPreviewActivity;
import com.tortevik.module_clockin.ui.server.CompanyClockinSplanActivity;
import com.tortevik.module_clockin.ui.server.CompanyClockinVisitRecordActivity;
import com.tortevik.module_clockin.ui.server.CompanyClockinVisitStatisticsSearchActivity;
import com.tortevik.module_clockin.ui.server.CompanyCustomerVisitingRecordDetailsActivity;
import com.tortevik.module_clockin.ui.server.CompanyStaffVisitingRecordDetailsActivity;
import com.tortevik.module_clockin.ui.server.CompanyVisitCompletionCaseActivity;
import com.tortevik.module_clockin.ui.server.CompanyVisitStatisticsActivity;
import com.tortevik.module_user.ui.UpdateClientTypeActivity;
import com.tortevik.module_user.ui.UpdatePwdActivity;
import com.tortevik.module_user.ui.UserAgrementActivity;
import com.tortevik.module_user.vmodel.MyViewModel;
import com.tortevik.module_user.vmodel.UserViewModel;
import com.tortevik.module_verify.company.ui.CompanyVerifyActivity;
import com.tortevik.module_verify.employee.ui.InputIDCardActivity;
import com.tortevik.wcy.MainActivity;
import com.tortevik.wcy.common.incoming_call.ShowIncomingUserInfoActivity;
import com.tortevik.wcy.common.main.ui.Iterator9MainWindowQuickEntryActivity;
import com.tortevik.wcy.employee.clue.ui.AllDynamicFragment;
import com.tortevik.wcy.employee.clue.ui.CallHistoryActivity;
import com.tortevik.wcy.employee.clue.ui.CallHistoryFragment;
import com.tortevik.wcy.employee.clue.ui.ClientClueActivity;
import com.tortevik.wcy.employee.clue.ui.ClientClueDetailActivity;
import com.tortevik.wcy.employee.clue.ui.ClueActivity;
import com.tortevik.wcy.employee.clue.ui.CommunicationHistoryFragment;
import com.tortevik.wcy.employee.clue.ui.ContactsFragment;
import com.tortevik.wcy.employee.clue.ui.NewClueActivity;
import com.tortevik.wcy.employee.clue.ui.NewClueDetailsActivity;
import com.tortevik.wcy.employee.clue.vmodel.ClueViewModel;
import com.tortevik.wcy.employee.my.compose_ui.MyComposeActivity;
import com.tortevik.wcy.employee.my.ui.MyActivity;
import com.tortevik.wcy.employee.my.ui.PersonalInfoActivity;
import com.tortevik.wcy.employee.task.ui.GroupCallCallLogFragment;
import com.tortevik.wcy.employee.task.ui.GroupCallTaskDetailActivity;
import com.tortevik.wcy.employee.voice.data.vm.VoiceViewModel;
import com.tortevik.wcy.employee.voice.ui.VoiceDetailActivity;
import com.tortevik.wcy.home.ui.CustomerFragment;

import userkeys.MyViewModelKeys;
import userkeys.UserViewModelKeys;

import usernetwork.MyApiModule;
import usernetwork.UserApiModule;

import userremote.MyRemoteDataSource;

import userrepository.MyRepository;
import data.api.general.GeneralRepository;
import data.api.general.UserRepository;

import usersource.MyDataSourceFactory;
import usersource.MyDataSourceInjector;
import usersource.UserDataSourceFactory;
import usersource.UserDataSourceInjector;

import voicekeys.VoiceViewModelKeys;

import voicenetwork.VoiceApiModule;

import app.voice.data.VoiceRepository;

import app.voice.api2.VoiceApiRepository;
import voicesource.VoiceDataSourceFactory;
import voicesource.VoiceDataSourceInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root of the component tree. It owns the application context module and passes the same root
 * reference down to every child builder it creates, so all descendants reach one module.
 */
public final class SingletonComponent extends SingletonComponentBase {
  /**
   * Set once by the constructor and read only through getAppModule. It is the source of the
   * Application object that the activity-level view model factory receives.
   */
  public final ApplicationContextModule appModule;

  /**
   * Always equal to this. Child builders receive this field, so every descendant component points
   * back to the same root.
   */
  public final SingletonComponent self;

  /**
   * The constructor does not null-check the module. SingletonComponentBuilder.build enforces that,
   * so direct callers must pass a non-null module themselves.
   */
  public SingletonComponent(final ApplicationContextModule appModule) {
    self = this;
    this.appModule = appModule;
  }

  /**
   * Static accessor so nested components can reach the module through the reference they hold.
   * ActivityComponent.getHiltInternalFactoryFactory() uses it to build the view model factory.
   */
  public static ApplicationContextModule getAppModule(final SingletonComponent component) {
    return component.appModule;
  }

  /**
   * Each call returns a new, empty builder. applicationContextModule must be called on it before
   * build, or build throws.
   */
  public static SingletonComponentBuilder newBuilder() {
    return new SingletonComponentBuilder();
  }

  @Override
  public void injectWcyApplication(final WcyApplication application) {
  }

  /**
   * Returns a new builder on each call. Each ServiceComponent built from one is separate but
   * shares this root.
   */
  @Override
  public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder(self);
  }

  /**
   * One-shot builder for a service-scoped component. The service must be supplied through
   * service(...) before build.
   */
  public static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public final SingletonComponent singletonComponent;

    public Service service;

    public ServiceComponentBuilder(final SingletonComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ServiceComponentBuilder service(final Service service) {
      // checkNotNull throws a NullPointerException at once, so a null service fails here at the
      // setter rather than later in build.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentBase build() {
      // Throws an IllegalStateException naming Service if service(...) was never called on this
      // builder.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponent(singletonComponent, service);
    }
  }

  /**
   * Each call yields a new builder, and each build creates a new ActivityRetainedComponent with
   * its own memoized lifecycle. Two retained components therefore never share a lifecycle object.
   */
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(self);
  }

  /**
   * Needs nothing beyond the root it was created with, so build has no requirement to check and
   * cannot fail for a missing argument.
   */
  public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final SingletonComponent singletonComponent;

    public ActivityRetainedComponentBuilder(final SingletonComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      // Every build call creates a distinct retained component. Calling build twice on one builder
      // gives two separate lifecycles.
      return new ActivityRetainedComponent(singletonComponent);
    }
  }

  public static final class ServiceComponent extends ServiceComponentBase {
    public ServiceComponent(final SingletonComponent singletonComponent, final Service service) {
    }

    @Override
    public void injectUploadLocationJobService(final UploadLocationJobService service) {
    }
  }

  /**
   * Scope shared by an activity and its view models. Its one piece of mutable state is the lazily
   * created lifecycle, and both the activity and view model builders it creates hold a reference
   * to it.
   */
  public static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    public final SingletonComponent singletonComponent;

    /**
     * Holds the unset marker until first use. getMemoizedValue tests for that object to decide
     * whether creation is still pending, so the initial value must stay the marker and never be null
     * or another object.
     */
    public final Object unset = new Object();

    /**
     * Starts as the unset marker and, once created, holds the lifecycle from the factory. It is
     * volatile so a thread that reads it outside the lock sees a fully published object.
     */
    public volatile Object memoizedComponent = unset;

    /**
     * Always this. It is passed to the activity builders so activities built from them share this
     * component.
     */
    public final ActivityRetainedComponent self;

    public ActivityRetainedComponent(final SingletonComponent singletonComponent) {
      self = this;
      this.singletonComponent = singletonComponent;
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // A new activity builder per call. Activities built from it share this retained component,
      // and so share the one value from getActivityRetainedLifecycle().
      return new ActivityComponentBuilder(singletonComponent, self);
    }

    /**
     * The cast holds because the only value that getMemoizedValue returns is the factory result;
     * the marker is replaced before any return. For example, the first call creates lifecycle L
     * and stores it, and every later call returns that same L.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return ((ActivityRetainedLifecycle) getMemoizedValue());
    }

    // Creates the retained lifecycle once; double-checked while the sentinel is still in place.
    public final Object getMemoizedValue() {
      // Reads the volatile field once into a local. When creation has already happened, this is
      // the only access on the fast path and no lock is taken.
      Object localInstance = memoizedComponent;
      if (localInstance == unset) {
        // Locks on the object just read. While creation is pending, that is the unset marker
        // object, so all racing threads contend on that one object.
        synchronized (localInstance) {
          // Re-reads the field inside the lock because another thread may have stored the
          // lifecycle between the first read and acquiring the lock. Without this check the
          // factory could run twice and callers could see two different lifecycles.
          localInstance = memoizedComponent;
          if (localInstance == unset) {
            // The lifecycle factory runs at most once per retained component, and only inside the lock.
            localInstance = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            // The volatile write happens before the lock is released, so threads that later take
            // the unlocked fast path see the finished lifecycle.
            memoizedComponent = localInstance;
          }
        }
      }
      // Returns either the value seen on the fast path or the one found or created inside the
      // lock. In both cases this is the single lifecycle for this retained component.
      return ((Object) localInstance);
    }

    /**
     * Builds one ActivityComponent per activity. It carries the root and the retained component
     * through unchanged, so every activity built here shares both.
     */
    public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      public final SingletonComponent singletonComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public Activity activity;

      public ActivityComponentBuilder(final SingletonComponent singletonComponent,
          final ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
      }

      @Override
      public ActivityComponentBuilder activity(final Activity activity) {
        // A null activity fails immediately with a NullPointerException instead of at build time.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ActivityComponentBase build() {
        // If activity(...) was never called, build throws an IllegalStateException naming
        // Activity.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponent(singletonComponent, activityRetainedComponent, activity);
      }
    }

    /**
     * ActivityComponent.getHiltInternalFactoryFactory() creates a new one of these on every call, so each factory request gets
     * its own builder.
     */
    public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
      public final SingletonComponent singletonComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      /**
       * Stays null until savedStateHandle(...) is called, and build refuses to proceed while it is
       * null.
       */
      public SavedStateHandle savedStateHandle;

      public ViewModelComponentBuilder(final SingletonComponent singletonComponent,
          final ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
      }

      @Override
      public ViewModelComponentBuilder savedStateHandle(final SavedStateHandle handle) {
        // Rejects a null handle at once with a NullPointerException.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelComponentBase build() {
        // Without a handle, build throws an IllegalStateException naming SavedStateHandle. The
        // handle is then passed to the new ViewModelComponent.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelComponent(singletonComponent, activityRetainedComponent, savedStateHandle);
      }
    }

    /**
     * Holds one cached provider per view model type. Each provider builds a brand-new view model,
     * with a fresh repository and data source, every time its get is called.
     */
    public static final class ViewModelComponent extends ViewModelComponentBase {
      public final SingletonComponent singletonComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      /**
       * These six provider fields are null until their matching get...Supplier method first runs.
       * From then on each holds a SwitchingProvider whose id selects that view model.
       */
      public volatile Provider<ClockinViewModel> clockinViewModelSupplier;

      public volatile Provider<ClueViewModel> clueViewModelSupplier;

      public volatile Provider<CompanyClockinViewModel> companyClockinViewModelSupplier;

      public volatile Provider<MyViewModel> myViewModelSupplier;

      public volatile Provider<UserViewModel> userViewModelSupplier;

      public volatile Provider<VoiceViewModel> voiceViewModelSupplier;

      public final ViewModelComponent self;

      public ViewModelComponent(final SingletonComponent singletonComponent,
          final ActivityRetainedComponent activityRetainedComponent,
          final SavedStateHandle savedStateHandleParam) {
        self = this;
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
      }

      /**
       * These static helpers are what SwitchingProvider.get calls for each id. Each one forwards
       * to the matching new...ViewModel method, so every call builds a new object chain.
       */
      public static ClockinViewModel getClockinViewModel(final ViewModelComponent component) {
        return component.newClockinViewModel();
      }

      public static ClueViewModel getClueViewModel(final ViewModelComponent component) {
        return component.newClueViewModel();
      }

      public static CompanyClockinViewModel getCompanyClockinViewModel(final ViewModelComponent component) {
        return component.newCompanyClockinViewModel();
      }

      public static MyViewModel getMyViewModel(final ViewModelComponent component) {
        return component.newMyViewModel();
      }

      public static UserViewModel getUserViewModel(final ViewModelComponent component) {
        return component.newUserViewModel();
      }

      public static VoiceViewModel getVoiceViewModel(final ViewModelComponent component) {
        return component.newVoiceViewModel();
      }

      /**
       * Keys are fully qualified class names, and values are the cached providers. The capacity of
       * 6 equals the number of put calls. Calling this method creates any missing providers but
       * builds no view model, because it never calls get.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(6).put("com.tortevik.module_clockin.data.vmodel.ClockinViewModel", ((Provider) getClockinViewModelSupplier())).put("com.tortevik.wcy.employee.clue.vmodel.ClueViewModel", ((Provider) getClueViewModelSupplier())).put("com.tortevik.module_clockin.data.vmodel.CompanyClockinViewModel", ((Provider) getCompanyClockinViewModelSupplier())).put("com.tortevik.module_user.vmodel.MyViewModel", ((Provider) getMyViewModelSupplier())).put("com.tortevik.module_user.vmodel.UserViewModel", ((Provider) getUserViewModelSupplier())).put("com.tortevik.wcy.employee.voice.data.vm.VoiceViewModel", ((Provider) getVoiceViewModelSupplier())).build();
      }

      /**
       * Returns whatever ClockinApiModule.provideApi gives. The type is written fully qualified
       * because the simple name ClockinPlanApi refers to the imported app.clockin.api class, which
       * serves as the repository here.
       */
      public final clockin.api.ClockinPlanApi clockinDataSource() {
        return ClockinApiModule.provideApi();
      }

      /**
       * Wraps a newly obtained API in the imported ClockinPlanApi, which acts as the repository,
       * and calls the data source again on every call.
       */
      public final ClockinPlanApi clockinRepository() {
        return new ClockinPlanApi(clockinDataSource());
      }

      /**
       * Order of the chain is: API, then repository, then view model. The other chains create the
       * data source first and inject its API before the repository receives it.
       */
      public final ClockinViewModel newClockinViewModel() {
        return new ClockinViewModel(clockinRepository());
      }

      /**
       * Creates the instance through the factory, then sets its API through the injector before
       * returning it. The repository therefore never receives an instance without its API.
       */
      public final ClueApiRepository clueDataSource() {
        return injectClueDataSource(ClueDataSourceFactory.newInstance());
      }

      /**
       * A new ClueRepository around a new data source on every call, with no sharing between view
       * models.
       */
      public final ClueRepository clueRepository() {
        return new ClueRepository(clueDataSource());
      }

      public final ClueViewModel newClueViewModel() {
        return new ClueViewModel(clueRepository());
      }

      /**
       * Uses the company module's API directly, with no factory or injector step, like the
       * clock-in chain.
       */
      public final ClockinManageApi companyClockinDataSource() {
        return CompanyClockinApiModule.provideApi();
      }

      /**
       * Wraps the company management API into the repository type that CompanyClockinViewModel
       * takes.
       */
      public final CompanyManageApi companyClockinRepository() {
        return new CompanyManageApi(companyClockinDataSource());
      }

      public final CompanyClockinViewModel newCompanyClockinViewModel() {
        return new CompanyClockinViewModel(companyClockinRepository());
      }

      /**
       * The factory instance is typed GeneralRepository. Its API is set by injectMyDataSource
       * before it is returned.
       */
      public final GeneralRepository myDataSource() {
        return injectMyDataSource(MyDataSourceFactory.newInstance());
      }

      /**
       * Combines two sources: the injected data source and a new MyRemoteDataSource created on
       * each call.
       */
      public final MyRepository myRepository() {
        return new MyRepository(myDataSource(), new MyRemoteDataSource());
      }

      public final MyViewModel newMyViewModel() {
        return new MyViewModel(myRepository());
      }

      /**
       * Factory instance with its API injected through UserDataSourceInjector before it is
       * returned.
       */
      public final UserRepository userDataSource() {
        return injectUserDataSource(UserDataSourceFactory.newInstance());
      }

      /**
       * There is no separate repository class here: the data source object itself is returned and
       * passed to UserViewModel.
       */
      public final UserRepository userRepository() {
        return userDataSource();
      }

      public final UserViewModel newUserViewModel() {
        return new UserViewModel(userRepository());
      }

      public final VoiceApiRepository voiceDataSource() {
        return injectVoiceDataSource(VoiceDataSourceFactory.newInstance());
      }

      /**
       * Each call creates a new VoiceRepository around a freshly injected voice data source.
       */
      public final VoiceRepository voiceRepository() {
        return new VoiceRepository(voiceDataSource());
      }

      public final VoiceViewModel newVoiceViewModel() {
        return new VoiceViewModel(voiceRepository());
      }

      /**
       * Mutates the given instance and returns that same object. It obtains a new API from
       * ClueApiModule.provideApi on each call, so the instance must not be null.
       */
      public final ClueApiRepository injectClueDataSource(final ClueApiRepository instance) {
        ClueDataSourceInjector.injectApi(instance, ClueApiModule.provideApi());
        return instance;
      }

      /**
       * Same pattern as the clue injector: it sets the API from MyApiModule on the passed instance
       * and returns that instance.
       */
      public final GeneralRepository injectMyDataSource(final GeneralRepository instance) {
        MyDataSourceInjector.injectApi(instance, MyApiModule.provideApi());
        return instance;
      }

      /**
       * Sets the API from UserApiModule on the given instance and returns the same object for
       * chaining.
       */
      public final UserRepository injectUserDataSource(final UserRepository instance) {
        UserDataSourceInjector.injectApi(instance, UserApiModule.provideApi());
        return instance;
      }

      /**
       * Sets the API from VoiceApiModule on the given instance and returns it. voiceDataSource
       * depends on this step before the repository sees the object.
       */
      public final VoiceApiRepository injectVoiceDataSource(final VoiceApiRepository instance) {
        VoiceDataSourceInjector.injectApi(instance, VoiceApiModule.provideApi());
        return instance;
      }

      /**
       * The first call creates a SwitchingProvider with id 0 and caches it; later calls return the
       * cached one. The id must match case 0 in SwitchingProvider.get, which builds a
       * ClockinViewModel.
       */
      public final Provider<ClockinViewModel> getClockinViewModelSupplier() {
        Provider<ClockinViewModel> localInstance = clockinViewModelSupplier;
        if (localInstance == null) {
          // The root and retained components are passed in, but SwitchingProvider keeps only this
          // view model component.
          localInstance = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, self, 0);
          clockinViewModelSupplier = localInstance;
        }
        return ((Provider<ClockinViewModel>) localInstance);
      }

      /**
       * Caches the provider with id 1, which SwitchingProvider.get maps to ClueViewModel.
       */
      public final Provider<ClueViewModel> getClueViewModelSupplier() {
        Provider<ClueViewModel> localInstance = clueViewModelSupplier;
        if (localInstance == null) {
          localInstance = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, self, 1);
          clueViewModelSupplier = localInstance;
        }
        return ((Provider<ClueViewModel>) localInstance);
      }

      /**
       * Caches the provider with id 2, which maps to CompanyClockinViewModel.
       */
      public final Provider<CompanyClockinViewModel> getCompanyClockinViewModelSupplier() {
        Provider<CompanyClockinViewModel> localInstance = companyClockinViewModelSupplier;
        if (localInstance == null) {
          localInstance = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, self, 2);
          companyClockinViewModelSupplier = localInstance;
        }
        return ((Provider<CompanyClockinViewModel>) localInstance);
      }

      /**
       * Caches the provider with id 3, which maps to MyViewModel.
       */
      public final Provider<MyViewModel> getMyViewModelSupplier() {
        Provider<MyViewModel> localInstance = myViewModelSupplier;
        if (localInstance == null) {
          localInstance = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, self, 3);
          myViewModelSupplier = localInstance;
        }
        return ((Provider<MyViewModel>) localInstance);
      }

      /**
       * Caches the provider with id 4, which maps to UserViewModel.
       */
      public final Provider<UserViewModel> getUserViewModelSupplier() {
        Provider<UserViewModel> localInstance = userViewModelSupplier;
        if (localInstance == null) {
          localInstance = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, self, 4);
          userViewModelSupplier = localInstance;
        }
        return ((Provider<UserViewModel>) localInstance);
      }

      /**
       * Caches the provider with id 5, which maps to VoiceViewModel.
       */
      public final Provider<VoiceViewModel> getVoiceViewModelSupplier() {
        Provider<VoiceViewModel> localInstance = voiceViewModelSupplier;
        if (localInstance == null) {
          localInstance = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, self, 5);
          voiceViewModelSupplier = localInstance;
        }
        return ((Provider<VoiceViewModel>) localInstance);
      }

      // Creates the view model selected by id on each call.
      public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * The component whose new...ViewModel chain runs on each get. The other two constructor
         * arguments are not kept.
         */
        public final ViewModelComponent viewModelComponent;

        /**
         * Values 0 through 5 select the view model, in the same order as the put calls in
         * getHiltViewModelMap.
         */
        public final int id;

        public SwitchingProvider(final SingletonComponent singletonComponent,
            final ActivityRetainedComponent activityRetainedComponent,
            final ViewModelComponent viewModelComponent, final int id) {
          this.viewModelComponent = viewModelComponent;
          this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
          // For example, with id 3 this calls getMyViewModel, then newMyViewModel. That creates a
          // MyDataSourceFactory instance, injects MyApiModule's API, wraps it in MyRepository with
          // a new MyRemoteDataSource, and returns a new MyViewModel.
          switch (id) {
            case 0:
            return (T) ViewModelComponent.getClockinViewModel(viewModelComponent);

            case 1:
            return (T) ViewModelComponent.getClueViewModel(viewModelComponent);

            case 2:
            return (T) ViewModelComponent.getCompanyClockinViewModel(viewModelComponent);

            case 3:
            return (T) ViewModelComponent.getMyViewModel(viewModelComponent);

            case 4:
            return (T) ViewModelComponent.getUserViewModel(viewModelComponent);

            case 5:
            return (T) ViewModelComponent.getVoiceViewModel(viewModelComponent);

            default:
            // Any id outside 0 through 5 throws an AssertionError carrying the id. The getters
            // here pass only 0 through 5.
            throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Per-activity component. It holds the root and the shared retained component, builds fragment
     * builders, and supplies the view model factory for the activity and its fragments.
     */
    public static final class ActivityComponent extends ActivityComponentBase {
      public final SingletonComponent singletonComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public final ActivityComponent self;

      public ActivityComponent(final SingletonComponent singletonComponent,
          final ActivityRetainedComponent activityRetainedComponent, final Activity activityParam) {
        self = this;
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
      }

      @Override
      public void injectActivity(final ShowIncomingUserInfoActivity activity) {
      }

      @Override
      public void injectClientPlanRouteDetailActivity(final ClientPlanRouteDetailActivity activity) {
      }

      @Override
      public void injectActivity(final CompanyClockinVisitRecordActivity activity) {
      }

      @Override
      public void injectActivity(final CompanyVisitStatisticsActivity activity) {
      }

      @Override
      public void injectCreateClockinSplanActivity(final CreateClockinSplanActivity activity) {
      }

      @Override
      public void injectActivity(
          final CompanyClockinVisitStatisticsSearchActivity activity) {
      }

      @Override
      public void injectClientClueActivity(final ClientClueActivity activity) {
      }

      @Override
      public void inject(final VoiceDetailActivity activity) {
      }

      @Override
      public void injectEmployeeClockinSplanActivity(final EmployeeClockinSplanActivity activity) {
      }

      @Override
      public void injectUpdateClientTypeActivity(final UpdateClientTypeActivity activity) {
      }

      @Override
      public void injectMainActivity(final MainActivity activity) {
      }

      @Override
      public void injectActivity(final CompanyClockinSplanActivity activity) {
      }

      @Override
      public void injectInputIDCardActivity(final InputIDCardActivity activity) {
      }

      @Override
      public void injectActivity(
          final Iterator9MainWindowQuickEntryActivity activity) {
      }

      @Override
      public void injectCreateClockinSplanSelectClientActivity(
          final CreateClockinSplanSelectClientActivity activity) {
      }

      @Override
      public void inject(final PersonalInfoActivity activity) {
      }

      @Override
      public void inject(final GroupCallTaskDetailActivity activity) {
      }

      @Override
      public void injectActivity(
          final CompanyCustomerVisitingRecordDetailsActivity activity) {
      }

      @Override
      public void injectUpdatePwdActivity(final UpdatePwdActivity activity) {
      }

      @Override
      public void injectClientClueDetailActivity(final ClientClueDetailActivity activity) {
      }

      @Override
      public void injectClueActivity(final ClueActivity activity) {
      }

      @Override
      public void injectActivity(
          final CompanyStaffVisitingRecordDetailsActivity activity) {
      }

      @Override
      public void injectUserAgrementActivity(final UserAgrementActivity activity) {
      }

      @Override
      public void injectCallHistoryActivity(final CallHistoryActivity activity) {
      }

      @Override
      public void injectNewClueActivity(final NewClueActivity activity) {
      }

      @Override
      public void injectNewClueDetailsActivity(final NewClueDetailsActivity activity) {
      }

      @Override
      public void injectActivity(final CompanyClockinPathPreviewActivity activity) {
      }

      @Override
      public void injectActivity(final CompanyVisitCompletionCaseActivity activity) {
      }

      @Override
      public void inject(final MyActivity activity) {
      }

      @Override
      public void injectCompanyVerifyActivity(final CompanyVerifyActivity activity) {
      }

      @Override
      public void injectActivity(final MyComposeActivity activity) {
      }

      /**
       * Passes this activity component into the fragment builder, so fragments built from it reach
       * this activity's view model factory.
       */
      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, self);
      }

      /**
       * A new factory is built on each call and is not cached. It needs the Application from the
       * root module, the key set, and a new ViewModelComponentBuilder bound to the shared retained
       * component.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonComponent.getAppModule(singletonComponent)),
            getViewModelKeys(), new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
      }

      public Set<String> getViewModelKeys() {
        // Six keys, one per view model in ViewModelComponent.getHiltViewModelMap(). The 6 here and the 6 there
        // equal that count, so keep both in step when a view model is added or removed.
        return SetBuilder.<String>newSetBuilder(6).add(ClockinViewModelKeys.create()).add(ClueViewModelKeys.create()).add(CompanyClockinViewModelKeys.create()).add(MyViewModelKeys.create()).add(UserViewModelKeys.create()).add(VoiceViewModelKeys.create()).build();
      }

      /**
       * One-shot builder for a fragment component under this activity. The fragment must be set
       * before build.
       */
      public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        public final SingletonComponent singletonComponent;

        public final ActivityRetainedComponent activityRetainedComponent;

        public final ActivityComponent activityComponent;

        public Fragment fragment;

        public FragmentComponentBuilder(final SingletonComponent singletonComponent,
            final ActivityRetainedComponent activityRetainedComponent,
            final ActivityComponent activityComponent) {
          this.singletonComponent = singletonComponent;
          this.activityRetainedComponent = activityRetainedComponent;
          this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(final Fragment fragment) {
          // A null fragment fails here with a NullPointerException.
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public FragmentComponentBase build() {
          // Throws an IllegalStateException naming Fragment if fragment(...) was never called.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentComponent(singletonComponent, activityRetainedComponent, activityComponent, fragment);
        }
      }

      /**
       * Keeps only its parent activity component; the root, retained component and fragment
       * arguments are not stored.
       */
      public static final class FragmentComponent extends FragmentComponentBase {
        public final ActivityComponent activityComponent;

        public FragmentComponent(final SingletonComponent singletonComponent,
            final ActivityRetainedComponent activityRetainedComponent,
            final ActivityComponent activityComponent, final Fragment fragmentParam) {
          this.activityComponent = activityComponent;
        }

        /**
         * Delegating to the activity means a fragment and its host activity use the same key set
         * and retained component when view models are built.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          return activityComponent.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectCommunicationHistoryFragment(final CommunicationHistoryFragment fragment) {
        }

        @Override
        public void inject(final GroupCallCallLogFragment fragment) {
        }

        @Override
        public void injectAllDynamicFragment(final AllDynamicFragment fragment) {
        }

        @Override
        public void injectContactsFragment(final ContactsFragment fragment) {
        }

        @Override
        public void injectCustomerFragment(final CustomerFragment fragment) {
        }

        @Override
        public void injectCallHistoryFragment(final CallHistoryFragment fragment) {
        }
      }
    }
  }

  /**
   * Builds the root component. applicationContextModule must be called with a non-null module
   * before build.
   */
  public static final class SingletonComponentBuilder {
    /**
     * Null until applicationContextModule is called. A second call replaces the earlier module.
     */
    public ApplicationContextModule appModule;

    public SingletonComponentBuilder applicationContextModule(final ApplicationContextModule module) {
      // A null module throws a NullPointerException immediately, so the failure shows at the
      // setter.
      appModule = Preconditions.checkNotNull(module);
      return this;
    }

    public SingletonComponentBase build() {
      // Throws an IllegalStateException naming ApplicationContextModule if no module was set.
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      // Each build call creates a new, independent root around the same module. Components from
      // two builds share nothing but that module.
      return new SingletonComponent(appModule);
    }

    public SingletonComponentBuilder() {
    }
  }
}
