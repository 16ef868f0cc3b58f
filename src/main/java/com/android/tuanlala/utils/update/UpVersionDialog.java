package com.android.tuanlala.utils.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * 版本更新提示：有新版本时由 MainActivity 弹出，关于我们的"检查更新"也用它。
 * A platform DialogFragment, shown with the activity's getFragmentManager().
 */
public class UpVersionDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("版本更新")
                .setMessage("发现新版本，请更新到最新版本")
                .setPositiveButton("知道了", null)
                .create();
    }
}
