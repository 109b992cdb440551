/*
 * Turns drawable resources into bitmaps and cuts rectangles out of bitmaps; vector drawables are
 * drawn onto a new bitmap at their intrinsic size.
 */
package app.graphics.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.core.content.ContextCompat;

public class BitmapConverter {
    /**
     * 레소스 아이디로 비트맵 불러옴
     *
     * @param context    context
     * @param resourceId resource id
     * @return bitmap
     */
    public Bitmap loadBitmap(Context context, int resourceId) {
        final Drawable drawable = ContextCompat.getDrawable(context, resourceId);

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof VectorDrawable) {
            final VectorDrawable vectorDrawable = (VectorDrawable) drawable;
            // ARGB_8888 keeps transparency; a vector with a 24x24 intrinsic size gives a 24x24
            // bitmap.
            final Bitmap bitmap =
                    Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);

            // A drawable paints only inside its bounds, so they are set to the whole canvas before
            // draw.
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
            return bitmap;
        }

        // Reached for a null drawable and for any drawable that is neither a bitmap nor a vector.
        throw new IllegalArgumentException("unsupported drawable type");
    }

    /**
     * Cuts the given rectangle out of the source bitmap.
     */
    public Bitmap createBitmap(Bitmap source, int x, int y, int width, int height) {
        // x + width and y + height must not exceed the source size, or Bitmap.createBitmap throws.
        return Bitmap.createBitmap(source, x, y, width, height);
    }
}
