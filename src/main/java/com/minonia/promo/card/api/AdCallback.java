/*
 * Empty marker type with no methods; AdContainer.setAdCallback accepts it.
 */
package com.minonia.promo.card.api;

public interface AdCallback {
}
