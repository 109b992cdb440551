/*
 * Defines which print SDK analytics broadcasts are tracked and how. Broadcasts are matched on a
 * fixed action key, and the event name is read from a fixed extra tag. getAttributeMap returns a
 * lookup from that name to a mapper holding a client event resource id and a list of labelled
 * attributes. The map is built on the first call and kept in a field, so later calls and the
 * receiver all use one HashMap instance.
 */
package fujifilm.printservice;

import analytics.event.AnalyticsAttribute;
import analytics.event.AnalyticsEventDefinition;
import analytics.event.AnalyticsEventMapper;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps the print SDK's analytics event identifiers to the client's analytics events and their
 * attributes.
 */
public class PrintEventMapping implements AnalyticsEventDefinition {

    /**
     * Stays null until the first getAttributeMap call; from then on every call returns this same
     * map.
     */
    private Map<String, AnalyticsEventMapper> events;
    private Logger logger;

    public PrintEventMapping(Logger log) {
        this.logger = log;
    }

    @Override
    public Map<String, AnalyticsEventMapper> getAttributeMap() {

        if (events != null) {
            return events;
        }

        logger.debug("PrintServiceAnalyticsReceiver.PbEventUtil", "load all defined events and attributes we need to search for");
        events = new HashMap<>();


        logger.debug("PrintServiceAnalyticsReceiver.PbEventUtil", "load ItemAddedToCart event and attributes we need to search for");
        // Entries are keyed by the mapper's getPbKey. The receiver looks an entry up with the
        // string found under the FUJI_ANALYTICS_EVENT extra, so a tag value that matches no key is
        // only logged as a warning.
        final AnalyticsEventMapper itemAddedToCart = new AnalyticsEventMapper("ACTION_ITEM_ADDED_TO_CART", R.string.event_cloud_print_item_added_to_cart);
        final ArrayList<AnalyticsAttribute> itemAttributes = new ArrayList<AnalyticsAttribute>();
        // Each attribute pairs an SDK-side EXTRA_ name with a readable label, such as Status or
        // Duration.
        itemAttributes.add(new AnalyticsAttribute("EXTRA_ITEMS_ADDED_TO_CART_SUCCESS", "Status"));
        itemAttributes.add(new AnalyticsAttribute("EXTRA_ITEMS_ADDED_TO_CART_DURATION", "Duration"));
        itemAttributes.add(new AnalyticsAttribute("EXTRA_PRODUCT_CODE", "Item Added"));
        itemAttributes.add(new AnalyticsAttribute("EXTRA_DELIVERY_TYPE", "Delivery Type"));
        itemAttributes.add(new AnalyticsAttribute("EXTRA_PICKUP_LOCATION", "Pickup Location"));
        itemAttributes.add(new AnalyticsAttribute("EXTRA_SOURCE", "Source"));
        itemAddedToCart.setAttributes(itemAttributes);
        events.put(itemAddedToCart.getPbKey(), itemAddedToCart);

        logger.debug("PrintServiceAnalyticsReceiver.PbEventUtil", "load loadViewItemBrowsed event and attributes we need to search for");
        final AnalyticsEventMapper loadViewItemBrowsed = new AnalyticsEventMapper("ACTION_ITEM_DETAILS_VIEWED", R.string.event_cloud_print_item_detail_viewed);
        final ArrayList<AnalyticsAttribute> itemBrowsedAttributes = new ArrayList<AnalyticsAttribute>();
        // The same extra can carry a different label per event. EXTRA_PRODUCT_CODE is reported as
        // Item Browsed here, as Item Added for cart additions and as Item Purchased for purchases.
        itemBrowsedAttributes.add(new AnalyticsAttribute("EXTRA_PRODUCT_CODE", "Item Browsed"));
        itemBrowsedAttributes.add(new AnalyticsAttribute("EXTRA_SOURCE", "Source"));
        itemBrowsedAttributes.add(new AnalyticsAttribute("EXTRA_DELIVERY_TYPE", "Delivery Type"));
        itemBrowsedAttributes.add(new AnalyticsAttribute("EXTRA_PICKUP_LOCATION", "Pickup Location"));
        loadViewItemBrowsed.setAttributes(itemBrowsedAttributes);
        events.put(loadViewItemBrowsed.getPbKey(), loadViewItemBrowsed);


        logger.debug("PrintServiceAnalyticsReceiver.PbEventUtil", "load loadItemsPurchased event and attributes we need to handle");
        final AnalyticsEventMapper loadItemsPurchased = new AnalyticsEventMapper("ACTION_ITEM_PURCHASED", R.string.event_cloud_print_items_purchased);
        final ArrayList<AnalyticsAttribute> itemsPurchasedAttributes = new ArrayList<AnalyticsAttribute>();
        itemsPurchasedAttributes.add(new AnalyticsAttribute("EXTRA_PRODUCT_CODE", "Item Purchased"));
        itemsPurchasedAttributes.add(new AnalyticsAttribute("EXTRA_QTY_OF_ITEM_PURCHASED", "Quantity"));
        itemsPurchasedAttributes.add(new AnalyticsAttribute("EXTRA_DELIVERY_TYPE", "Delivery Type"));
        itemsPurchasedAttributes.add(new AnalyticsAttribute("EXTRA_PICKUP_LOCATION", "Pickup Location"));
        loadItemsPurchased.setAttributes(itemsPurchasedAttributes);
        events.put(loadItemsPurchased.getPbKey(), loadItemsPurchased);

        logger.debug("PrintServiceAnalyticsReceiver.PbEventUtil", "load loadImageEdit event and attributes we need to handle");
        final AnalyticsEventMapper loadImageEdit = new AnalyticsEventMapper("ACTION_PRINT_EDITED", R.string.event_cloud_print_photo_edited);
        // The photo-edit event gets no setAttributes call, so its mapper keeps whatever attribute
        // list it starts with.
        events.put(loadImageEdit.getPbKey(), loadImageEdit);


        logger.debug("PrintServiceAnalyticsReceiver.PbEventUtil", "load loadContinueShopping event and attributes we need to handle");
        // Continue-shopping carries a single attribute: the screen, labelled Screen.
        final AnalyticsEventMapper loadContinueShopping = new AnalyticsEventMapper("ACTION_CONTINUE_SHOPPING", R.string.event_cloud_print_continue_shopping);
        final ArrayList<AnalyticsAttribute> continueShoppingAttributes = new ArrayList<AnalyticsAttribute>();
        continueShoppingAttributes.add(new AnalyticsAttribute("EXTRA_CONTINUE_SHOPPING_SCREEN", "Screen"));
        loadContinueShopping.setAttributes(continueShoppingAttributes);
        events.put(loadContinueShopping.getPbKey(), loadContinueShopping);

        logger.debug("PrintServiceAnalyticsReceiver.PbEventUtil", "load loadExit event and attributes we need to handle");
        final AnalyticsEventMapper loadExit = new AnalyticsEventMapper("ACTION_EXIT", R.string.event_cloud_print_shop_exit);
        final ArrayList<AnalyticsAttribute> exitAttributes = new ArrayList<AnalyticsAttribute>();
        // The exit event has eight attributes, the most of any event here, including promo code,
        // entry point and exit method.
        exitAttributes.add(new AnalyticsAttribute("EXTRA_NUMBER_OF_ITEMS_PURCHASED", "Items Purchased"));
        exitAttributes.add(new AnalyticsAttribute("EXTRA_EXIT_POINT", "Exit Point"));
        exitAttributes.add(new AnalyticsAttribute("EXTRA_PROMO_CODE", "Promo Code Used"));
        exitAttributes.add(new AnalyticsAttribute("EXTRA_ADDRESS_VALIDATION_ERRORS", "Address Validation Errors"));
        exitAttributes.add(new AnalyticsAttribute("EXTRA_ENTRY_POINT", "Entry Point"));
        exitAttributes.add(new AnalyticsAttribute("EXTRA_EXIT_METHOD", "Exit Method"));
        exitAttributes.add(new AnalyticsAttribute("EXTRA_DELIVERY_TYPE", "Delivery Type"));
        exitAttributes.add(new AnalyticsAttribute("EXTRA_PICKUP_LOCATION", "Pickup Location"));
        loadExit.setAttributes(exitAttributes);
        events.put(loadExit.getPbKey(), loadExit);


        logger.debug("PrintServiceAnalyticsReceiver.PbEventUtil", "load loadItemComposed event and attributes we need to search for");
        final AnalyticsEventMapper loadItemComposed = new AnalyticsEventMapper("ACTION_ITEM_COMPOSED", R.string.event_cloud_print_item_composed);
        final ArrayList<AnalyticsAttribute> composedAttributes = new ArrayList<AnalyticsAttribute>();
        // This list matches the details-viewed one entry for entry, labels included, so the two
        // events differ only in their key and resource id.
        composedAttributes.add(new AnalyticsAttribute("EXTRA_PRODUCT_CODE", "Item Browsed"));
        composedAttributes.add(new AnalyticsAttribute("EXTRA_SOURCE", "Source"));
        composedAttributes.add(new AnalyticsAttribute("EXTRA_DELIVERY_TYPE", "Delivery Type"));
        composedAttributes.add(new AnalyticsAttribute("EXTRA_PICKUP_LOCATION", "Pickup Location"));
        loadItemComposed.setAttributes(composedAttributes);
        events.put(loadItemComposed.getPbKey(), loadItemComposed);



        // Seven events are registered. Any other tag value makes get return null in the receiver.
        return events;
    }

    @Override
    public String getEventKey() {
        // Must equal the broadcast action: AnalyticsReceiverRegistrar filters on it, and the
        // receiver checks it again before any lookup.
        return "com.elsadex.libs.spa.Analytics.Event";
    }

    @Override
    public String getEventTag() {
        // Name of the bundle extra whose string value selects an entry from getAttributeMap.
        return "FUJI_ANALYTICS_EVENT";
    }
}
