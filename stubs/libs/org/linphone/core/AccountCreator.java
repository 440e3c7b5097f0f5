// Stand-in for the linphone SDK (org.linphone.core), which is not served here.
package org.linphone.core;

/** Builds an account (proxy config and credentials) and adds it to its core. */
public class AccountCreator {
    private final Core core;
    private String domain;
    private String username;
    private String password;
    private TransportType transport = TransportType.Udp;
    private boolean asDefault;

    AccountCreator(Core core) {
        this.core = core;
    }

    public String getDomain() { return domain; }

    public void setDomain(String domain) { this.domain = domain; }

    public String getUsername() { return username; }

    public void setUsername(String username) { this.username = username; }

    public String getPassword() { return password; }

    public void setPassword(String password) { this.password = password; }

    public TransportType getTransport() { return transport; }

    public void setTransport(TransportType transport) { this.transport = transport; }

    public void setAsDefault(boolean asDefault) { this.asDefault = asDefault; }

    /** Adds the account to the core, which starts registering it. */
    public ProxyConfig createProxyConfig() {
        // The transport set on the creator is not passed on here, unlike the SDK, which applies it
        // to the new account's server address.
        ProxyConfig config = new ProxyConfig(core, domain, username);
        core.addAccount(config, new AuthInfo(username, password, domain), asDefault);
        return config;
    }
}
