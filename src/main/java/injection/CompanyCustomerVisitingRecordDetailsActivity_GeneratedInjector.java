/*
 * Member-injection method that ActivityComponentBase inherits, so the activity component fills
 * CompanyCustomerVisitingRecordDetailsActivity's injected fields.
 */
package injection;

import com.tortevik.module_clockin.ui.server.CompanyCustomerVisitingRecordDetailsActivity;

/**
 * Member injection of CompanyCustomerVisitingRecordDetailsActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface CompanyCustomerVisitingRecordDetailsActivity_GeneratedInjector {
    void injectActivity(CompanyCustomerVisitingRecordDetailsActivity activity);
}
