// Stand-in for the linphone SDK (org.linphone.core), which is not served here.
package org.linphone.core;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A SIP core without network or audio. Accounts register as soon as they are added or refreshed
 * (Ok when domain, username and password are all set, Failed otherwise); an outgoing call through a
 * registered account rings (the gateway's ringback, as early media) and is answered; an incoming
 * call arrives by simulateIncomingCall.
 * Every state change is queued and reported to the listeners by iterate(), one per call, as the
 * SDK reports from its iterate loop.
 */
public class Core {
    private final List<CoreListenerStub> listeners = new CopyOnWriteArrayList<>();
    private final Queue<Runnable> events = new ConcurrentLinkedQueue<>();
    private final List<ProxyConfig> proxyConfigs = new CopyOnWriteArrayList<>();
    private final List<AuthInfo> authInfos = new CopyOnWriteArrayList<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private ProxyConfig defaultProxyConfig;
    private Transports transports = new Transports();
    private PayloadType[] audioPayloadTypes = {
            new PayloadType("opus", 48000), new PayloadType("PCMU", 8000), new PayloadType("PCMA", 8000),
            new PayloadType("iLBC", 8000), new PayloadType("G722", 8000), new PayloadType("GSM", 8000)};
    private int maxCalls = 5;
    private int incTimeout = 30;
    private int inCallTimeout;

    Core() {
    }

    public void addListener(CoreListenerStub listener) { listeners.add(listener); }

    public void removeListener(CoreListenerStub listener) { listeners.remove(listener); }

    public void start() { }

    /** Ends every call and drops queued events. */
    public void stop() {
        // The calls vanish without End or Released reaching the listeners here, unlike the SDK,
        // whose stop terminates the calls in progress.
        events.clear();
        calls.clear();
    }

    /** Reports the next queued state change to the listeners. */
    public void iterate() {
        Runnable event = events.poll();
        if (event != null) event.run();
    }

    public int getMaxCalls() { return maxCalls; }

    public void setMaxCalls(int max) { maxCalls = max; }

    /** Seconds an unanswered incoming call may ring; the stand-in lets it ring until answered or hung up. */
    public int getIncTimeout() { return incTimeout; }

    public void setIncTimeout(int seconds) { incTimeout = seconds; }

    public int getInCallTimeout() { return inCallTimeout; }

    /**
     * The value is only kept, and no call is ever ended by it here, unlike the SDK, which hangs a
     * call up after this many seconds.
     */
    public void setInCallTimeout(int seconds) { inCallTimeout = seconds; }

    // Settings for the network and media the stand-in does not have.

    public void enableEchoCancellation(boolean enable) { }

    public void enableKeepAlive(boolean enable) { }

    public void enableDnsSrv(boolean enable) { }

    public void setUserAgent(String name, String version) { }

    public void setUserCertificatesPath(String path) { }

    public PayloadType[] getAudioPayloadTypes() { return audioPayloadTypes.clone(); }

    public void setAudioPayloadTypes(PayloadType[] types) { audioPayloadTypes = types.clone(); }

    /** The codec with this MIME type (any rate or channels when -1), or null. */
    public PayloadType getPayloadType(String type, int rate, int channels) {
        // The channels argument is never compared here, unlike the SDK, which also matches it
        // unless it is -1.
        for (PayloadType p : audioPayloadTypes) {
            if (p != null && p.getMimeType().equalsIgnoreCase(type) && (rate == -1 || rate == p.getClockRate())) return p;
        }
        return null;
    }

    public Transports getTransports() { return transports; }

    public void setTransports(Transports transports) { this.transports = transports; }

    public AccountCreator createAccountCreator(String xmlRpcUrl) { return new AccountCreator(this); }

    public ProxyConfig getDefaultProxyConfig() { return defaultProxyConfig; }

    public void setDefaultProxyConfig(ProxyConfig config) { defaultProxyConfig = config; }

    public ProxyConfig[] getProxyConfigList() { return proxyConfigs.toArray(new ProxyConfig[0]); }

    public AuthInfo[] getAuthInfoList() { return authInfos.toArray(new AuthInfo[0]); }

    public void removeProxyConfig(ProxyConfig config) {
        if (proxyConfigs.remove(config)) unregister(config);
        if (defaultProxyConfig == config) defaultProxyConfig = null;
    }

    public void clearProxyConfig() {
        for (ProxyConfig config : proxyConfigs) removeProxyConfig(config);
    }

    public void removeAuthInfo(AuthInfo info) { authInfos.remove(info); }

    public void clearAllAuthInfo() { authInfos.clear(); }

    /** Registers every account whose registration is enabled again. */
    public void refreshRegisters() {
        for (ProxyConfig config : proxyConfigs) updateRegistration(config);
    }

    public Call getCurrentCall() {
        for (Call call : calls) {
            if (call.state != Call.State.End && call.state != Call.State.Released && call.state != Call.State.Error) return call;
        }
        return null;
    }

    public Call[] getCalls() { return calls.toArray(new Call[0]); }

    /** A bare number becomes sip:number@domain of the default account; null without one. */
    public Address interpretUrl(String url) {
        if (url == null) return null;
        String s = url.startsWith("sip:") ? url.substring(4) : url;
        int at = s.indexOf('@');
        if (at > 0) return new Address(s.substring(0, at), s.substring(at + 1));
        return defaultProxyConfig == null || TextUtils.isEmpty(s) ? null : new Address(s, defaultProxyConfig.domain);
    }

    public CallParams createCallParams(Call call) { return new CallParams(); }

    /**
     * Calls the address: through a registered default account the call rings and is answered;
     * without one it fails. Null when maxCalls calls are already up.
     */
    public Call inviteAddressWithParams(Address address, CallParams params) {
        if (calls.size() >= maxCalls) return null;
        Call call = new Call(this, address, null);
        calls.add(call);
        queue(call, Call.State.OutgoingInit, "Starting outgoing call");
        if (defaultProxyConfig == null || defaultProxyConfig.state != RegistrationState.Ok) {
            queue(call, Call.State.Error, "Not registered");
            queue(call, Call.State.Released, "Call released");
        } else {
            queue(call, Call.State.OutgoingProgress, "Outgoing call in progress");
            queue(call, Call.State.OutgoingEarlyMedia, "Early media");
            queue(call, Call.State.Connected, "Connected");
            queue(call, Call.State.StreamsRunning, "Streams running");
        }
        return call;
    }

    /**
     * Stand-in hook, not in the SDK: what the SIP server does when it rings this phone. The caller
     * is the username in the From header; the call is refused (Error) without a registered account.
     */
    public Call simulateIncomingCall(String fromUsername) {
        String domain = defaultProxyConfig == null ? "" : defaultProxyConfig.domain;
        Call call = new Call(this, new Address(fromUsername, domain), "<sip:" + fromUsername + "@" + domain + ">");
        calls.add(call);
        boolean registered = defaultProxyConfig != null && defaultProxyConfig.state == RegistrationState.Ok;
        queue(call, registered ? Call.State.IncomingReceived : Call.State.Error, registered ? "Incoming call" : "Not registered");
        if (!registered) queue(call, Call.State.Released, "Call released");
        return call;
    }

    void queue(Call call, Call.State state, String message) {
        events.add(() -> {
            call.state = state;
            if (state == Call.State.StreamsRunning) call.runningSince = SystemClock.elapsedRealtime();
            if (state == Call.State.Released) calls.remove(call);
            for (CoreListenerStub l : listeners) l.onCallStateChanged(this, call, state, message);
        });
    }

    void addAccount(ProxyConfig config, AuthInfo auth, boolean asDefault) {
        authInfos.add(auth);
        proxyConfigs.add(config);
        if (asDefault) defaultProxyConfig = config;
        updateRegistration(config);
    }

    AuthInfo findAuthInfo(String username, String domain) {
        for (AuthInfo info : authInfos) {
            if (TextUtils.equals(info.username, username) && TextUtils.equals(info.domain, domain)) return info;
        }
        return null;
    }

    void updateRegistration(ProxyConfig config) {
        if (!config.registerEnabled()) {
            unregister(config);
            return;
        }
        AuthInfo auth = findAuthInfo(config.username, config.domain);
        boolean ok = !TextUtils.isEmpty(config.domain) && !TextUtils.isEmpty(config.username)
                && auth != null && !TextUtils.isEmpty(auth.password);
        registration(config, RegistrationState.Progress, "Registration in progress");
        registration(config, ok ? RegistrationState.Ok : RegistrationState.Failed, ok ? "Registration successful" : "Unauthorized");
    }

    private void unregister(ProxyConfig config) {
        if (config.state == RegistrationState.Ok) registration(config, RegistrationState.Cleared, "Unregistration done");
    }

    private void registration(ProxyConfig config, RegistrationState state, String message) {
        events.add(() -> {
            config.state = state;
            for (CoreListenerStub l : listeners) l.onRegistrationStateChanged(this, config, state, message);
        });
    }
}
