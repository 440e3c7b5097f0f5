/*
 * Member-injection method that ActivityComponentBase inherits, so the activity component fills
 * CompanyClockinPathPreviewActivity's fields.
 */
package injection;

import com.tortevik.module_clockin.ui.server.CompanyClockinPathPreviewActivity;

/**
 * Member injection of CompanyClockinPathPreviewActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface CompanyClockinPathPreviewActivity_GeneratedInjector {
    void injectActivity(CompanyClockinPathPreviewActivity activity);
}
