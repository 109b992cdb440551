/*
 * Opens the print shop for images shared into the app as a multi-item send. onCreate checks the
 * intent's action and MIME type, and launchPrintShop then builds the print shop options. The items
 * and list query come from the injected ShareOperations, not from the intent extras.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.printshop.PrintShopOptions;
import com.bridato.syncdrive.android.ui.util.PrintShopHelper;
import com.minonia.android.share.api.ShareOperations;

import java.util.List;

import javax.inject.Inject;

public class PhotoPrintShopActivity extends BaseActivity {

    @Inject
    PrintShopHelper printShopNavigator;
    @Inject
    ShareOperations selectionProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent intent = getIntent();
            String action = intent.getAction();
            String type = intent.getType();

            // Any other action, or a missing MIME type, skips the print shop entirely.
            if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
                // A type such as "image/jpeg" passes this check, while "video/mp4" or "text/plain"
                // does not.
                if (!"text/plain".equals(type) && type.startsWith("image/")) {
                       launchPrintShop();
                    }
            }
   }

    void launchPrintShop() {
        // The unchecked cast assumes the share operations hold DescriptionItem objects.
        List<DescriptionItem> items = (List<DescriptionItem>) selectionProvider.getDescriptionItems();

        for(DescriptionItem temp: items) {
            log.d("gui.activities.PhotoPrintShopActivity",
                    "PB description item object : " + temp.getContentToken());

        }
        final PrintShopOptions.Builder builder = new PrintShopOptions.Builder();
        builder.setActivity(this);
        builder.setQuery((ListQueryDto) selectionProvider.getQueryDto());
        builder.setItems(items);
        builder.setSource("Cloud Share");
        builder.setSelectable(true);

        // The options carry this activity, the shared query and items, a fixed source label and
        // selection enabled.
        printShopNavigator.startPrintShop(builder.build());
    }
}
