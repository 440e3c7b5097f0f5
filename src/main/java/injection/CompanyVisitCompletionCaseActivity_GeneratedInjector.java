/*
 * Member-injection method that ActivityComponentBase inherits, so the activity component fills
 * CompanyVisitCompletionCaseActivity's fields.
 */
package injection;

import com.tortevik.module_clockin.ui.server.CompanyVisitCompletionCaseActivity;

/**
 * Member injection of CompanyVisitCompletionCaseActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface CompanyVisitCompletionCaseActivity_GeneratedInjector {
    void injectActivity(CompanyVisitCompletionCaseActivity activity);
}
