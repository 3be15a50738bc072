/*
 * Activity that only runs the AppCompatActivity creation step and sets no content view.
 */
package cyrovan.xiaofei.map.cn;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
