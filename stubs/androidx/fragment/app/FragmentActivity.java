// Stand-in for androidx.fragment's FragmentActivity (not served here); the code uses only Activity's own members.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
