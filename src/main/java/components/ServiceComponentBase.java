package components;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import serviceinjectors.UploadLocationJobService_GeneratedInjector;

/**
 * Base of the service component: the injectors of the Hilt services.
 */
public abstract class ServiceComponentBase implements
        ServiceComponent,
        GeneratedComponent,
        UploadLocationJobService_GeneratedInjector {
}
