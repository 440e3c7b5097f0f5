// Stand-in for the linphone SDK (org.linphone.core), which is not served here.
package org.linphone.core;

import android.os.SystemClock;

/** A call without media: only its state moves, driven by the core. */
public class Call {
    public enum State {
        Idle, IncomingReceived, OutgoingInit, OutgoingProgress, OutgoingRinging, OutgoingEarlyMedia,
        Connected, StreamsRunning, Pausing, Paused, Resuming, Referred, Error, End, PausedByRemote,
        UpdatedByRemote, IncomingEarlyMedia, Updating, Released, EarlyUpdatedByRemote, EarlyUpdating
    }

    private final Core core;
    private final Address remote;
    private final String fromHeader;
    volatile State state = State.Idle;
    long runningSince;

    Call(Core core, Address remote, String fromHeader) {
        this.core = core;
        this.remote = remote;
        this.fromHeader = fromHeader;
    }

    public State getState() { return state; }

    /** Seconds since the call was connected. */
    public int getDuration() {
        return runningSince == 0 ? 0 : (int) ((SystemClock.elapsedRealtime() - runningSince) / 1000);
    }

    /** A header of the remote party's INVITE; only an incoming call has "From". */
    public String getToHeader(String name) {
        return "From".equals(name) ? fromHeader : null;
    }

    /** The app attaches no data to calls. */
    public Object getUserData() { return null; }

    /** Answers an incoming call; 0 on success, -1 when there is nothing to answer. */
    public int accept() {
        if (state != State.IncomingReceived) return -1;
        core.queue(this, State.Connected, "Connected");
        core.queue(this, State.StreamsRunning, "Streams running");
        return 0;
    }

    /** Hangs up; 0 on success, -1 when the call has already ended. */
    public int terminate() {
        if (state == State.End || state == State.Released || state == State.Error) return -1;
        core.queue(this, State.End, "Call terminated");
        core.queue(this, State.Released, "Call released");
        return 0;
    }

    @Override
    public String toString() {
        return "Call{remote=" + remote + ", state=" + state + "}";
    }
}
