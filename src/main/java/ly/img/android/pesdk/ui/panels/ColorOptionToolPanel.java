// Stand-in for the photo editor SDK's base of the color option tool panels: absent from the tree.
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.tracfone.simple.cloud.R;

import java.util.List;

import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.recycler.SelectableItem;
import ly.img.android.pesdk.ui.recycler.ViewHolders;
import ly.img.android.pesdk.ui.utils.ViewHidingAnimatorListener;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;

/**
 * Base of the tool panels that set a color of what they edit: a list of colors, the current one
 * selected; besides the panel's own choices the color can come from the pipette on the image.
 * Events reach it through ColorOptionPanelEvents.
 */
public abstract class ColorOptionToolPanel extends AbstractToolPanel implements ViewHolders.OnItemClickListener {
    private HorizontalListView colorList;
    private ViewHolders colorAdapter;

    public ColorOptionToolPanel(StateHandler stateHandler) {
        super(stateHandler);
    }

    /** Applies the color to what the panel edits. */
    protected abstract void setColor(int color);

    /** The color of what the panel edits. */
    protected abstract int getColor();

    /** The colors the panel offers. */
    protected abstract List<? extends ColorItem> getColorList();

    /** Takes the color the pipette has picked on the image. */
    public void setPipetteColor() {
        setColor(getStateHandler().getStateModel(ColorPipetteState.class).getColor());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.imgly_panel_tool_color_option;
    }

    @Override
    protected Animator createShowAnimator(View rootView) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(colorList, View.ALPHA, 0, 1),
                ObjectAnimator.ofFloat(colorList, View.TRANSLATION_Y, colorList.getHeight(), 0));
        set.addListener(new ViewHidingAnimatorListener(colorList));
        set.setDuration(300);
        return set;
    }

    @Override
    protected Animator createExitAnimator(View rootView) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(rootView, View.ALPHA, 1, 0),
                ObjectAnimator.ofFloat(rootView, View.TRANSLATION_Y, 0, colorList.getHeight()));
        set.addListener(new ViewHidingAnimatorListener(rootView));
        set.setDuration(300);
        return set;
    }

    @Override
    protected void onAttached(Context context, View view) {
        super.onAttached(context, view);
        colorList = view.findViewById(R.id.optionList);
        colorAdapter = new ViewHolders();
        colorAdapter.setData(getColorList());
        colorAdapter.setOnItemClickListener(this);
        colorList.setListAdapter(colorAdapter);
        for (ColorItem item : getColorList()) {
            if (item.getColor().getColor() == getColor()) {
                colorAdapter.setSelection(item);
                break;
            }
        }
    }

    @Override
    protected void onDetached() {
        // The list and its adapter go with the view; nothing else is held.
    }

    /** A color item gives its color (the pipette item the color it picked) to what the panel edits. */
    @Override
    public void onItemClick(SelectableItem item) {
        setColor(((ColorItem) item).getColor().getColor());
        colorAdapter.setSelection(item);
        saveLocalState();
    }
}
