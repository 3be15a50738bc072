/*
 * Two static factories, each returning a new platform object on every call: a decorated media
 * custom-view notification style and a tracing configuration builder.
 */
package androidx.webkit.internal;

import android.app.Notification;
import android.webkit.TracingConfig;

public final /* synthetic */ class ApiHelperForN$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ Notification.DecoratedMediaCustomViewStyle m() {
        return new Notification.DecoratedMediaCustomViewStyle();
    }

    public static /* synthetic */ TracingConfig.Builder newTracingConfigBuilder() {
        return new TracingConfig.Builder();
    }
}
