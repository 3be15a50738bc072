// Stand-in for the JD Kepler SDK's listeners.
package com.kepler.jd;

public interface Listener {
    interface OpenAppAction {
        void onStatus(int status, String url);
    }
}
