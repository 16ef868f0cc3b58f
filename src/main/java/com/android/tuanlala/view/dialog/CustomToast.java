package com.android.tuanlala.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tuanlala.R;
import com.android.tuanlala.utils.ObjectUtils;

/**
 * The new-order notice: a toast near the top of the screen with the buyer's avatar and the
 * message. dismiss may be called before show, or more than once.
 */
public class CustomToast {

    private final Toast toast;

    /**
     * id is the notice's id from the server; the toast does not show it.
     */
    public CustomToast(Context context, String message, String avatar, int id) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_toast, null);
        ((TextView) view.findViewById(R.id.view_custom_toast_msg)).setText(message);
        ImageView avatarView = (ImageView) view.findViewById(R.id.view_custom_toast_avatar);
        ObjectUtils.photoCircle(context, avatar, avatarView);
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        // Top left, a little below the title bar.
        int offset = (int) (80 * context.getResources().getDisplayMetrics().density);
        toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, offset);
    }

    public void show() {
        toast.show();
    }

    public void dismiss() {
        toast.cancel();
    }
}
