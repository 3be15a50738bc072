// Stand-in for androidx.appcompat's AppCompatActivity (not served here); the code uses only Activity's own members.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
