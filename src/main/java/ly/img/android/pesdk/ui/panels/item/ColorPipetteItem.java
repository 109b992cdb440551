/*
 * Provides a color list entry whose swatch shows a picked color. The color is kept in a nested
 * config, and setColor changes that config in place. The item also holds a pick position in pickX
 * and pickY, which start at -1; hasPick reports a pick only when both are above zero. getBitmap
 * and getThumbnail draw the config color as a single pixel. Equality and hashing go by the config
 * alone, and parceling goes through the parent class only.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.model.config.ValueConfig;
import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;
import ly.img.android.pesdk.ui.viewholder.ColorViewHolder;

public class ColorPipetteItem extends ColorItem {
    public static final Parcelable.Creator<ColorPipetteItem> CREATOR = new Parcelable.Creator() {
        @Override
        public ColorPipetteItem createFromParcel(Parcel in) {
            return new ColorPipetteItem(in);
        }

        @Override
        public ColorPipetteItem[] newArray(int size) {
            return new ColorPipetteItem[size];
        }
    };
    /**
     * -1 means no pick yet, and hasPick treats any value at or below zero the same way.
     */
    private float pickX = -1.0F;
    private float pickY = -1.0F;

    /**
     * Field initializers run after the parent constructor, so this reads the config that
     * constructor stored; for the public constructor that is the ColorPipetteConfig it passes, and
     * any other ValueConfig type there makes the cast throw ClassCastException.
     */
    private ColorPipetteConfig pickColor = (ColorPipetteConfig) super.getColor();

    /**
     * getLayoutRes below returns a fixed layout whatever layoutRes is passed here.
     */
    public ColorPipetteItem(int layoutRes) {
        super(layoutRes, new ColorPipetteConfig(0));
    }

    @Override
    public ValueConfig getColor() {
        return this.pickColor;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_color_pipette;
    }

    @Override
    public Class<? extends ItemViewHolder> getViewHolderClass() {
        return ColorViewHolder.class;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the parent's state is written, and pickX and pickY are not, so an item rebuilt from
        // a parcel starts with both at -1.
        super.writeToParcel(dest, flags);
    }

    protected ColorPipetteItem(Parcel in) {
        super(in);
    }

    public float getPickX() {
        return this.pickX;
    }

    public void setPickX(float pickX) {
        this.pickX = pickX;
    }

    public float getPickY() {
        return this.pickY;
    }

    public void setPickY(float pickY) {
        this.pickY = pickY;
    }

    public boolean hasPick() {
        // Both coordinates must be strictly positive: (0, 12) gives false because zero does not
        // count, (-1, -1) gives false, and (3.5, 2) gives true.
        return this.pickX > 0.0F && this.pickY > 0.0F;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setColor(int newColor) {
        // The change lands on the same config object that getColor, getBitmap, equals and hashCode
        // read, so all of them see the new color at once.
        this.pickColor.setColor(newColor);
    }

    @Override
    public Bitmap getBitmap(int flavorFactor) {
        int color = this.pickColor.getColor();
        // The array has two entries, but a 1x1 bitmap uses only the first; flavorFactor plays no
        // part in the result.
        return Bitmap.createBitmap(new int[]{color, color}, 1, 1, Bitmap.Config.ARGB_8888);
    }

    @Override
    public Bitmap getThumbnail() {
        return getBitmap(1);
    }

    @Override
    public boolean equals(Object obj) {
        // The pick coordinates take no part, so two items with different picks but equal configs
        // compare equal.
        return obj instanceof ColorPipetteItem && this.pickColor.equals(((ColorPipetteItem) obj).pickColor);
    }

    @Override
    public int hashCode() {
        return this.pickColor.hashCode();
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean hasImageSource() {
        return false;
    }

    public static class ColorPipetteConfig extends ValueConfig {
        public static final Parcelable.Creator<ColorPipetteConfig> CREATOR = new Parcelable.Creator() {
            @Override
            public ColorPipetteConfig createFromParcel(Parcel in) {
                return new ColorPipetteConfig(in);
            }

            @Override
            public ColorPipetteConfig[] newArray(int size) {
                return new ColorPipetteConfig[size];
            }
        };
        /**
         * This is kept apart from whatever value the parent ValueConfig holds; getColor and
         * setColor use only this field, which starts at 0.
         */
        private int color;

        protected ColorPipetteConfig(int newColor) {
            super(newColor);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null) {
                Class cls = obj.getClass();
                Class configClass = ColorPipetteConfig.class;
                // The class must match exactly, so an instance of a subclass is never equal to a
                // plain ColorPipetteConfig.
                if (cls == configClass) {
                    if (!super.equals(obj)) {
                        return false;
                    }
                    // Equality needs both the parent state and this color to match.
                    return this.color == ((ColorPipetteConfig) configClass.cast(obj)).color;
                }
            }
            return false;
        }

        @Override
        public int getColor() {
            return this.color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        protected ColorPipetteConfig(Parcel stateIn) {
            super(stateIn);
        }
    }
}
