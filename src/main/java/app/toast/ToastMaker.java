package app.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastMaker {
    private final Context context;

    /**
     * Toast maker
     *
     * @param context context
     */
    public ToastMaker(Context context) {
        this.context = context;
    }

    /**
     * 토스트 생성
     *
     * @param resId    resource id
     * @param duration duration
     * @return toast
     */
    public Toast makeToastResource(int resId, int duration) {
        // An unknown resource id throws Resources.NotFoundException here. The toast appears only
        // after the caller calls show().
        return Toast.makeText(context, resId, duration);
    }

    /**
     * 토스트 생성
     *
     * @param message  message
     * @param duration duration
     * @return toast
     */
    public Toast makeToastText(CharSequence message, int duration) {
        // Only builds the toast, and the caller must call show() for it to appear.
        return Toast.makeText(context, message, duration);
    }

    /** Same as makeToastResource; the name most callers use. */
    public Toast makeToast(int resId, int duration) {
        return makeToastResource(resId, duration);
    }

    /** Same as makeToastText; the name most callers use. */
    public Toast makeToast(CharSequence message, int duration) {
        return makeToastText(message, duration);
    }
}
