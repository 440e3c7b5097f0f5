/*
 * A component implementing this interface fills the injected fields of a given
 * ClientPlanRouteDetailActivity when injectClientPlanRouteDetailActivity is called.
 */
package activityinjectors;

import com.tortevik.module_clockin.ui.client.ClientPlanRouteDetailActivity;

/**
 * Member injection of ClientPlanRouteDetailActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface ClientPlanRouteDetailActivity_GeneratedInjector {
    void injectClientPlanRouteDetailActivity(ClientPlanRouteDetailActivity activity);
}
