// Stand-in for the photo editor SDK's inflater setup: absent from the tree.
package support.layout.inflater;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.LayoutInflaterCompat;

/**
 * Lets the layouts inflated through the given context's inflater get the support library's
 * (AppCompat) widgets, although the editor activity is a plain Activity. An inflater that already
 * has a factory is left as it is.
 */
public class InflaterSetup implements LayoutInflater.Factory2 {

    private final AppCompatDelegate delegate;

    public InflaterSetup(Context context) {
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        delegate = base instanceof Activity ? AppCompatDelegate.create(context, (Activity) base, null) : null;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (delegate != null && inflater.getFactory() == null) {
            LayoutInflaterCompat.setFactory2(inflater, this);
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return delegate.createView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
