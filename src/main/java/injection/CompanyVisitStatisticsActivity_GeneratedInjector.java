/*
 * Member-injection method ActivityComponentBase inherits, so the activity component fills
 * CompanyVisitStatisticsActivity's injected fields.
 */
package injection;

import com.tortevik.module_clockin.ui.server.CompanyVisitStatisticsActivity;

/**
 * Member injection of CompanyVisitStatisticsActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface CompanyVisitStatisticsActivity_GeneratedInjector {
    void injectActivity(CompanyVisitStatisticsActivity activity);
}
