// The support library's Fragment under the obfuscated names the code uses: hands on to the real class.
package android.support.v4.b;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    public void a(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        q();
    }

    public void q() {
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        d(menuVisible);
    }

    public void d(boolean menuVisible) {
    }

    public final FragmentActivity g() {
        return getActivity();
    }

    public final boolean n() {
        return isAdded();
    }
}
