// Stand-in for the Facebook SDK 3.x, which can't be had here: only the session callback type that UiLifecycleHelper takes.
package com.facebook;

public class Session {

    public interface StatusCallback {
    }
}
