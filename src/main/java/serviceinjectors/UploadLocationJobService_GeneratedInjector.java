/*
 * A single method the component calls to fill the service's injected fields. The service is passed
 * in, not created here.
 */
package serviceinjectors;

import com.tortevik.module_clockin.service.UploadLocationJobService;

/**
 * Member injection of UploadLocationJobService; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface UploadLocationJobService_GeneratedInjector {
    void injectUploadLocationJobService(UploadLocationJobService service);
}
