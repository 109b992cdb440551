package app.fragment;

import androidx.fragment.app.c_2;

public interface FragmentHost {
    /**
     * Implementers pair this tag string with the object returned by getFragment.
     */
    String getTag();
    c_2 getFragment();
}
