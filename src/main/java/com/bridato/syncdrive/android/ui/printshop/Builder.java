package com.bridato.syncdrive.android.ui.printshop;

/** The name the fragments use for {@link PrintShopOptions.Builder}. */
public class Builder extends PrintShopOptions.Builder {
}
