// Stand-in for the linphone SDK (org.linphone.core), which is not served here.
package org.linphone.core;

/** An account on a SIP server; while its registration is enabled the core keeps it registered. */
public class ProxyConfig {
    private final Core core;
    final String domain;
    final String username;
    private boolean registerEnabled = true;
    RegistrationState state = RegistrationState.None;

    ProxyConfig(Core core, String domain, String username) {
        this.core = core;
        this.domain = domain;
        this.username = username;
    }

    public AuthInfo findAuthInfo() {
        return core.findAuthInfo(username, domain);
    }

    public boolean registerEnabled() { return registerEnabled; }

    public void enableRegister(boolean enable) { registerEnabled = enable; }

    /** Starts an edit; done() applies it. */
    public void edit() {
    }

    /** Applies the edit: registers or unregisters to match registerEnabled. */
    public void done() {
        core.updateRegistration(this);
    }

    @Override
    public String toString() {
        return "ProxyConfig{sip:" + username + "@" + domain + ", state=" + state + "}";
    }
}
