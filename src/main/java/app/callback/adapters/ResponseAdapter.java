/*
 * Adapts SDK result callbacks to an ErrorCallback: each handleResult call takes the status code
 * from the StatusHolder and passes it to the wrapped delegate's onError.
 */
package app.callback.adapters;

import com.elsadex.spa.verizonsdk.SdkListener;
import com.elsadex.spa.verizonsdk.StatusHolder;
import com.minonia.android.sync.request.callback.ErrorCallback;

public class ResponseAdapter implements SdkListener {

    private ErrorCallback delegate;

    public ResponseAdapter(final ErrorCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void handleResult(StatusHolder errorCode) {
        delegate.onError(errorCode.getStatusCode());
    }
}
