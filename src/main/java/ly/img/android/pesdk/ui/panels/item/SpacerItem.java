// Stand-in for the photo editor SDK's spacer item (an empty gap between the options of an option list): absent from the tree.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.view.View;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;

/** A gap in an option list; the variant tells gaps apart, it has no title or icon. */
public class SpacerItem extends BaseOptionItem {
    public static final Creator<SpacerItem> CREATOR = new Creator<SpacerItem>() {
        public SpacerItem createFromParcel(Parcel in) {
            return new SpacerItem(in);
        }

        public SpacerItem[] newArray(int size) {
            return new SpacerItem[size];
        }
    };

    public SpacerItem(int variant) {
        super(variant);
    }

    protected SpacerItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_spacer;
    }

    /** A gap has no label or icon to show, so it is not shown by the option list's default holder. */
    @Override
    public Class<? extends ItemViewHolder> getViewHolderClass() {
        return Holder.class;
    }

    /** A gap cannot be selected. */
    @Override
    public boolean isChecked() {
        return false;
    }

    /** Shows a gap: a SpaceItem as wide as its size, any other as wide as the layout; it takes no clicks. */
    public static class Holder extends ItemViewHolder<SpacerItem, Void> {
        private final int layoutWidth;

        public Holder(View view) {
            super(view);
            layoutWidth = view.getLayoutParams().width;
        }

        @Override
        protected void bindData(SpacerItem item) {
            itemView.getLayoutParams().width = item instanceof SpaceItem
                    ? Math.round(((SpaceItem) item).getSizeDp() * uiDensity) : layoutWidth;
        }

        @Override
        protected void setSelectedState(boolean selected) {
            itemView.setSelected(selected);
        }
    }
}
