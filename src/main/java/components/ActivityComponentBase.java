package components;

import activityinjectors.ClientPlanRouteDetailActivity_GeneratedInjector;
import activityinjectors.CreateClockinSplanActivity_GeneratedInjector;
import activityinjectors.CreateClockinSplanSelectClientActivity_GeneratedInjector;
import activityinjectors.EmployeeClockinSplanActivity_GeneratedInjector;
import app.my.MyActivity_GeneratedInjector;
import app.my.PersonalInfoActivity_GeneratedInjector;
import app.taskinfo.GroupCallTaskDetailActivity_GeneratedInjector;
import app.voice.VoiceDetailActivity_GeneratedInjector;
import activityinjection.ActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import di.CompanyVerifyActivityInjector;
import di.UpdateClientTypeActivityInjector;
import di.UpdatePwdActivityInjector;
import di.UserAgrementActivityInjector;
import incomingcalldi.ShowIncomingUserInfoActivityComponent;
import injection.CompanyClockinPathPreviewActivity_GeneratedInjector;
import injection.CompanyClockinSplanActivity_GeneratedInjector;
import injection.CompanyClockinVisitRecordActivity_GeneratedInjector;
import injection.CompanyClockinVisitStatisticsSearchActivity_GeneratedInjector;
import injection.CompanyCustomerVisitingRecordDetailsActivity_GeneratedInjector;
import injection.CompanyStaffVisitingRecordDetailsActivity_GeneratedInjector;
import injection.CompanyVisitCompletionCaseActivity_GeneratedInjector;
import injection.CompanyVisitStatisticsActivity_GeneratedInjector;
import injector.CallHistoryActivityInjector;
import injector.ClientClueActivityInjector;
import injector.ClientClueDetailActivityInjector;
import injector.ClueActivityInjector;
import injector.NewClueActivityInjector;
import injector.NewClueDetailsActivityInjector;
import maininjector.MainActivityInjector;
import quickentrydi.Iterator9ActivityComponent;
import verifyinjector.InputIDCardActivityInjector;

/**
 * Base of the activity component: fragment components, the view model factory and the injectors of the Hilt activities.
 */
public abstract class ActivityComponentBase implements
        ActivityComponent,
        GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        MainActivityInjector,
        Iterator9ActivityComponent,
        ShowIncomingUserInfoActivityComponent,
        GroupCallTaskDetailActivity_GeneratedInjector,
        MyActivity_GeneratedInjector,
        PersonalInfoActivity_GeneratedInjector,
        VoiceDetailActivity_GeneratedInjector,
        InputIDCardActivityInjector,
        CallHistoryActivityInjector,
        ClientClueActivityInjector,
        NewClueActivityInjector,
        ClueActivityInjector,
        NewClueDetailsActivityInjector,
        ClientClueDetailActivityInjector,
        CompanyClockinVisitRecordActivity_GeneratedInjector,
        CompanyClockinSplanActivity_GeneratedInjector,
        CompanyClockinPathPreviewActivity_GeneratedInjector,
        CompanyVisitStatisticsActivity_GeneratedInjector,
        CompanyCustomerVisitingRecordDetailsActivity_GeneratedInjector,
        CompanyClockinVisitStatisticsSearchActivity_GeneratedInjector,
        CompanyStaffVisitingRecordDetailsActivity_GeneratedInjector,
        CompanyVisitCompletionCaseActivity_GeneratedInjector,
        CreateClockinSplanActivity_GeneratedInjector,
        EmployeeClockinSplanActivity_GeneratedInjector,
        ClientPlanRouteDetailActivity_GeneratedInjector,
        CreateClockinSplanSelectClientActivity_GeneratedInjector,
        UpdateClientTypeActivityInjector,
        UpdatePwdActivityInjector,
        UserAgrementActivityInjector,
        CompanyVerifyActivityInjector,
        ActivityInjector {
}
