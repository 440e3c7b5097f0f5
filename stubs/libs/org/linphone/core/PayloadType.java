// Stand-in for the linphone SDK (org.linphone.core), which is not served here.
package org.linphone.core;

/** An audio codec the core offers; without audio, enabling one only changes the list offered. */
public class PayloadType {
    private final String mimeType;
    private final int clockRate;
    private boolean enabled = true;

    PayloadType(String mimeType, int clockRate) {
        this.mimeType = mimeType;
        this.clockRate = clockRate;
    }

    public String getMimeType() { return mimeType; }

    public int getClockRate() { return clockRate; }

    public String getDescription() { return mimeType + "/" + clockRate; }

    public boolean enabled() { return enabled; }

    public int enable(boolean enable) {
        enabled = enable;
        return 0;
    }
}
