/*
 * Three static helpers share the name m and differ only in parameters; each wraps one platform
 * call: building a media session remote user record, casting an object to an unhandled key event
 * listener, or setting an editor's content MIME types.
 */
package androidx.core.view;

import android.media.session.MediaSessionManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;

public final /* synthetic */ class MenuCompat$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ MediaSessionManager.RemoteUserInfo m(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    /**
     * Throws ClassCastException if the object is not that listener type; a null argument is
     * returned as null.
     */
    public static /* synthetic */ View.OnUnhandledKeyEventListener m(Object listener) {
        return (View.OnUnhandledKeyEventListener) listener;
    }

    /**
     * Assigns the array reference itself, so null is stored as given.
     */
    public static /* synthetic */ void m(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
