/*
 * Member-injection method ActivityComponentBase inherits, so the activity component fills
 * CompanyClockinSplanActivity's injected fields.
 */
package injection;

import com.tortevik.module_clockin.ui.server.CompanyClockinSplanActivity;

/**
 * Member injection of CompanyClockinSplanActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface CompanyClockinSplanActivity_GeneratedInjector {
    void injectActivity(CompanyClockinSplanActivity activity);
}
