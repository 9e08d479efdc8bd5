/*
 * Collects the string resource IDs used by the camera SDK as int constants in one final class.
 * Each is copied from the R.string field of the same name when the class is initialized, so
 * callers can use StringIds instead of R.string and get the same value.
 */
package com.dravovo.camerasdk;

public final class StringIds {

    /**
     * This entry lacks the camerasdk_ prefix but reads R.string like the rest, so a string with
     * exactly this name must exist in the resources or the class will not compile.
     */
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;

    public static final int camerasdk_back = R.string.camerasdk_back;

    public static final int camerasdk_images_building = R.string.camerasdk_images_building;
    public static final int camerasdk_app_name = R.string.camerasdk_app_name;
    public static final int camerasdk_album_all = R.string.camerasdk_album_all;
    public static final int camerasdk_album = R.string.camerasdk_album;
    public static final int camerasdk_album_button = R.string.camerasdk_album_button;
    public static final int camerasdk_cancel = R.string.camerasdk_cancel;
    public static final int camerasdk_delete = R.string.camerasdk_delete;
    public static final int camerasdk_msg_amount_limit = R.string.camerasdk_msg_amount_limit;
    public static final int camerasdk_msg_no_camera = R.string.camerasdk_msg_no_camera;
    public static final int camerasdk_preview_image = R.string.camerasdk_preview_image;

    public static final int camerasdk_tab_cropper = R.string.camerasdk_tab_cropper;
    public static final int camerasdk_tab_graffiti = R.string.camerasdk_tab_graffiti;
    public static final int camerasdk_tab_sticker = R.string.camerasdk_tab_sticker;
    public static final int camerasdk_tab_filter = R.string.camerasdk_tab_filter;
    public static final int camerasdk_tab_enhance = R.string.camerasdk_tab_enhance;
}
