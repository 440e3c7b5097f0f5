package components;

import appinjector.ApplicationInjector;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the app-wide Hilt component: entry points the Hilt runtime and Hilt_WcyApplication look up on it.
 */
public abstract class SingletonComponentBase implements
        dagger.hilt.components.SingletonComponent,
        GeneratedComponent,
        ApplicationInjector,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint {
}
