// Stand-in for the photo editor SDK's adjust slider (the straighten dial of the transform tool): absent from the tree.
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/** A slider for an adjustment value between min and max; the listener hears each change and whether the user made it. */
public class AdjustSlider extends SeekSlider {

    public interface OnValueChangeListener {
        void onValueChanged(AdjustSlider slider, float value, boolean fromUser);
    }

    private OnValueChangeListener valueListener;

    public AdjustSlider(Context context) {
        this(context, null);
    }

    public AdjustSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeekChanged(SeekSlider seekSlider, float value) {
                if (valueListener != null) {
                    valueListener.onValueChanged(AdjustSlider.this, value, true);
                }
            }

            @Override
            public void onSeekFinished(SeekSlider seekSlider, float value) {
            }
        });
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.valueListener = listener;
    }
}
