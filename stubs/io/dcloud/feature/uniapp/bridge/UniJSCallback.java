// Stand-in for the uni-app script callback; invokeAndKeepAlive lets the same callback fire again.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
