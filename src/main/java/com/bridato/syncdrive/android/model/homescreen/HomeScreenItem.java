package com.bridato.syncdrive.android.model.homescreen;

/**
 * One card of the home screen. The key names the card's view, order and position sort the cards
 * (see HomeScreenCardComparator), and a card that is not visible is hidden by the adapter.
 */
public class HomeScreenItem {

    private int order;
    private final int position;
    private final String key;
    public boolean visible = true;

    public HomeScreenItem(int order, int position, String key) {
        this.order = order;
        this.position = position;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getPosition() {
        return position;
    }
}
