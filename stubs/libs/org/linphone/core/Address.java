// Stand-in for the linphone SDK (org.linphone.core), which is not served here.
package org.linphone.core;

/** A SIP address, sip:username@domain. */
public class Address {
    private final String username;
    private final String domain;

    Address(String username, String domain) {
        this.username = username;
        this.domain = domain;
    }

    public String asString() { return "sip:" + username + "@" + domain; }

    @Override
    public String toString() { return asString(); }
}
