// FragmentPagerAdapter under the obfuscated name the code uses: hands on to the real support-library class.
package android.support.v4.b;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class ac extends FragmentPagerAdapter {
    public ac(FragmentManager fm) {
        super(fm);
    }
}
