package com.bridato.syncdrive.android.model.homescreen;

import java.util.Comparator;

/**
 * Sorts home screen cards by order, then by their position within the same order.
 */
public class HomeScreenCardComparator implements Comparator<HomeScreenItem> {

    @Override
    public int compare(HomeScreenItem first, HomeScreenItem second) {
        if (first.getOrder() != second.getOrder()) {
            return Integer.compare(first.getOrder(), second.getOrder());
        }
        return Integer.compare(first.getPosition(), second.getPosition());
    }
}
