// Stand-in for the Baidu location SDK (com.baidu.location), which is not served here.
package com.baidu.location;

/** Receives the fixes a started LocationClient reports, on the main thread. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    /** Diagnostics about a failed fix; the stand-in sends none. */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
