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

import clockinrepository.ClockinRepository;
import clockinrepository.CompanyClockinRepository;

import clockinsource.ClockinDataSource;
import clockinsource.ClockinDataSourceFactory;
import clockinsource.ClockinDataSourceInjector;
import clockinsource.CompanyClockinDataSource;
import clockinsource.CompanyClockinDataSourceFactory;
import clockinsource.CompanyClockinDataSourceInjector;

import cluekeys.ClueViewModelKeys;

import cluenetwork.ClueApiModule;

import app.clue.repository.ClueRepository;

import cluesource.ClueDataSource;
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
import data.api.general.UserRepository;

import usersource.MyDataSource;
import usersource.MyDataSourceFactory;
import usersource.MyDataSourceInjector;
import usersource.UserDataSource;
import usersource.UserDataSourceFactory;
import usersource.UserDataSourceInjector;

import voicekeys.VoiceViewModelKeys;

import voicenetwork.VoiceApiModule;

import app.voice.data.VoiceRepository;

import voicesource.VoiceDataSource;
import voicesource.VoiceDataSourceFactory;
import voicesource.VoiceDataSourceInjector;

import java.util.Map;
import java.util.Set;

/**
 * Root of the component tree. Every service, retained, activity, view model and fragment component
 * built below keeps a reference to this instance, and none of them copies its module.
 */
public final class SingletonComponent extends SingletonComponentBase {
  public final yc.a_2 appModule;

  public final SingletonComponent self;

  /**
   * appModule is the only state here and is fixed for the life of the component.
   */
  public SingletonComponent(final yc.a_2 appModule) {
    self = this;
    this.appModule = appModule;
  }

  /**
   * Static accessor so nested components can reach the module through the reference they hold.
   * ActivityComponent.a() uses it to build the view model factory.
   */
  public static yc.a_2 getAppModule(final SingletonComponent component) {
    return component.appModule;
  }

  public static SingletonComponentBuilder newBuilder() {
    return new SingletonComponentBuilder();
  }

  @Override
  public void inject(final WcyApplication application) {
  }

  @Override
  public vc.d a() {
    // Each call returns a new builder; nothing is cached per service.
    return new ServiceComponentBuilder(self);
  }

  public static final class ServiceComponentBuilder implements vc.d {
    public final SingletonComponent singletonComponent;

    public Service service;

    public ServiceComponentBuilder(final SingletonComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ServiceComponentBuilder a(final Service service) {
      this.service = ad.e_2.b(service);
      return this;
    }

    @Override
    public ServiceComponentBase build() {
      ad.e_2.a(service, Service.class);
      return new ServiceComponent(singletonComponent, service);
    }
  }

  @Override
  public vc.b_2 c() {
    // Each call returns a new builder, and each build() creates a new retained component with its
    // own memoized value.
    return new ActivityRetainedComponentBuilder(self);
  }

  public static final class ActivityRetainedComponentBuilder implements vc.b_2 {
    public final SingletonComponent singletonComponent;

    public ActivityRetainedComponentBuilder(final SingletonComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedComponentBase build() {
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

  public static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    public final SingletonComponent singletonComponent;

    /**
     * Holds an ad.d instance until first use. getMemoizedValue tests for that type to decide
     * whether creation is still pending, so the initial value must stay an ad.d and never be null
     * or another type.
     */
    public volatile Object memoizedComponent = new ad.d();

    public final ActivityRetainedComponent self;

    public ActivityRetainedComponent(final SingletonComponent singletonComponent) {
      self = this;
      this.singletonComponent = singletonComponent;
    }

    @Override
    public vc.a_2 b() {
      // A new activity builder per call. Activities built from it share this retained component,
      // and so share the one value from a().
      return new ActivityComponentBuilder(singletonComponent, self);
    }

    @Override
    public sc.a_2 a() {
      return ((sc.a_2) getMemoizedValue());
    }

    // Creates the retained lifecycle once; double-checked while the sentinel is still in place.
    public final Object getMemoizedValue() {
      // Read the volatile field once into a local, so the path where the value already exists
      // costs a single volatile read.
      Object localInstance = memoizedComponent;
      if (localInstance instanceof ad.d) {
        // Locks on the object just read. While creation is pending, that is the initial ad.d
        // instance, so all racing threads contend on that one object.
        synchronized (localInstance) {
          // Re-read under the lock. Another thread may have stored the value while this one
          // waited, and creating it twice would hand callers different instances.
          localInstance = memoizedComponent;
          if (localInstance instanceof ad.d) {
            // xc.c.a() runs at most once per retained component, and only inside the lock.
            localInstance = xc.c.a();
            memoizedComponent = ad.b_2.a(memoizedComponent, localInstance);
          }
        }
      }
      // On the slow path this returns the freshly created local, not a re-read of the field.
      return ((Object) localInstance);
    }

    public static final class ActivityComponentBuilder implements vc.a_2 {
      public final SingletonComponent singletonComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public Activity activity;

      public ActivityComponentBuilder(final SingletonComponent singletonComponent,
          final ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
      }

      @Override
      public ActivityComponentBuilder a(final Activity activity) {
        this.activity = ad.e_2.b(activity);
        return this;
      }

      @Override
      public ActivityComponentBase build() {
        ad.e_2.a(activity, Activity.class);
        return new ActivityComponent(singletonComponent, activityRetainedComponent, activity);
      }
    }

    /**
     * ActivityComponent.a() creates a new one of these on every call, so each factory request gets
     * its own builder.
     */
    public static final class ViewModelComponentBuilder implements vc.e_2 {
      public final SingletonComponent singletonComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public SavedStateHandle savedStateHandle;

      public ViewModelComponentBuilder(final SingletonComponent singletonComponent,
          final ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
      }

      @Override
      public ViewModelComponentBuilder a(final SavedStateHandle handle) {
        this.savedStateHandle = ad.e_2.b(handle);
        return this;
      }

      @Override
      public ViewModelComponentBase build() {
        ad.e_2.a(savedStateHandle, SavedStateHandle.class);
        return new ViewModelComponent(singletonComponent, activityRetainedComponent, savedStateHandle);
      }
    }

    /**
     * One instance per build(). The supplier fields below are cached per instance and never shared
     * across components.
     */
    public static final class ViewModelComponent extends ViewModelComponentBase {
      public final SingletonComponent singletonComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      /**
       * Volatile so a supplier written by one thread is seen fully constructed by others. The
       * getters below fill these lazily.
       */
      public volatile hd.a_2<ClockinViewModel> clockinViewModelSupplier;

      public volatile hd.a_2<ClueViewModel> clueViewModelSupplier;

      public volatile hd.a_2<CompanyClockinViewModel> companyClockinViewModelSupplier;

      public volatile hd.a_2<MyViewModel> myViewModelSupplier;

      public volatile hd.a_2<UserViewModel> userViewModelSupplier;

      public volatile hd.a_2<VoiceViewModel> voiceViewModelSupplier;

      public final ViewModelComponent self;

      public ViewModelComponent(final SingletonComponent singletonComponent,
          final ActivityRetainedComponent activityRetainedComponent,
          final SavedStateHandle savedStateHandleParam) {
        self = this;
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
      }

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

      @Override
      public Map<String, hd.a_2<ViewModel>> a() {
        // Keys are class names written as strings. Renaming or moving one of these view model
        // classes without updating its key here leaves the key no longer matching the class name.
        // The 6 equals the number of entries added.
        return ad.c.<String, hd.a_2<ViewModel>>b(6).c("com.tortevik.module_clockin.data.vmodel.ClockinViewModel", ((hd.a_2) getClockinViewModelSupplier())).c("com.tortevik.wcy.employee.clue.vmodel.ClueViewModel", ((hd.a_2) getClueViewModelSupplier())).c("com.tortevik.module_clockin.data.vmodel.CompanyClockinViewModel", ((hd.a_2) getCompanyClockinViewModelSupplier())).c("com.tortevik.module_user.vmodel.MyViewModel", ((hd.a_2) getMyViewModelSupplier())).c("com.tortevik.module_user.vmodel.UserViewModel", ((hd.a_2) getUserViewModelSupplier())).c("com.tortevik.wcy.employee.voice.data.vm.VoiceViewModel", ((hd.a_2) getVoiceViewModelSupplier())).a();
      }

      /**
       * Every call builds a new data source. Nothing in this chain is cached, so each view model
       * gets its own data source and repository.
       */
      public final ClockinDataSource clockinDataSource() {
        return injectClockinDataSource(ClockinDataSourceFactory.newInstance());
      }

      public final ClockinRepository clockinRepository() {
        return new ClockinRepository(clockinDataSource());
      }

      /**
       * Order of the chain is: factory instance, then API injected, then repository, then view
       * model. The API is therefore set before the repository receives the data source.
       */
      public final ClockinViewModel newClockinViewModel() {
        return new ClockinViewModel(clockinRepository());
      }

      public final ClueDataSource clueDataSource() {
        return injectClueDataSource(ClueDataSourceFactory.newInstance());
      }

      public final ClueRepository clueRepository() {
        return new ClueRepository(clueDataSource());
      }

      public final ClueViewModel newClueViewModel() {
        return new ClueViewModel(clueRepository());
      }

      public final CompanyClockinDataSource companyClockinDataSource() {
        return injectCompanyClockinDataSource(CompanyClockinDataSourceFactory.newInstance());
      }

      public final CompanyClockinRepository companyClockinRepository() {
        return new CompanyClockinRepository(companyClockinDataSource());
      }

      public final CompanyClockinViewModel newCompanyClockinViewModel() {
        return new CompanyClockinViewModel(companyClockinRepository());
      }

      public final MyDataSource myDataSource() {
        return injectMyDataSource(MyDataSourceFactory.newInstance());
      }

      /**
       * Unlike the other repositories, MyRepository also takes a MyRemoteDataSource, and that is
       * created anew on each call.
       */
      public final MyRepository myRepository() {
        return new MyRepository(myDataSource(), new MyRemoteDataSource());
      }

      public final MyViewModel newMyViewModel() {
        return new MyViewModel(myRepository());
      }

      public final UserDataSource userDataSource() {
        return injectUserDataSource(UserDataSourceFactory.newInstance());
      }

      public final UserRepository userRepository() {
        return new UserRepository(userDataSource());
      }

      public final UserViewModel newUserViewModel() {
        return new UserViewModel(userRepository());
      }

      public final VoiceDataSource voiceDataSource() {
        return injectVoiceDataSource(VoiceDataSourceFactory.newInstance());
      }

      public final VoiceRepository voiceRepository() {
        return new VoiceRepository(voiceDataSource());
      }

      public final VoiceViewModel newVoiceViewModel() {
        return new VoiceViewModel(voiceRepository());
      }

      /**
       * Mutates and returns the same instance, so the factory result can be wrapped inline in
       * clockinDataSource().
       */
      public final ClockinDataSource injectClockinDataSource(final ClockinDataSource instance) {
        ClockinDataSourceInjector.injectApi(instance, ClockinApiModule.provideApi());
        return instance;
      }

      public final ClueDataSource injectClueDataSource(final ClueDataSource instance) {
        ClueDataSourceInjector.injectApi(instance, ClueApiModule.provideApi());
        return instance;
      }

      public final CompanyClockinDataSource injectCompanyClockinDataSource(
          final CompanyClockinDataSource instance) {
        CompanyClockinDataSourceInjector.injectApi(instance, CompanyClockinApiModule.provideApi());
        return instance;
      }

      public final MyDataSource injectMyDataSource(final MyDataSource instance) {
        MyDataSourceInjector.injectApi(instance, MyApiModule.provideApi());
        return instance;
      }

      public final UserDataSource injectUserDataSource(final UserDataSource instance) {
        UserDataSourceInjector.injectApi(instance, UserApiModule.provideApi());
        return instance;
      }

      public final VoiceDataSource injectVoiceDataSource(final VoiceDataSource instance) {
        VoiceDataSourceInjector.injectApi(instance, VoiceApiModule.provideApi());
        return instance;
      }

      /**
       * Lazy init without a lock. Two threads may each create a provider, and the last write wins.
       * Both providers behave the same, because a SwitchingProvider holds only the component and
       * an id. The id 0 here must match case 0 in SwitchingProvider.get().
       */
      public final hd.a_2<ClockinViewModel> getClockinViewModelSupplier() {
        hd.a_2<ClockinViewModel> localInstance = clockinViewModelSupplier;
        if (localInstance == null) {
          localInstance = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, self, 0);
          clockinViewModelSupplier = localInstance;
        }
        return ((hd.a_2<ClockinViewModel>) localInstance);
      }

      /**
       * Same lazy pattern as above; id 1 must match case 1.
       */
      public final hd.a_2<ClueViewModel> getClueViewModelSupplier() {
        hd.a_2<ClueViewModel> localInstance = clueViewModelSupplier;
        if (localInstance == null) {
          localInstance = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, self, 1);
          clueViewModelSupplier = localInstance;
        }
        return ((hd.a_2<ClueViewModel>) localInstance);
      }

      /**
       * Same lazy pattern; id 2 must match case 2.
       */
      public final hd.a_2<CompanyClockinViewModel> getCompanyClockinViewModelSupplier() {
        hd.a_2<CompanyClockinViewModel> localInstance = companyClockinViewModelSupplier;
        if (localInstance == null) {
          localInstance = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, self, 2);
          companyClockinViewModelSupplier = localInstance;
        }
        return ((hd.a_2<CompanyClockinViewModel>) localInstance);
      }

      /**
       * Same lazy pattern; id 3 must match case 3.
       */
      public final hd.a_2<MyViewModel> getMyViewModelSupplier() {
        hd.a_2<MyViewModel> localInstance = myViewModelSupplier;
        if (localInstance == null) {
          localInstance = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, self, 3);
          myViewModelSupplier = localInstance;
        }
        return ((hd.a_2<MyViewModel>) localInstance);
      }

      /**
       * Same lazy pattern; id 4 must match case 4.
       */
      public final hd.a_2<UserViewModel> getUserViewModelSupplier() {
        hd.a_2<UserViewModel> localInstance = userViewModelSupplier;
        if (localInstance == null) {
          localInstance = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, self, 4);
          userViewModelSupplier = localInstance;
        }
        return ((hd.a_2<UserViewModel>) localInstance);
      }

      /**
       * Same lazy pattern; id 5 must match case 5.
       */
      public final hd.a_2<VoiceViewModel> getVoiceViewModelSupplier() {
        hd.a_2<VoiceViewModel> localInstance = voiceViewModelSupplier;
        if (localInstance == null) {
          localInstance = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, self, 5);
          voiceViewModelSupplier = localInstance;
        }
        return ((hd.a_2<VoiceViewModel>) localInstance);
      }

      // Creates the view model selected by id on each call.
      public static final class SwitchingProvider<T> implements hd.a_2<T> {
        public final ViewModelComponent viewModelComponent;

        /**
         * Ids 0 to 5 select the six view models. The id a supplier getter passes and the case that
         * handles it must stay in step.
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
          // No caching here: each get() builds a new view model with a fresh repository and data
          // source.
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

            // Any id outside 0 to 5 fails here, when get() is called rather than when the provider
            // is constructed.
            default:
            throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * One per build(). It shares the singleton and retained components of the builder that created
     * it, so activities from the same retained component reach the same memoized value.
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
      public void injectShowIncomingUserInfo(final ShowIncomingUserInfoActivity activity) {
      }

      @Override
      public void injectClientPlanRouteDetail(final ClientPlanRouteDetailActivity activity) {
      }

      @Override
      public void injectCompanyClockinVisitRecord(final CompanyClockinVisitRecordActivity activity) {
      }

      @Override
      public void injectCompanyVisitStatistics(final CompanyVisitStatisticsActivity activity) {
      }

      @Override
      public void injectCreateClockinSplan(final CreateClockinSplanActivity activity) {
      }

      @Override
      public void injectCompanyClockinVisitStatisticsSearch(
          final CompanyClockinVisitStatisticsSearchActivity activity) {
      }

      @Override
      public void injectClientClue(final ClientClueActivity activity) {
      }

      @Override
      public void injectVoiceDetail(final VoiceDetailActivity activity) {
      }

      @Override
      public void injectEmployeeClockinSplan(final EmployeeClockinSplanActivity activity) {
      }

      @Override
      public void injectUpdateClientType(final UpdateClientTypeActivity activity) {
      }

      @Override
      public void injectMain(final MainActivity activity) {
      }

      @Override
      public void injectCompanyClockinSplan(final CompanyClockinSplanActivity activity) {
      }

      @Override
      public void injectInputIDCard(final InputIDCardActivity activity) {
      }

      @Override
      public void injectIterator9MainWindowQuickEntry(
          final Iterator9MainWindowQuickEntryActivity activity) {
      }

      @Override
      public void injectCreateClockinSplanSelectClient(
          final CreateClockinSplanSelectClientActivity activity) {
      }

      @Override
      public void injectPersonalInfo(final PersonalInfoActivity activity) {
      }

      @Override
      public void injectGroupCallTaskDetail(final GroupCallTaskDetailActivity activity) {
      }

      @Override
      public void injectCompanyCustomerVisitingRecordDetails(
          final CompanyCustomerVisitingRecordDetailsActivity activity) {
      }

      @Override
      public void injectUpdatePwd(final UpdatePwdActivity activity) {
      }

      @Override
      public void injectClientClueDetail(final ClientClueDetailActivity activity) {
      }

      @Override
      public void injectClue(final ClueActivity activity) {
      }

      @Override
      public void injectCompanyStaffVisitingRecordDetails(
          final CompanyStaffVisitingRecordDetailsActivity activity) {
      }

      @Override
      public void injectUserAgrement(final UserAgrementActivity activity) {
      }

      @Override
      public void injectCallHistory(final CallHistoryActivity activity) {
      }

      @Override
      public void injectNewClue(final NewClueActivity activity) {
      }

      @Override
      public void injectNewClueDetails(final NewClueDetailsActivity activity) {
      }

      @Override
      public void injectCompanyClockinPathPreview(final CompanyClockinPathPreviewActivity activity) {
      }

      @Override
      public void injectCompanyVisitCompletionCase(final CompanyVisitCompletionCaseActivity activity) {
      }

      @Override
      public void injectMy(final MyActivity activity) {
      }

      @Override
      public vc.c E() {
        // Each call returns a new fragment builder tied to this activity component.
        return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, self);
      }

      @Override
      public wc.a_2.c a() {
        // Builds a new ViewModelComponentBuilder on every call. View model components created
        // through it all share this activity's retained component.
        return wc.b_2.a(yc.b_2.a(SingletonComponent.getAppModule(singletonComponent)),
            getViewModelKeys(), new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
      }

      public Set<String> getViewModelKeys() {
        // Six key sets, one per view model in ViewModelComponent.a(). The 6 here and the 6 there
        // equal that count, so keep both in step when a view model is added or removed.
        return ad.f_2.<String>c(6).a(ClockinViewModelKeys.create()).a(ClueViewModelKeys.create()).a(CompanyClockinViewModelKeys.create()).a(MyViewModelKeys.create()).a(UserViewModelKeys.create()).a(VoiceViewModelKeys.create()).b();
      }

      public static final class FragmentComponentBuilder implements vc.c {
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
        public FragmentComponentBuilder a(final Fragment fragment) {
          this.fragment = ad.e_2.b(fragment);
          return this;
        }

        @Override
        public FragmentComponentBase build() {
          ad.e_2.a(fragment, Fragment.class);
          return new FragmentComponent(singletonComponent, activityRetainedComponent, activityComponent, fragment);
        }
      }

      public static final class FragmentComponent extends FragmentComponentBase {
        public final ActivityComponent activityComponent;

        public FragmentComponent(final SingletonComponent singletonComponent,
            final ActivityRetainedComponent activityRetainedComponent,
            final ActivityComponent activityComponent, final Fragment fragmentParam) {
          this.activityComponent = activityComponent;
        }

        @Override
        public wc.a_2.c a() {
          // Fragments reuse their activity's factory setup, so the keys and module match those of
          // the host activity. Each call still produces a new ViewModelComponentBuilder.
          return activityComponent.a();
        }

        @Override
        public void injectCommunicationHistory(final CommunicationHistoryFragment fragment) {
        }

        @Override
        public void injectGroupCallCallLog(final GroupCallCallLogFragment fragment) {
        }

        @Override
        public void injectAllDynamic(final AllDynamicFragment fragment) {
        }

        @Override
        public void injectContacts(final ContactsFragment fragment) {
        }

        @Override
        public void injectCustomer(final CustomerFragment fragment) {
        }

        @Override
        public void injectCallHistoryFragment(final CallHistoryFragment fragment) {
        }
      }
    }
  }

  /**
   * appModule starts null and is set only by applicationContextModule. That call belongs before
   * build().
   */
  public static final class SingletonComponentBuilder {
    public yc.a_2 appModule;

    public SingletonComponentBuilder applicationContextModule(final yc.a_2 module) {
      appModule = ad.e_2.b(module);
      return this;
    }

    /**
     * Each build creates a new SingletonComponent. Calling it twice gives two independent roots
     * holding the same module.
     */
    public SingletonComponentBase build() {
      ad.e_2.a(appModule, yc.a_2.class);
      return new SingletonComponent(appModule);
    }

    public SingletonComponentBuilder() {
    }
  }
}
