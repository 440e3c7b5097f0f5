// Stand-in for the linphone SDK (org.linphone.core), which is not served here.
package org.linphone.core;

/** The credentials of an account. */
public class AuthInfo {
    final String username;
    final String password;
    final String domain;

    AuthInfo(String username, String password, String domain) {
        this.username = username;
        this.password = password;
        this.domain = domain;
    }
}
