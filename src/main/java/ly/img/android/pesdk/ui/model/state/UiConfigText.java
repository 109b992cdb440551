// Stand-in for the photo editor SDK's text UI config (the fonts of the text tool): absent from the tree.
package ly.img.android.pesdk.ui.model.state;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import com.tracfone.simple.cloud.R;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.decoder.ImageSource;

import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.ui.panels.item.BaseOptionItem;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.panels.item.FontPreviewItem;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.SpacerItem;
import ly.img.android.pesdk.ui.panels.item.TextAlignItem;
import ly.img.android.pesdk.ui.panels.item.TextColorItem;
import ly.img.android.pesdk.ui.panels.item.TextOptionItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/** Holds the fonts of the text tool; the list travels with the settings in their parcel. */
public class UiConfigText extends ImglySettings {
    private DataSourceIdItemList<FontItem> fontList = new DataSourceIdItemList<>();
    /** Colors of a new text: white letters on no background. */
    private int defaultForegroundColor = Color.WHITE;
    private int defaultBackgroundColor = Color.TRANSPARENT;
    /** The options of a text (edit, font, color, background color, alignment), by their variant. */
    private final ArrayList<BaseOptionItem> optionList = new ArrayList<>();
    /** Add, delete, flips, bring to front, undo and redo, by their variant. */
    private final ArrayList<BaseOptionItem> quickOptionList = new ArrayList<>();

    {
        optionList.add(new TextOptionItem(1));
        optionList.add(new TextOptionItem(2));
        optionList.add(new TextColorItem(3, defaultForegroundColor));
        optionList.add(new TextColorItem(4, defaultBackgroundColor));
        optionList.add(new TextAlignItem(5, Paint.Align.LEFT));

        quickOptionList.add(new OptionItem(0, R.string.pesdk_text_button_add, ImageSource.create(R.drawable.imgly_icon_add)));
        quickOptionList.add(new OptionItem(9, R.string.pesdk_text_button_delete, ImageSource.create(R.drawable.imgly_icon_delete)));
        quickOptionList.add(new SpacerItem(1));
        quickOptionList.add(new OptionItem(6, R.string.pesdk_text_button_flipH, ImageSource.create(R.drawable.imgly_icon_horizontal_flip)));
        quickOptionList.add(new OptionItem(7, R.string.pesdk_text_button_flipV, ImageSource.create(R.drawable.imgly_icon_vertical_flip)));
        quickOptionList.add(new ToggleOption(8, R.string.pesdk_text_button_bringToFront, R.drawable.imgly_icon_to_front));
        quickOptionList.add(new SpacerItem(1));
        quickOptionList.add(new ToggleOption(11, R.string.pesdk_common_button_undo, R.drawable.imgly_icon_undo));
        quickOptionList.add(new ToggleOption(12, R.string.pesdk_common_button_redo, R.drawable.imgly_icon_redo));
    }

    public UiConfigText() {
        super();
    }

    @SuppressWarnings("unchecked")
    protected UiConfigText(Parcel parcel) {
        super(parcel);
        DataSourceIdItemList<FontItem> stored = parcel.readParcelable(DataSourceIdItemList.class.getClassLoader());
        if (stored != null) {
            fontList = stored;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(fontList, flags);
    }

    /** The list itself: changes to it change the fonts of the text tool. */
    public DataSourceIdItemList<FontItem> getFontList() {
        return fontList;
    }

    /** The fonts of {@link #getFontList()} as large previews, in the same order and with the same ids. */
    public DataSourceIdItemList<FontItem> getBigFontList() {
        DataSourceIdItemList<FontItem> previews = new DataSourceIdItemList<>();
        for (FontItem font : fontList) {
            previews.add(new FontPreviewItem(font.getIdentifier(), font.getName()));
        }
        return previews;
    }

    public int getDefaultForegroundColor() {
        return defaultForegroundColor;
    }

    public int getDefaultBackgroundColor() {
        return defaultBackgroundColor;
    }

    public ArrayList<BaseOptionItem> getOptionList() {
        return optionList;
    }

    public ArrayList<BaseOptionItem> getQuickOptionList() {
        return quickOptionList;
    }


    public static final Parcelable.Creator<UiConfigText> CREATOR = new Parcelable.Creator<UiConfigText>() {
        @Override
        public UiConfigText createFromParcel(Parcel source) {
            return new UiConfigText(source);
        }

        @Override
        public UiConfigText[] newArray(int size) {
            return new UiConfigText[size];
        }
    };
}
