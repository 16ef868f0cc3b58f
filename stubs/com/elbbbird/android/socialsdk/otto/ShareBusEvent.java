/*
 * Stand-in for the social SDK's ShareBusEvent (com.elbbbird.android.socialsdk, not served),
 * written from this project's callers: the outcome of a share, posted on BusProvider. type is
 * 0 success, 1 failure (with its exception), 2 cancelled; platform is the scene's type; id the
 * scene's id.
 */
package com.elbbbird.android.socialsdk.otto;

public class ShareBusEvent {
    private final int type;
    private final int platform;
    private final int id;
    private final Exception exception;

    public ShareBusEvent(int type, int platform) {
        this(type, platform, 0, null);
    }

    public ShareBusEvent(int type, int platform, int id) {
        this(type, platform, id, null);
    }

    public ShareBusEvent(int type, int platform, Exception exception) {
        this(type, platform, 0, exception);
    }

    private ShareBusEvent(int type, int platform, int id, Exception exception) {
        this.type = type;
        this.platform = platform;
        this.id = id;
        this.exception = exception;
    }

    public int getType() {
        return type;
    }

    public Exception getException() {
        return exception;
    }
}
