// Stand-in for the linphone SDK (org.linphone.core), which is not served here.
package org.linphone.core;

/** Callbacks of a core, called from Core.iterate(). */
public class CoreListenerStub {
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
    }

    public void onRegistrationStateChanged(Core core, ProxyConfig proxyConfig, RegistrationState state, String message) {
    }
}
