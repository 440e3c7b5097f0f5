/*
 * Member-injection method that ActivityComponentBase inherits, so the activity component fills
 * CompanyStaffVisitingRecordDetailsActivity's injected fields.
 */
package injection;

import com.tortevik.module_clockin.ui.server.CompanyStaffVisitingRecordDetailsActivity;

/**
 * Member injection of CompanyStaffVisitingRecordDetailsActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface CompanyStaffVisitingRecordDetailsActivity_GeneratedInjector {
    void injectActivity(CompanyStaffVisitingRecordDetailsActivity activity);
}
