/*
 * Gathers the layout resource IDs of the camera SDK into one final class of int constants, so
 * other code can write LayoutIds.name instead of reaching into R.layout. Most entries are plain
 * aliases, each copied from the R.layout field of the same name when the class is initialized. One
 * block of notification entries holds fixed integer literals instead. The class keeps no other
 * state and has no methods.
 */
package com.dravovo.camerasdk;

/**
 * Holds only static final fields. Each alias names an R.layout field directly, so deleting or
 * renaming a layout resource stops this class from compiling until the matching line here is
 * changed as well.
 */
public final class LayoutIds {

    /**
     * Each constant copies its R.layout value, so LayoutIds.camerasdk_activity_camera and
     * R.layout.camerasdk_activity_camera are always equal, and either can be passed wherever a
     * layout ID is expected.
     */
    public static final int camerasdk_activity_camera = R.layout.camerasdk_activity_camera;
    public static final int camerasdk_activity_crop_image = R.layout.camerasdk_activity_crop_image;



    public static final int camerasdk_activity_main = R.layout.camerasdk_activity_main;

    public static final int camerasdk_activity_cut = R.layout.camerasdk_activity_cut;

    public static final int camerasdk_activity_sticker = R.layout.camerasdk_activity_sticker;

    public static final int camerasdk_fragment_sticker = R.layout.camerasdk_fragment_sticker;



    public static final int camerasdk_activity_enhance = R.layout.camerasdk_activity_enhance;

    public static final int camerasdk_activity_graffiti = R.layout.camerasdk_activity_graffiti;



    public static final int camerasdk_item_viewpage = R.layout.camerasdk_item_viewpage;



    public static final int camerasdk_item_effect = R.layout.camerasdk_item_effect;

    public static final int camerasdk_filter_image = R.layout.camerasdk_filter_image;


    /**加载中**/
    public static final int camerasdk_loading = R.layout.camerasdk_loading;

    /**弹出框**/
    public static final int camerasdk_popup_colorpick = R.layout.camerasdk_popup_colorpick;


    /**
     * Unlike the entries around them, these fifteen constants are fixed integer literals, not
     * R.layout references. They run from 2131493093 to 2131493107, each one greater than the last,
     * and keep those values whatever the generated R class contains.
     */
    public static final int notification_action = 2131493093;
    public static final int notification_action_tombstone = 2131493094;
    public static final int notification_media_action = 2131493095;
    public static final int notification_media_cancel_action = 2131493096;
    public static final int notification_template_big_media = 2131493097;
    public static final int notification_template_big_media_custom = 2131493098;
    public static final int notification_template_big_media_narrow = 2131493099;
    public static final int notification_template_big_media_narrow_custom = 2131493100;
    public static final int notification_template_custom_big = 2131493101;
    public static final int notification_template_icon_group = 2131493102;
    public static final int notification_template_lines_media = 2131493103;
    public static final int notification_template_media = 2131493104;
    public static final int notification_template_media_custom = 2131493105;
    public static final int notification_template_part_chronometer = 2131493106;
    public static final int notification_template_part_time = 2131493107;
    /**文件夹**/

    public static final int camerasdk_popup_folder = R.layout.camerasdk_popup_folder;
    public static final int camerasdk_actionbar = R.layout.camerasdk_actionbar;


    public static final int camerasdk_list_item_image = R.layout.camerasdk_list_item_image;
    public static final int camerasdk_list_item_image_view = R.layout.camerasdk_list_item_image_view;
    public static final int camerasdk_list_item_camera = R.layout.camerasdk_list_item_camera;
    public static final int camerasdk_list_item_folder = R.layout.camerasdk_list_item_folder;

    public static final int camerasdk_activity_preview = R.layout.camerasdk_activity_preview;
    public static final int camerasdk_list_item_preview_image = R.layout.camerasdk_list_item_preview_image;
    public static final int camerasdk_list_item_image_thumb = R.layout.camerasdk_list_item_image_thumb;


    public static final int camerasdk_item_sticker = R.layout.camerasdk_item_sticker;
    public static final int camerasdk_list_item_sticker = R.layout.camerasdk_list_item_sticker;

    public static final int camerasdk_view_tags = R.layout.camerasdk_view_tags;
    public static final int camerasdk_view_tag_left = R.layout.camerasdk_view_tag_left;
    public static final int camerasdk_view_tag_right = R.layout.camerasdk_view_tag_right;

}
