/*
 * Stand-in for HiPermission (me.weyye.hipermission, not served), written from this project's
 * callers: HiPermission.create(activity).permissions(items).checkMutiPermission(callback).
 * When every listed permission is already granted it reports onFinish at once. Otherwise a small
 * headless support Fragment added to the activity (a FragmentActivity) asks the platform for the
 * missing ones, reports onGuarantee or onDeny for each answer, then onFinish if all are granted;
 * a request closed without answers reports onClose.
 */
package me.weyye.hipermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {
    private static final String TAG = "me.weyye.hipermission.request";

    private final Context mContext;
    private List<PermissionItem> mItems = new ArrayList<>();

    private HiPermission(Context context) {
        mContext = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissionItem> items) {
        mItems = items;
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        ArrayList<String> missing = new ArrayList<>();
        for (PermissionItem item : mItems) {
            if (ContextCompat.checkSelfPermission(mContext, item.getPermission()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item.getPermission());
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.items = mItems;
        fragment.missing = missing.toArray(new String[0]);
        fragment.callback = callback;
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Asks for the missing permissions and reports the answers; removes itself afterwards. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 1;

        List<PermissionItem> items;
        String[] missing;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system without its request: nothing to report to.
                finish();
                return;
            }
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            if (grantResults.length == 0) {
                callback.onClose();
                finish();
                return;
            }
            boolean allGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                int position = positionOf(permissions[i]);
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    callback.onGuarantee(permissions[i], position);
                } else {
                    allGranted = false;
                    callback.onDeny(permissions[i], position);
                }
            }
            if (allGranted) {
                callback.onFinish();
            }
            finish();
        }

        private int positionOf(String permission) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getPermission().equals(permission)) {
                    return i;
                }
            }
            return -1;
        }

        private void finish() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
