/*
 * Adapts a CloseCallback to a SuccessCallback, so each onSuccess from the SDK side is forwarded
 * unchanged to the wrapped delegate.
 */
package app.callback.adapters;

import com.elsadex.spa.verizonsdk.CloseCallback;
import com.minonia.android.sync.request.callback.SuccessCallback;

public class SuccessAdapter implements CloseCallback {

    private SuccessCallback delegate;

    public SuccessAdapter(final SuccessCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess() {
        delegate.onSuccess();
    }
}
