/*
 * Mirrors the view ID resources of the camera SDK as int constants in one final class, each copied
 * from the R.id field of the same name, so code can look views up through ViewIds rather than
 * R.id. The constants are independent of one another and share no state. Their grouping by blank
 * lines means nothing to the compiler. Names are kept exactly as the resource ids are declared,
 * including unprefixed ones such as top, left and none.
 */
package com.dravovo.camerasdk;

/**
 * Final and made only of static fields, so it serves purely as a namespace. A constant here can
 * exist only while the resources declare an id of that exact name, since otherwise R.id has no
 * such field and compilation fails.
 */
public final class ViewIds {

    //back
    public static final int camerasdk_btn_back = R.id.camerasdk_btn_back;
    //title
    public static final int camerasdk_actionbar_title = R.id.camerasdk_actionbar_title;
    /**
     * The camerasdk_title_ ids are split between here and the block further down. They are
     * separate R.id fields, so each must be looked up by its own constant.
     */
    public static final int camerasdk_title_txv_right_text = R.id.camerasdk_title_txv_right_text;
    public static final int checkmark = R.id.checkmark;


    /**
     * images_layout and images_listview are two distinct ids. A view declared with one is not
     * found by a lookup using the other, even though the names share a prefix.
     */
    public static final int images_layout = R.id.images_layout;
    public static final int images_listview = R.id.images_listview;

    public static final int selected_image_layout = R.id.selected_image_layout;
    public static final int camera_footer = R.id.camera_footer;

    /**
     * Short generic names such as mask, cover, size and image are single ids in the shared R.id
     * space. Any layout that declares the same name gets the same value, and a findViewById lookup
     * returns whichever matching view it finds first in the hierarchy it searches.
     */
    public static final int mask = R.id.mask;
    public static final int cover = R.id.cover;
    public static final int size = R.id.size;
    public static final int image = R.id.image;

    /**
     * root_view here, and root_layout and layout_root further down, are three different ids. Each
     * layout's root must be looked up by the constant matching the name used in that layout.
     */
    public static final int root_view = R.id.root_view;
    public static final int loading = R.id.loading;

    public static final int bar = R.id.bar;


    public static final int layout_actionbar_root = R.id.layout_actionbar_root;
    public static final int camerasdk_title_rlyt_left = R.id.camerasdk_title_rlyt_left;
    public static final int camerasdk_title_rlyt_right = R.id.camerasdk_title_rlyt_right;
    public static final int camerasdk_title_imgv_right_icon = R.id.camerasdk_title_imgv_right_icon;

    public static final int camera_top = R.id.camera_top;
    public static final int flashBtn = R.id.flashBtn;
    public static final int backImage = R.id.backImage;
    public static final int surfaceView = R.id.surfaceView;
    public static final int buttonLayout = R.id.buttonLayout;
    public static final int timeline_area = R.id.timeline_area;
    public static final int title = R.id.title;
    public static final int photo_area = R.id.photo_area;
    public static final int panel_take_photo = R.id.panel_take_photo;
    public static final int takepicture = R.id.takepicture;
    public static final int action_divider = R.id.action_divider;
    public static final int not_show = R.id.not_show;
    public static final int name = R.id.name;
    public static final int change = R.id.change;
    public static final int item_back = R.id.item_back;
    public static final int gv_list = R.id.gv_list;
    public static final int lsv_folder = R.id.lsv_folder;

    /**
     * From here to status_bar_latest_event_content the names carry no camerasdk_ prefix. They are
     * aliased the same way as the rest and need ids of exactly the same names in the resources.
     */
    public static final int forever = R.id.forever;
    public static final int action_container = R.id.action_container;
    public static final int action_image = R.id.action_image;
    public static final int action_text = R.id.action_text;
    public static final int actions = R.id.actions;
    public static final int end_padder = R.id.end_padder;
    public static final int blocking = R.id.blocking;
    public static final int top = R.id.top;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int normal = R.id.normal;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int right_icon = R.id.right_icon;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int italic = R.id.italic;
    public static final int action0 = R.id.action0;
    public static final int async = R.id.async;
    public static final int blackIcon1 = R.id.blackIcon1;
    public static final int text2 = R.id.text2;
    public static final int blackIcon2 = R.id.blackIcon2;
    public static final int right_side = R.id.right_side;
    public static final int end = R.id.end;
    public static final int line3 = R.id.line3;
    public static final int text = R.id.text;
    public static final int brandIcon = R.id.brandIcon;
    public static final int time = R.id.time;
    public static final int chronometer = R.id.chronometer;
    public static final int geoIcon = R.id.geoIcon;
    public static final int left = R.id.left;
    public static final int icon_group = R.id.icon_group;
    public static final int info = R.id.info;
    public static final int center = R.id.center;
    public static final int show_always = R.id.show_always;
    public static final int show_on_touch = R.id.show_on_touch;
    public static final int left_layout = R.id.left_layout;
    public static final int right_layout = R.id.right_layout;
    public static final int right = R.id.right;
    public static final int start = R.id.start;
    public static final int back = R.id.back;
    public static final int content_container = R.id.content_container;
    public static final int media_actions = R.id.media_actions;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;

    public static final int stickerlib_img = R.id.stickerlib_img;
    public static final int bottom = R.id.bottom;
    public static final int tab = R.id.tab;
    public static final int pager_tab_strip = R.id.pager_tab_strip;
    public static final int tab_item_container = R.id.tab_item_container;

    /**
     * main_viewpager and viewpager, declared further down, are separate ids with separate values.
     */
    public static final int main_viewpager = R.id.main_viewpager;

    public static final int root_layout = R.id.root_layout;



    public static final int cancel_action = R.id.cancel_action;
    public static final int cropImageView = R.id.cropImageView;
    public static final int button_crop = R.id.button_crop;
    public static final int button_contrast = R.id.button_contrast;
    public static final int button_brightness = R.id.button_brightness;
    public static final int button_saturation = R.id.button_saturation;
    public static final int button_eraser = R.id.button_eraser;
    public static final int button_brush = R.id.button_brush;
    /**
     * seekBar without a suffix is its own id, not another name for seekBar1, so the four seek bar
     * constants hold four distinct values.
     */
    public static final int seekBar = R.id.seekBar;
    public static final int seekBar1 = R.id.seekBar1;
    public static final int seekBar2 = R.id.seekBar2;
    public static final int seekBar3 = R.id.seekBar3;
    public static final int layout_tab = R.id.layout_tab;

    /**
     * These button ids are distinct from the ratio_ ids declared near the end, so a view declared
     * with one of them is not matched by a constant from the other set.
     */
    public static final int button3_4 = R.id.button3_4;
    public static final int button4_3 = R.id.button4_3;
    public static final int button9_16 = R.id.button9_16;
    public static final int button16_9 = R.id.button16_9;
    public static final int button1_1 = R.id.button1_1;
    public static final int button_rotation = R.id.button_rotation;
    public static final int button_complate = R.id.button_complate;



    public static final int scrollview = R.id.scrollview;
    public static final int layout_root = R.id.layout_root;
    public static final int line1 = R.id.line1;

    public static final int effect_img = R.id.effect_img;
    public static final int effect_main = R.id.effect_main;
    public static final int effect_listview = R.id.effect_listview;


    public static final int brush_view_color = R.id.brush_view_color;
    public static final int brush_layout = R.id.brush_layout;

    public static final int crop_img = R.id.crop_img;
    public static final int drawLayout = R.id.drawLayout;
    public static final int drawView = R.id.drawView;

    public static final int cropimage = R.id.cropimage;
    /**
     * txt_cropper through txt_enhance are five separate ids. Adding a sixth means declaring it in
     * the resources first, so that R.id gains the field this line reads.
     */
    public static final int txt_cropper =  R.id.txt_cropper;
    public static final int txt_sticker =  R.id.txt_sticker;
    public static final int txt_graffiti =  R.id.txt_graffiti;
    public static final int txt_effect =  R.id.txt_effect;
    public static final int txt_enhance =  R.id.txt_enhance;

    public static final int layout_crop =  R.id.layout_crop;
    public static final int layout_rotation =  R.id.layout_rotation;
    public static final int viewpager =  R.id.viewpager;


    public static final int svbar = R.id.svbar;
    public static final int opacitybar = R.id.opacitybar;
    public static final int pro_bar = R.id.pro_bar;

    public static final int picker = R.id.picker;


    public static final int ll_popup = R.id.ll_popup;
    public static final int next = R.id.next;
    public static final int indicator = R.id.indicator;


    public static final int pb_load_local = R.id.pb_load_local;

    public static final int sticker_layout =  R.id.sticker_layout;
    public static final int sticker_img =  R.id.sticker_img;
    public static final int sticker_listview =  R.id.sticker_listview;
    /**
     * iv_sticker and sticker_img are separate ids, as are masking here, iv_mask below and mask
     * near the top. Each is matched only by its own constant.
     */
    public static final int iv_sticker = R.id.iv_sticker;
    public static final int masking = R.id.masking;

    public static final int iv_mask =  R.id.iv_mask;
    public static final int iv_image =  R.id.iv_image;


    /**
     * The ratation_ constants must keep the exact names declared in the resources. Renaming one
     * here changes only the Java constant, while changing the R.id reference requires the resource
     * id to be renamed too.
     */
    public static final int ratation_left = R.id.ratation_left;
    public static final int ratation_right = R.id.ratation_right;
    public static final int ratation_vertical = R.id.ratation_vertical;
    public static final int ratation_updown = R.id.ratation_updown;


    /**
     * none is an ordinary R.id field, not a marker for a missing view. It holds a real id value
     * like every other constant here.
     */
    public static final int none = R.id.none;
    public static final int ratio_1_1 = R.id.ratio_1_1;
    public static final int ratio_3_4 = R.id.ratio_3_4;
    public static final int ratio_9_16 = R.id.ratio_9_16;
    public static final int ratio_16_9 = R.id.ratio_16_9;
    public static final int ratio_fit_image = R.id.ratio_fit_image;
    public static final int ratio_free = R.id.ratio_free;
    public static final int ratio_custom = R.id.ratio_custom;
    public static final int icon = R.id.icon;
    public static final int ratio_4_3 = R.id.ratio_4_3;
    /**
     * focus_index and tagsContainer use different naming styles, but both are read from R.id in
     * the same way. The Java names simply follow the resource names.
     */
    public static final int focus_index = R.id.focus_index;
    public static final int tagsContainer = R.id.tagsContainer;



}
