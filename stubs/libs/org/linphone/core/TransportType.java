// Stand-in for the linphone SDK (org.linphone.core), which is not served here.
package org.linphone.core;

public enum TransportType { Udp, Tcp, Tls, Dtls }
