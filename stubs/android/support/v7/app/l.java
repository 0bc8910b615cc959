// AppCompatActivity under the obfuscated name the code uses: hands on to the real support-library class.
package android.support.v7.app;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class l extends AppCompatActivity {
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public FragmentManager e() {
        return getSupportFragmentManager();
    }
}
