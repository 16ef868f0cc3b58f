/*
 * Stand-in for the social SDK's BusProvider (com.elbbbird.android.socialsdk, not served), written
 * from this project's callers: the one otto Bus the share results are posted on. It takes
 * register and post from any thread; SocialSDK posts its results on the main thread.
 */
package com.elbbbird.android.socialsdk.otto;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class BusProvider {
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    public static Bus getInstance() {
        return BUS;
    }
}
