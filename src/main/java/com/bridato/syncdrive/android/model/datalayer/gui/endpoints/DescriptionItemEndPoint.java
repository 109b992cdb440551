/*
 * Description list endpoint fixed to DescriptionItem that can also export a list of items, given
 * an Android Context and a page title.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import android.content.Context;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.util.List;

public interface DescriptionItemEndPoint extends DescriptionListEndPoint<DescriptionItem> {

    void exportItems(Context pContext, List<DescriptionItem> pItems, String pPageTitle);
}
