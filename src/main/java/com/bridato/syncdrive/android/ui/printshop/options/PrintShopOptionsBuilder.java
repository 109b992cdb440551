package com.bridato.syncdrive.android.ui.printshop.options;

import com.bridato.syncdrive.android.ui.printshop.PrintShopOptions;

/** The name the data fragments and the flashback adapter use for {@link PrintShopOptions.Builder}. */
public class PrintShopOptionsBuilder extends PrintShopOptions.Builder {
}
