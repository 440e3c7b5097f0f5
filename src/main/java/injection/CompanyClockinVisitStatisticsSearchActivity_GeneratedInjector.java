/*
 * Member-injection method that ActivityComponentBase inherits, so the activity component fills
 * CompanyClockinVisitStatisticsSearchActivity's injected fields.
 */
package injection;

import com.tortevik.module_clockin.ui.server.CompanyClockinVisitStatisticsSearchActivity;

/**
 * Member injection of CompanyClockinVisitStatisticsSearchActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface CompanyClockinVisitStatisticsSearchActivity_GeneratedInjector {
    void injectActivity(CompanyClockinVisitStatisticsSearchActivity activity);
}
