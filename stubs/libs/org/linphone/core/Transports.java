// Stand-in for the linphone SDK (org.linphone.core), which is not served here.
package org.linphone.core;

/** Local ports per transport; -1 lets the core choose. No socket is opened. */
public class Transports {
    private int udpPort = 5060;
    private int tcpPort = 5060;
    private int tlsPort;

    public int getUdpPort() { return udpPort; }

    public void setUdpPort(int port) { udpPort = port; }

    public int getTcpPort() { return tcpPort; }

    public void setTcpPort(int port) { tcpPort = port; }

    public int getTlsPort() { return tlsPort; }

    public void setTlsPort(int port) { tlsPort = port; }
}
