package com.minonia.mobilecomponents.android.messageminder;

/**
 * The order in which a restore receives messages from the server, by date.
 */
public enum RestoreOrder {
    NEWEST_FIRST("desc"),
    OLDEST_FIRST("asc");

    private final String orderString;

    RestoreOrder(String orderString) {
        this.orderString = orderString;
    }

    /**
     * The value of the sort parameter of the messages request.
     */
    public String getOrderString() {
        return orderString;
    }
}
