// Stand-in for the React Native host's script callback.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
