package com.android.tuanlala.utils.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.android.tuanlala.utils.HttpUtils;
import com.android.tuanlala.utils.ObjectUtils;

import okhttp3.Call;

/**
 * 版本更新提示：有新版本时由 MainActivity 弹出，关于我们的"检查更新"也用它。
 * A platform DialogFragment, shown with the activity's getFragmentManager(). It asks
 * /api/goods/version itself, as MainActivity.Update does, and tells of a new version only when the
 * server's is higher than the installed version code.
 */
public class UpVersionDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("版本更新")
                .setMessage("正在检查更新")
                .setPositiveButton("知道了", null)
                .create();
        final int versionCode = ObjectUtils.getVersionCode(getActivity());
        String address = "https://www.shop.example/api/goods/version";
        HttpUtils.get(address, null, null, new DownloadCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.setMessage("检查更新失败");
            }

            @Override
            public void onResponse(UpVersion response, int id) {
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    if (versionCode < Integer.parseInt(response.getData().getName())) {
                        dialog.setMessage("发现新版本，请更新到最新版本");
                    } else {
                        dialog.setMessage("当前为最新版本");
                    }
                } else {
                    dialog.setMessage("检查更新失败");
                }
            }
        });
        return dialog;
    }
}
