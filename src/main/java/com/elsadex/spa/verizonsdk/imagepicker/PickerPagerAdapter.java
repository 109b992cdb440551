/*
 * Supplies the picker's tab pages as ImagePickerFragment instances, passing each its tab number
 * and initial sort type as arguments. It keeps an array of the fragments by position so callers
 * can reach them through getFragment. The array is filled both when getItem creates a page and
 * when instantiateItem returns one. The second case covers fragments the FragmentManager hands
 * back instead of creating new ones.
 */
package com.elsadex.spa.verizonsdk.imagepicker;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * <p>
 *  The viewpager's adapter, returns the number of tab fragments in the viewpager
 * </p>
 */

public class PickerPagerAdapter extends FragmentPagerAdapter {

    private int count = 0;
    private Fragment[] fragments;
    private int tabOneSortType;
    private int tabTwoSortType;

    /**
     *
     * @param fm Fragment Manager used to display the fragments
     */
    public PickerPagerAdapter(FragmentManager fm, int count, int tabOneSortType, int tabTwoSortType) {
        super(fm);
        this.count = count;
        // A slot is filled only when its page fragment is instantiated; until then getFragment returns
        // null for it.
        this.fragments = new Fragment[count];
        this.tabOneSortType = tabOneSortType;
        this.tabTwoSortType = tabTwoSortType;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {

        // Only positions 0 and 1 build a page; any later position gets null.
        switch (position) {
            case 0:
                Fragment tabOne = new ImagePickerFragment();
                Bundle tabOneArgs = new Bundle();
                tabOneArgs.putInt("tabNumber", 0);
                tabOneArgs.putInt("EXTRA_IMAGE_PICKER_SORT_TYPE", this.tabOneSortType);
                tabOne.setArguments(tabOneArgs);

                fragments[0] = tabOne;

                return tabOne;

            case 1:

                Fragment tabTwo = new ImagePickerFragment();
                Bundle tabTwoArgs = new Bundle();
                tabTwoArgs.putInt("tabNumber", 1);
                tabTwoArgs.putInt("EXTRA_IMAGE_PICKER_SORT_TYPE", this.tabTwoSortType);
                tabTwo.setArguments(tabTwoArgs);

                fragments[1] = tabTwo;

                return tabTwo;
            default:
                return null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // FragmentPagerAdapter can return a fragment already held by the FragmentManager without
        // calling getItem, so the slot is refreshed here to the instance actually shown.
        fragments[position] = (Fragment) item;
        return item;
    }

    /**
     * A key outside 0 to count-1 throws ArrayIndexOutOfBoundsException.
     */
    public Fragment getFragment(int key) {
        return fragments[key];
    }
}
