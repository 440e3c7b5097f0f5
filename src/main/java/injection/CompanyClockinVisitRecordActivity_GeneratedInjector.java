/*
 * Member-injection method that ActivityComponentBase inherits, so the activity component fills
 * CompanyClockinVisitRecordActivity's fields.
 */
package injection;

import com.tortevik.module_clockin.ui.server.CompanyClockinVisitRecordActivity;

/**
 * Member injection of CompanyClockinVisitRecordActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface CompanyClockinVisitRecordActivity_GeneratedInjector {
    void injectActivity(CompanyClockinVisitRecordActivity activity);
}
