/*
 * Exposes a DialogFragment together with the tag it goes by.
 */
package app.fragment;

import androidx.fragment.app.DialogFragment;

public interface FragmentHost {
    String getTag();
    DialogFragment getFragment();
}
