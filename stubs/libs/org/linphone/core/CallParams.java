// Stand-in for the linphone SDK (org.linphone.core), which is not served here.
package org.linphone.core;

/** Settings of a call; the stand-in carries no media, so they are only kept. */
public class CallParams {
    private MediaDirection videoDirection = MediaDirection.SendRecv;

    public MediaDirection getVideoDirection() { return videoDirection; }

    public void setVideoDirection(MediaDirection direction) { videoDirection = direction; }

    public void enableVideo(boolean enable) { }

    public void enableVideoMulticast(boolean enable) { }
}
