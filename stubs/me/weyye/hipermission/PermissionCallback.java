/*
 * Stand-in for HiPermission's PermissionCallback (me.weyye.hipermission, not served), written from
 * this project's callers. position is the permission's index in the list given to permissions().
 */
package me.weyye.hipermission;

public interface PermissionCallback {
    /** The request was closed without an answer. */
    void onClose();

    /** Every listed permission is granted. */
    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
