// Stand-in for the photo editor SDK's emoticon sticker pack (the emoticon stickers the app bundles): absent from the tree.
package ly.img.android.pesdk.assets.sticker.emoticons;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.panels.item.StickerItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

public final class EmoticonStickers {
    private EmoticonStickers() {
    }

    /**
     * The emoticon stickers as list items, for a sticker category.
     *
     * @param withAnimated whether animated emoticons are included; the app bundles only still ones
     */
    public static DataSourceIdItemList<StickerItem> getStickerList(boolean withAnimated) {
        DataSourceIdItemList<StickerItem> list = new DataSourceIdItemList<>();
        list.add(new StickerItem("imgly_sticker_emoticons_grin", "Grin",
                ImageSource.create(R.drawable.imgly_sticker_emoticons_grin)));
        return list;
    }
}
