/*
 * Stand-in for HiPermission's PermissionItem (me.weyye.hipermission, not served), written from
 * this project's callers: a permission to ask for, with its display name and icon.
 */
package me.weyye.hipermission;

public class PermissionItem {
    private final String permission;
    private final String permissionName;
    private final int permissionIconRes;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
        this.permissionName = permissionName;
        this.permissionIconRes = permissionIconRes;
    }

    public String getPermission() {
        return permission;
    }
}
