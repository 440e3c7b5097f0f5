package components;

import app.taskinfo.GroupCallCallLogFragment_GeneratedInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import injector.AllDynamicFragmentInjector;
import injector.CallHistoryFragmentInjector;
import injector.CommunicationHistoryFragmentInjector;
import injector.ContactsFragmentInjector;
import injector.CustomerFragmentInjector;

/**
 * Base of the fragment component: the view model factory and the injectors of the Hilt fragments.
 */
public abstract class FragmentComponentBase implements
        FragmentComponent,
        GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GroupCallCallLogFragment_GeneratedInjector,
        CustomerFragmentInjector,
        CallHistoryFragmentInjector,
        AllDynamicFragmentInjector,
        CommunicationHistoryFragmentInjector,
        ContactsFragmentInjector {
}
