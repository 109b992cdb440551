/*
 * Captures List<Asset> as a runtime generic type, which Gson needs to read or write asset lists.
 */
package com.bridato.syncdrive.android.model.util;

import com.google.gson.reflect.TypeToken;
import com.minonia.android.assets.api.model.dto.Asset;

import java.util.List;

final class AssetListTypeToken extends TypeToken<List<Asset>> {
}
