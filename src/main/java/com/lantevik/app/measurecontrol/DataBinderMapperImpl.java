/*
 * Chooses, for the Android data binding library, which binding class to build for an inflated
 * layout, and translates between layout tags, layout ids and property names. A layout id is first
 * turned into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP, which the static block
 * fills once. getDataBinder then switches on that number and picks the variant by comparing the
 * root view's tag, a string of the form folder/name_0, with each variant the layout has.
 * getLayoutId goes the other way through InnerLayoutIdLookup, and convertBrIdToString reads names
 * from InnerBrLookup; both tables sit in nested holder classes, so each is filled only when first
 * used. The code here writes its static tables only during class initialization, and every method
 * afterwards only reads them.
 */
package com.lantevik.app.measurecontrol;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.databinding.ActivityAiShow1BindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityAiShow1BindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityAiShowBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityAnalyzeResultBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityAnalyzeResultBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityBuyPackageBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityBuyPackageBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityBuyPackageItemBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityBuyPackageItemBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityDevcieSearchBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityDevcieSearchBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityDeviceListBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityDeviceListBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityExpertAnalyzeList2BindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityExpertAnalyzeListBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityFileLibraryBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityFileListBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityMainBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityMainBindingLandImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityMeasureBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityMeasureBindingLandImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityMeasureDrawBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityMeasureDrawBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityOldAdxyzBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityPackageMainBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityPackageMainBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityPackageMainRecordItemBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityPackageMainRecordItemBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityPhoneLoginBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityPhoneLoginBindingLandImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityPhoneLoginBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityPhoneLoginBindingSw600dpLandImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityR2dBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivitySelectExpertListBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivitySelectExpertListBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.ActivitySupplyDemandBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivitySystemSettingBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityThreeDBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityUserInfoMainBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityUserInfoMainBindingLandImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityUserInfoUpdateBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityUserInfoUpdateBindingLandImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityWalletMainBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityWalletMainBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityWalletMainRecordItemBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ActivityWalletMainRecordItemBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.DeviceSearchItemBindingImpl;
import com.lantevik.app.measurecontrol.databinding.DeviceSearchItemBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.DialogAiHistoryBindingImpl;
import com.lantevik.app.measurecontrol.databinding.DialogBottomSelectBindingImpl;
import com.lantevik.app.measurecontrol.databinding.DialogCenterSelectBindingImpl;
import com.lantevik.app.measurecontrol.databinding.DialogCenterSelectBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.DialogDataProcessDeviceListBindingImpl;
import com.lantevik.app.measurecontrol.databinding.DialogInputNameBindingImpl;
import com.lantevik.app.measurecontrol.databinding.DialogInputNameBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.DialogInputSharePhoneBindingImpl;
import com.lantevik.app.measurecontrol.databinding.DialogLineSettingBindingImpl;
import com.lantevik.app.measurecontrol.databinding.DialogLoadingBindingImpl;
import com.lantevik.app.measurecontrol.databinding.DialogMapping3dBindingImpl;
import com.lantevik.app.measurecontrol.databinding.DialogMargeFileBindingImpl;
import com.lantevik.app.measurecontrol.databinding.DialogMeasureResultBindingImpl;
import com.lantevik.app.measurecontrol.databinding.DialogMeasureResultBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.DialogPrivacyBindingImpl;
import com.lantevik.app.measurecontrol.databinding.DialogPrivacyBindingLandImpl;
import com.lantevik.app.measurecontrol.databinding.DialogPrivacyBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.DialogTipBindingImpl;
import com.lantevik.app.measurecontrol.databinding.DialogTipBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.DialogUpdateProgressBindingImpl;
import com.lantevik.app.measurecontrol.databinding.DialogWarnBindingImpl;
import com.lantevik.app.measurecontrol.databinding.DialogWarnBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.ExpertAnalyzeListItem2BindingImpl;
import com.lantevik.app.measurecontrol.databinding.ExpertAnalyzeListItemBindingImpl;
import com.lantevik.app.measurecontrol.databinding.FragmentOrderListBindingImpl;
import com.lantevik.app.measurecontrol.databinding.FragmentOrderListItemBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ItemAiHistoryBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ItemDataProcessConfigBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ItemDataProcessDeviceBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ItemMainMessage1BindingImpl;
import com.lantevik.app.measurecontrol.databinding.ItemMeasureResultBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ItemSelectDialogBindingImpl;
import com.lantevik.app.measurecontrol.databinding.MainMeasureListItemBindingImpl;
import com.lantevik.app.measurecontrol.databinding.MainMeasureListItemBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.MeasureDeviceLibraryListItemBindingImpl;
import com.lantevik.app.measurecontrol.databinding.MeasureDeviceLibraryListItemBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.MeasureFileLibraryListItemBindingImpl;
import com.lantevik.app.measurecontrol.databinding.MeasureFileLibraryListItemBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.MeasureFileListDataItemBindingImpl;
import com.lantevik.app.measurecontrol.databinding.MeasureFileListDataItemBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.MeasureFileListImgItemBindingImpl;
import com.lantevik.app.measurecontrol.databinding.MeasureFileListImgItemBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.NavigationContent1BindingImpl;
import com.lantevik.app.measurecontrol.databinding.NavigationContent2BindingImpl;
import com.lantevik.app.measurecontrol.databinding.NavigationContent2BindingSw480dpMdpiImpl;
import com.lantevik.app.measurecontrol.databinding.NavigationContent2BindingSw600dpHdpiImpl;
import com.lantevik.app.measurecontrol.databinding.NavigationContent2BindingSw600dpMdpiImpl;
import com.lantevik.app.measurecontrol.databinding.NavigationContentBindingImpl;
import com.lantevik.app.measurecontrol.databinding.NavigationContentBindingSw600dpImpl;
import com.lantevik.app.measurecontrol.databinding.NavigationHeader2BindingImpl;
import com.lantevik.app.measurecontrol.databinding.NavigationHeaderBindingImpl;
import com.lantevik.app.measurecontrol.databinding.NavigationMenuBindingImpl;
import com.lantevik.app.measurecontrol.databinding.SelectExpertListItemBindingImpl;
import com.lantevik.app.measurecontrol.databinding.SelectExpertListItemBindingSw600dpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper. Each override answers from this class's own tables, or
 * returns null or 0 when the layout, tag or id is not one of those listed here.
 * collectDependencies hands back one further mapper alongside this one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 65, one per layout name, in alphabetical order of the
   * layout name. They only need to be distinct and greater than 0. 0 is kept free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not handled
   * here". They are used only as values in INTERNAL_LAYOUT_ID_LOOKUP and as case labels in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYAISHOW = 1;

  private static final int LAYOUT_ACTIVITYAISHOW1 = 2;

  private static final int LAYOUT_ACTIVITYANALYZERESULT = 3;

  private static final int LAYOUT_ACTIVITYBUYPACKAGE = 4;

  private static final int LAYOUT_ACTIVITYBUYPACKAGEITEM = 5;

  private static final int LAYOUT_ACTIVITYDEVCIESEARCH = 6;

  private static final int LAYOUT_ACTIVITYDEVICELIST = 7;

  private static final int LAYOUT_ACTIVITYEXPERTANALYZELIST = 8;

  private static final int LAYOUT_ACTIVITYEXPERTANALYZELIST2 = 9;

  private static final int LAYOUT_ACTIVITYFILELIBRARY = 10;

  private static final int LAYOUT_ACTIVITYFILELIST = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYMEASURE = 13;

  private static final int LAYOUT_ACTIVITYMEASUREDRAW = 14;

  private static final int LAYOUT_ACTIVITYOLDADXYZ = 15;

  private static final int LAYOUT_ACTIVITYPACKAGEMAIN = 16;

  private static final int LAYOUT_ACTIVITYPACKAGEMAINRECORDITEM = 17;

  private static final int LAYOUT_ACTIVITYPHONELOGIN = 18;

  private static final int LAYOUT_ACTIVITYR2D = 19;

  private static final int LAYOUT_ACTIVITYSELECTEXPERTLIST = 20;

  private static final int LAYOUT_ACTIVITYSUPPLYDEMAND = 21;

  private static final int LAYOUT_ACTIVITYSYSTEMSETTING = 22;

  private static final int LAYOUT_ACTIVITYTHREED = 23;

  private static final int LAYOUT_ACTIVITYUSERINFOMAIN = 24;

  private static final int LAYOUT_ACTIVITYUSERINFOUPDATE = 25;

  private static final int LAYOUT_ACTIVITYWALLETMAIN = 26;

  private static final int LAYOUT_ACTIVITYWALLETMAINRECORDITEM = 27;

  private static final int LAYOUT_DEVICESEARCHITEM = 28;

  private static final int LAYOUT_DIALOGAIHISTORY = 29;

  private static final int LAYOUT_DIALOGBOTTOMSELECT = 30;

  private static final int LAYOUT_DIALOGCENTERSELECT = 31;

  private static final int LAYOUT_DIALOGDATAPROCESSDEVICELIST = 32;

  private static final int LAYOUT_DIALOGINPUTNAME = 33;

  private static final int LAYOUT_DIALOGINPUTSHAREPHONE = 34;

  private static final int LAYOUT_DIALOGLINESETTING = 35;

  private static final int LAYOUT_DIALOGLOADING = 36;

  private static final int LAYOUT_DIALOGMAPPING3D = 37;

  private static final int LAYOUT_DIALOGMARGEFILE = 38;

  private static final int LAYOUT_DIALOGMEASURERESULT = 39;

  private static final int LAYOUT_DIALOGPRIVACY = 40;

  private static final int LAYOUT_DIALOGTIP = 41;

  private static final int LAYOUT_DIALOGUPDATEPROGRESS = 42;

  private static final int LAYOUT_DIALOGWARN = 43;

  private static final int LAYOUT_EXPERTANALYZELISTITEM = 44;

  private static final int LAYOUT_EXPERTANALYZELISTITEM2 = 45;

  private static final int LAYOUT_FRAGMENTORDERLIST = 46;

  private static final int LAYOUT_FRAGMENTORDERLISTITEM = 47;

  private static final int LAYOUT_ITEMAIHISTORY = 48;

  private static final int LAYOUT_ITEMDATAPROCESSCONFIG = 49;

  private static final int LAYOUT_ITEMDATAPROCESSDEVICE = 50;

  private static final int LAYOUT_ITEMMAINMESSAGE1 = 51;

  private static final int LAYOUT_ITEMMEASURERESULT = 52;

  private static final int LAYOUT_ITEMSELECTDIALOG = 53;

  private static final int LAYOUT_MAINMEASURELISTITEM = 54;

  private static final int LAYOUT_MEASUREDEVICELIBRARYLISTITEM = 55;

  private static final int LAYOUT_MEASUREFILELIBRARYLISTITEM = 56;

  private static final int LAYOUT_MEASUREFILELISTDATAITEM = 57;

  private static final int LAYOUT_MEASUREFILELISTIMGITEM = 58;

  private static final int LAYOUT_NAVIGATIONCONTENT = 59;

  private static final int LAYOUT_NAVIGATIONCONTENT1 = 60;

  private static final int LAYOUT_NAVIGATIONCONTENT2 = 61;

  private static final int LAYOUT_NAVIGATIONHEADER = 62;

  private static final int LAYOUT_NAVIGATIONHEADER2 = 63;

  private static final int LAYOUT_NAVIGATIONMENU = 64;

  /**
   * 65 is the highest number and equals both the count of constants and the initial capacity of
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_SELECTEXPERTLISTITEM = 65;

  /**
   * Keyed by layout id and valued with the constants above. It has exactly one entry per layout
   * name, however many folder variants that layout has; the variant is chosen later from the view
   * tag, not from this table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(65);

  static {
    // Runs once during class initialization, before any method of the class can run, so
    // getDataBinder never reads a partly filled table. Example: after this block,
    // get(R.layout.activity_ai_show) gives 1, and any id not put here gives 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_show, LAYOUT_ACTIVITYAISHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_show1, LAYOUT_ACTIVITYAISHOW1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_analyze_result, LAYOUT_ACTIVITYANALYZERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_package, LAYOUT_ACTIVITYBUYPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_package_item, LAYOUT_ACTIVITYBUYPACKAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_devcie_search, LAYOUT_ACTIVITYDEVCIESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_list, LAYOUT_ACTIVITYDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_expert_analyze_list, LAYOUT_ACTIVITYEXPERTANALYZELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_expert_analyze_list2, LAYOUT_ACTIVITYEXPERTANALYZELIST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_library, LAYOUT_ACTIVITYFILELIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_list, LAYOUT_ACTIVITYFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_measure, LAYOUT_ACTIVITYMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_measure_draw, LAYOUT_ACTIVITYMEASUREDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_old_adxyz, LAYOUT_ACTIVITYOLDADXYZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_package_main, LAYOUT_ACTIVITYPACKAGEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_package_main_record_item, LAYOUT_ACTIVITYPACKAGEMAINRECORDITEM);
    // This single entry covers all four activity_phone_login variants that getDataBinder tells
    // apart by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_login, LAYOUT_ACTIVITYPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_r2d, LAYOUT_ACTIVITYR2D);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_expert_list, LAYOUT_ACTIVITYSELECTEXPERTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supply_demand, LAYOUT_ACTIVITYSUPPLYDEMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_setting, LAYOUT_ACTIVITYSYSTEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_three_d, LAYOUT_ACTIVITYTHREED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info_main, LAYOUT_ACTIVITYUSERINFOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info_update, LAYOUT_ACTIVITYUSERINFOUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_main, LAYOUT_ACTIVITYWALLETMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_main_record_item, LAYOUT_ACTIVITYWALLETMAINRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_search_item, LAYOUT_DEVICESEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ai_history, LAYOUT_DIALOGAIHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_select, LAYOUT_DIALOGBOTTOMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_center_select, LAYOUT_DIALOGCENTERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_data_process_device_list, LAYOUT_DIALOGDATAPROCESSDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_name, LAYOUT_DIALOGINPUTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_share_phone, LAYOUT_DIALOGINPUTSHAREPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_line_setting, LAYOUT_DIALOGLINESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mapping_3d, LAYOUT_DIALOGMAPPING3D);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_marge_file, LAYOUT_DIALOGMARGEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_measure_result, LAYOUT_DIALOGMEASURERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy, LAYOUT_DIALOGPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip, LAYOUT_DIALOGTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_progress, LAYOUT_DIALOGUPDATEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_warn, LAYOUT_DIALOGWARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expert_analyze_list_item, LAYOUT_EXPERTANALYZELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expert_analyze_list_item2, LAYOUT_EXPERTANALYZELISTITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_list, LAYOUT_FRAGMENTORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_list_item, LAYOUT_FRAGMENTORDERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_history, LAYOUT_ITEMAIHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_data_process_config, LAYOUT_ITEMDATAPROCESSCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_data_process_device, LAYOUT_ITEMDATAPROCESSDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_message1, LAYOUT_ITEMMAINMESSAGE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_measure_result, LAYOUT_ITEMMEASURERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_dialog, LAYOUT_ITEMSELECTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_measure_list_item, LAYOUT_MAINMEASURELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.measure_device_library_list_item, LAYOUT_MEASUREDEVICELIBRARYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.measure_file_library_list_item, LAYOUT_MEASUREFILELIBRARYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.measure_file_list_data_item, LAYOUT_MEASUREFILELISTDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.measure_file_list_img_item, LAYOUT_MEASUREFILELISTIMGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_content, LAYOUT_NAVIGATIONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_content1, LAYOUT_NAVIGATIONCONTENT1);
    // Likewise one entry for navigation_content2, whose four density-qualified variants are
    // separated only in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_content2, LAYOUT_NAVIGATIONCONTENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_header, LAYOUT_NAVIGATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_header2, LAYOUT_NAVIGATIONHEADER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_menu, LAYOUT_NAVIGATIONMENU);
    // Adding a layout needs a new constant, a put here, a case in getDataBinder and its tag
    // strings in InnerLayoutIdLookup. Without the put, get returns 0 and getDataBinder returns
    // null for that layout even if its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_expert_list_item, LAYOUT_SELECTEXPERTLISTITEM);
  }

  /**
   * Builds the binding object for a layout inflated into a single root view. Outcomes: an unknown
   * layout id gives null; a known layout whose root has no tag throws RuntimeException; a known
   * layout whose tag matches none of its listed variants throws IllegalArgumentException, with the
   * received tag in the message. The component is passed unchanged to the chosen binding
   * constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId equal to R.layout.activity_measure gives 13 (LAYOUT_ACTIVITYMEASURE); any
    // layout id missing from the static block gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips the whole block and falls through to the null return, so a layout this
    // mapper does not know is not treated as an error here.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so a view whose layout is not in the table
      // may carry no tag at all.
      final Object tag = view.getTag();
      // Without a tag the folder variants cannot be told apart, so the method fails at once rather
      // than choosing the default variant.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Within each case the tag is compared by String.equals against every variant of that
      // layout. The strings are exact and distinct, so the order of the if tests never changes
      // which binding is returned. Every branch either returns or throws, so no case falls through
      // to the next.
      switch(localizedLayoutId) {
        // A layout with one folder variant, like this one, accepts exactly one tag. Any other tag
        // throws, including a valid tag of a different layout.
        case  LAYOUT_ACTIVITYAISHOW: {
          // equals is called on the literal, not on tag, so the compare works whatever the tag
          // object is; a tag that is not a String simply never matches and ends in the throw.
          if ("layout/activity_ai_show_0".equals(tag)) {
            return new ActivityAiShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_show is invalid. Received: " + tag);
        }
        // Two-variant case. For the tag layout-sw600dp/activity_ai_show1_0 the first test matches
        // and ActivityAiShow1BindingSw600dpImpl is returned; for layout/activity_ai_show1_0 the
        // second test returns the default class.
        case  LAYOUT_ACTIVITYAISHOW1: {
          if ("layout-sw600dp/activity_ai_show1_0".equals(tag)) {
            return new ActivityAiShow1BindingSw600dpImpl(component, view);
          }
          if ("layout/activity_ai_show1_0".equals(tag)) {
            return new ActivityAiShow1BindingImpl(component, view);
          }
          // Example: the tag layout-land/activity_ai_show1_0 matches neither test and ends here,
          // because no land variant of this layout is listed.
          throw new IllegalArgumentException("The tag for activity_ai_show1 is invalid. Received: " + tag);
        }
        // The default variant is tested before the sw600dp one here, the reverse of some cases
        // above; by the rule on the switch, this makes no difference to the result.
        case  LAYOUT_ACTIVITYANALYZERESULT: {
          if ("layout/activity_analyze_result_0".equals(tag)) {
            return new ActivityAnalyzeResultBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_analyze_result_0".equals(tag)) {
            return new ActivityAnalyzeResultBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_analyze_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUYPACKAGE: {
          if ("layout-sw600dp/activity_buy_package_0".equals(tag)) {
            return new ActivityBuyPackageBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_buy_package_0".equals(tag)) {
            return new ActivityBuyPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_package is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUYPACKAGEITEM: {
          if ("layout-sw600dp/activity_buy_package_item_0".equals(tag)) {
            return new ActivityBuyPackageItemBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_buy_package_item_0".equals(tag)) {
            return new ActivityBuyPackageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_package_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVCIESEARCH: {
          if ("layout/activity_devcie_search_0".equals(tag)) {
            return new ActivityDevcieSearchBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_devcie_search_0".equals(tag)) {
            return new ActivityDevcieSearchBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_devcie_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICELIST: {
          if ("layout/activity_device_list_0".equals(tag)) {
            return new ActivityDeviceListBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_device_list_0".equals(tag)) {
            return new ActivityDeviceListBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_list is invalid. Received: " + tag);
        }
        // The two expert analyze list layouts each have their own number and class. A tag for one
        // layout passed with the other's layout id throws, because each case checks only its own
        // strings.
        case  LAYOUT_ACTIVITYEXPERTANALYZELIST: {
          if ("layout/activity_expert_analyze_list_0".equals(tag)) {
            return new ActivityExpertAnalyzeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_expert_analyze_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPERTANALYZELIST2: {
          if ("layout/activity_expert_analyze_list2_0".equals(tag)) {
            return new ActivityExpertAnalyzeList2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_expert_analyze_list2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILELIBRARY: {
          if ("layout/activity_file_library_0".equals(tag)) {
            return new ActivityFileLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_library is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILELIST: {
          if ("layout/activity_file_list_0".equals(tag)) {
            return new ActivityFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_list is invalid. Received: " + tag);
        }
        // Example: layoutId R.layout.activity_main maps to 12. The tag layout-land/activity_main_0
        // fails the first test and the second returns ActivityMainBindingLandImpl. The tag
        // layout-sw600dp/activity_main_0 has no branch and throws.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          if ("layout-land/activity_main_0".equals(tag)) {
            return new ActivityMainBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Orientation variant: land and default each have their own binding class.
        case  LAYOUT_ACTIVITYMEASURE: {
          if ("layout-land/activity_measure_0".equals(tag)) {
            return new ActivityMeasureBindingLandImpl(component, view);
          }
          if ("layout/activity_measure_0".equals(tag)) {
            return new ActivityMeasureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_measure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEASUREDRAW: {
          if ("layout-sw600dp/activity_measure_draw_0".equals(tag)) {
            return new ActivityMeasureDrawBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_measure_draw_0".equals(tag)) {
            return new ActivityMeasureDrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_measure_draw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOLDADXYZ: {
          if ("layout/activity_old_adxyz_0".equals(tag)) {
            return new ActivityOldAdxyzBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_old_adxyz is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPACKAGEMAIN: {
          if ("layout-sw600dp/activity_package_main_0".equals(tag)) {
            return new ActivityPackageMainBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_package_main_0".equals(tag)) {
            return new ActivityPackageMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_package_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPACKAGEMAINRECORDITEM: {
          if ("layout-sw600dp/activity_package_main_record_item_0".equals(tag)) {
            return new ActivityPackageMainRecordItemBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_package_main_record_item_0".equals(tag)) {
            return new ActivityPackageMainRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_package_main_record_item is invalid. Received: " + tag);
        }
        // Four variants, each with its own binding class: default, land, sw600dp and sw600dp-land.
        // The tag carries the full folder name, so layout-sw600dp-land/activity_phone_login_0
        // matches only the last test. It does not fall back to the land or sw600dp class.
        case  LAYOUT_ACTIVITYPHONELOGIN: {
          if ("layout-land/activity_phone_login_0".equals(tag)) {
            return new ActivityPhoneLoginBindingLandImpl(component, view);
          }
          if ("layout-sw600dp/activity_phone_login_0".equals(tag)) {
            return new ActivityPhoneLoginBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_phone_login_0".equals(tag)) {
            return new ActivityPhoneLoginBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_phone_login_0".equals(tag)) {
            return new ActivityPhoneLoginBindingSw600dpLandImpl(component, view);
          }
          // Reached, for example, for a tag from a folder such as layout-sw480dp, since only the
          // four folders above are listed for this layout.
          throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYR2D: {
          if ("layout/activity_r2d_0".equals(tag)) {
            return new ActivityR2dBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_r2d is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTEXPERTLIST: {
          if ("layout/activity_select_expert_list_0".equals(tag)) {
            return new ActivitySelectExpertListBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_select_expert_list_0".equals(tag)) {
            return new ActivitySelectExpertListBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_expert_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPLYDEMAND: {
          if ("layout/activity_supply_demand_0".equals(tag)) {
            return new ActivitySupplyDemandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_supply_demand is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMSETTING: {
          if ("layout/activity_system_setting_0".equals(tag)) {
            return new ActivitySystemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHREED: {
          if ("layout/activity_three_d_0".equals(tag)) {
            return new ActivityThreeDBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_d is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFOMAIN: {
          if ("layout/activity_user_info_main_0".equals(tag)) {
            return new ActivityUserInfoMainBindingImpl(component, view);
          }
          if ("layout-land/activity_user_info_main_0".equals(tag)) {
            return new ActivityUserInfoMainBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info_main is invalid. Received: " + tag);
        }
        // Same land/default pair as activity_user_info_main above. Each layout keeps its own
        // binding classes even though the folder sets match.
        case  LAYOUT_ACTIVITYUSERINFOUPDATE: {
          if ("layout-land/activity_user_info_update_0".equals(tag)) {
            return new ActivityUserInfoUpdateBindingLandImpl(component, view);
          }
          if ("layout/activity_user_info_update_0".equals(tag)) {
            return new ActivityUserInfoUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETMAIN: {
          if ("layout-sw600dp/activity_wallet_main_0".equals(tag)) {
            return new ActivityWalletMainBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_wallet_main_0".equals(tag)) {
            return new ActivityWalletMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETMAINRECORDITEM: {
          if ("layout-sw600dp/activity_wallet_main_record_item_0".equals(tag)) {
            return new ActivityWalletMainRecordItemBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_wallet_main_record_item_0".equals(tag)) {
            return new ActivityWalletMainRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_main_record_item is invalid. Received: " + tag);
        }
        // List item layouts use the same rules as the activity layouts: the root view of every
        // inflated item needs a matching tag, or this case throws.
        case  LAYOUT_DEVICESEARCHITEM: {
          if ("layout-sw600dp/device_search_item_0".equals(tag)) {
            return new DeviceSearchItemBindingSw600dpImpl(component, view);
          }
          if ("layout/device_search_item_0".equals(tag)) {
            return new DeviceSearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAIHISTORY: {
          if ("layout/dialog_ai_history_0".equals(tag)) {
            return new DialogAiHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ai_history is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMSELECT: {
          if ("layout/dialog_bottom_select_0".equals(tag)) {
            return new DialogBottomSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCENTERSELECT: {
          if ("layout-sw600dp/dialog_center_select_0".equals(tag)) {
            return new DialogCenterSelectBindingSw600dpImpl(component, view);
          }
          if ("layout/dialog_center_select_0".equals(tag)) {
            return new DialogCenterSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_center_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATAPROCESSDEVICELIST: {
          if ("layout/dialog_data_process_device_list_0".equals(tag)) {
            return new DialogDataProcessDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_data_process_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUTNAME: {
          if ("layout/dialog_input_name_0".equals(tag)) {
            return new DialogInputNameBindingImpl(component, view);
          }
          if ("layout-sw600dp/dialog_input_name_0".equals(tag)) {
            return new DialogInputNameBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUTSHAREPHONE: {
          if ("layout/dialog_input_share_phone_0".equals(tag)) {
            return new DialogInputSharePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_share_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLINESETTING: {
          if ("layout/dialog_line_setting_0".equals(tag)) {
            return new DialogLineSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_line_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMAPPING3D: {
          if ("layout/dialog_mapping_3d_0".equals(tag)) {
            return new DialogMapping3dBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mapping_3d is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMARGEFILE: {
          if ("layout/dialog_marge_file_0".equals(tag)) {
            return new DialogMargeFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_marge_file is invalid. Received: " + tag);
        }
        // If a sw600dp variant of a layout is added, it needs a branch here as well; without one,
        // its tag would reach the throw below even though the default variant works.
        case  LAYOUT_DIALOGMEASURERESULT: {
          if ("layout-sw600dp/dialog_measure_result_0".equals(tag)) {
            return new DialogMeasureResultBindingSw600dpImpl(component, view);
          }
          if ("layout/dialog_measure_result_0".equals(tag)) {
            return new DialogMeasureResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_measure_result is invalid. Received: " + tag);
        }
        // Three variants: default, land and sw600dp, with no combined sw600dp-land one. A tag
        // naming that combined folder would throw.
        case  LAYOUT_DIALOGPRIVACY: {
          if ("layout/dialog_privacy_0".equals(tag)) {
            return new DialogPrivacyBindingImpl(component, view);
          }
          if ("layout-land/dialog_privacy_0".equals(tag)) {
            return new DialogPrivacyBindingLandImpl(component, view);
          }
          if ("layout-sw600dp/dialog_privacy_0".equals(tag)) {
            return new DialogPrivacyBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIP: {
          if ("layout/dialog_tip_0".equals(tag)) {
            return new DialogTipBindingImpl(component, view);
          }
          if ("layout-sw600dp/dialog_tip_0".equals(tag)) {
            return new DialogTipBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATEPROGRESS: {
          if ("layout/dialog_update_progress_0".equals(tag)) {
            return new DialogUpdateProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWARN: {
          if ("layout-sw600dp/dialog_warn_0".equals(tag)) {
            return new DialogWarnBindingSw600dpImpl(component, view);
          }
          if ("layout/dialog_warn_0".equals(tag)) {
            return new DialogWarnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_warn is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPERTANALYZELISTITEM: {
          if ("layout/expert_analyze_list_item_0".equals(tag)) {
            return new ExpertAnalyzeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expert_analyze_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPERTANALYZELISTITEM2: {
          if ("layout/expert_analyze_list_item2_0".equals(tag)) {
            return new ExpertAnalyzeListItem2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expert_analyze_list_item2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERLIST: {
          if ("layout/fragment_order_list_0".equals(tag)) {
            return new FragmentOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERLISTITEM: {
          if ("layout/fragment_order_list_item_0".equals(tag)) {
            return new FragmentOrderListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIHISTORY: {
          if ("layout/item_ai_history_0".equals(tag)) {
            return new ItemAiHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATAPROCESSCONFIG: {
          if ("layout/item_data_process_config_0".equals(tag)) {
            return new ItemDataProcessConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_data_process_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATAPROCESSDEVICE: {
          if ("layout/item_data_process_device_0".equals(tag)) {
            return new ItemDataProcessDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_data_process_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINMESSAGE1: {
          if ("layout/item_main_message1_0".equals(tag)) {
            return new ItemMainMessage1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_message1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEASURERESULT: {
          if ("layout/item_measure_result_0".equals(tag)) {
            return new ItemMeasureResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_measure_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTDIALOG: {
          if ("layout/item_select_dialog_0".equals(tag)) {
            return new ItemSelectDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_dialog is invalid. Received: " + tag);
        }
        // Two-variant list item; as elsewhere, the folder part of the tag alone decides between
        // the sw600dp class and the default class.
        case  LAYOUT_MAINMEASURELISTITEM: {
          if ("layout-sw600dp/main_measure_list_item_0".equals(tag)) {
            return new MainMeasureListItemBindingSw600dpImpl(component, view);
          }
          if ("layout/main_measure_list_item_0".equals(tag)) {
            return new MainMeasureListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_measure_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MEASUREDEVICELIBRARYLISTITEM: {
          if ("layout/measure_device_library_list_item_0".equals(tag)) {
            return new MeasureDeviceLibraryListItemBindingImpl(component, view);
          }
          if ("layout-sw600dp/measure_device_library_list_item_0".equals(tag)) {
            return new MeasureDeviceLibraryListItemBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for measure_device_library_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MEASUREFILELIBRARYLISTITEM: {
          if ("layout/measure_file_library_list_item_0".equals(tag)) {
            return new MeasureFileLibraryListItemBindingImpl(component, view);
          }
          if ("layout-sw600dp/measure_file_library_list_item_0".equals(tag)) {
            return new MeasureFileLibraryListItemBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for measure_file_library_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MEASUREFILELISTDATAITEM: {
          if ("layout-sw600dp/measure_file_list_data_item_0".equals(tag)) {
            return new MeasureFileListDataItemBindingSw600dpImpl(component, view);
          }
          if ("layout/measure_file_list_data_item_0".equals(tag)) {
            return new MeasureFileListDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for measure_file_list_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MEASUREFILELISTIMGITEM: {
          if ("layout/measure_file_list_img_item_0".equals(tag)) {
            return new MeasureFileListImgItemBindingImpl(component, view);
          }
          if ("layout-sw600dp/measure_file_list_img_item_0".equals(tag)) {
            return new MeasureFileListImgItemBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for measure_file_list_img_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONCONTENT: {
          if ("layout-sw600dp/navigation_content_0".equals(tag)) {
            return new NavigationContentBindingSw600dpImpl(component, view);
          }
          if ("layout/navigation_content_0".equals(tag)) {
            return new NavigationContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_content is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONCONTENT1: {
          if ("layout/navigation_content1_0".equals(tag)) {
            return new NavigationContent1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_content1 is invalid. Received: " + tag);
        }
        // The folder names here also carry density qualifiers, and each full combination is a
        // separate string. layout-sw600dp-mdpi and layout-sw600dp-hdpi return different classes,
        // while a plain layout-sw600dp tag matches nothing and throws.
        case  LAYOUT_NAVIGATIONCONTENT2: {
          if ("layout-sw600dp-mdpi/navigation_content2_0".equals(tag)) {
            return new NavigationContent2BindingSw600dpMdpiImpl(component, view);
          }
          if ("layout/navigation_content2_0".equals(tag)) {
            return new NavigationContent2BindingImpl(component, view);
          }
          if ("layout-sw480dp-mdpi/navigation_content2_0".equals(tag)) {
            return new NavigationContent2BindingSw480dpMdpiImpl(component, view);
          }
          if ("layout-sw600dp-hdpi/navigation_content2_0".equals(tag)) {
            return new NavigationContent2BindingSw600dpHdpiImpl(component, view);
          }
          // Also reached for layout-sw480dp-hdpi/navigation_content2_0, since sw480dp is listed
          // only together with mdpi.
          throw new IllegalArgumentException("The tag for navigation_content2 is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONHEADER: {
          if ("layout/navigation_header_0".equals(tag)) {
            return new NavigationHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_header is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONHEADER2: {
          if ("layout/navigation_header2_0".equals(tag)) {
            return new NavigationHeader2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_header2 is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONMENU: {
          if ("layout/navigation_menu_0".equals(tag)) {
            return new NavigationMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_menu is invalid. Received: " + tag);
        }
        // Last case: its number, 65, is the highest constant.
        case  LAYOUT_SELECTEXPERTLISTITEM: {
          if ("layout-sw600dp/select_expert_list_item_0".equals(tag)) {
            return new SelectExpertListItemBindingSw600dpImpl(component, view);
          }
          if ("layout/select_expert_list_item_0".equals(tag)) {
            return new SelectExpertListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_expert_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in INTERNAL_LAYOUT_ID_LOOKUP, because for every
    // known layout the switch either returns a binding or throws.
    return null;
  }

  /**
   * Overload for a layout whose content is given as an array of root views. Only views[0] is
   * examined, and its tag is required in the same way as in the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also guarantees that views[0]
    // exists below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload: 0 means the layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the rest of the array is never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. For every layout in the table, once the tag check passes,
      // control reaches the null return, so the method's only outcomes are null or the
      // RuntimeException for a missing tag.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root view tag back to the layout id it belongs to, dropping the folder part. Example:
   * both layout/activity_main_0 and layout-land/activity_main_0 give R.layout.activity_main.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before sKeys is touched, so InnerLayoutIdLookup is not initialized on
    // this path.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that class and fills its map.
    // HashMap.get returns null for a tag that is not listed, for example layout/unknown_0 or a tag
    // without the _0 ending.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing tag becomes 0, the same "not found" value this class uses elsewhere. A found value
    // is unboxed from Integer to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a local property id to its name. Ids 0 through 55 are defined: 0 gives _all and 3 gives
   * balance. SparseArray.get returns null for any other id, such as 56 or -1, and that null is
   * passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup, so the 56 names are built only at that point.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding one newly created mapper from
   * androidx.databinding.library.baseAdapters. The initial capacity of 1 matches that single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java initializes it, and runs its static block, on the first use of sKeys. That
   * first use is in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 56 equals the number of puts below, and the keys run from 0 to 55 with no
     * gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(56);

    static {
      // Key 0 holds _all. Keys 1 to 55 follow the names in sorted order, with uppercase letters
      // before lowercase, so checkCustom comes before checked.
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "avatar");
      sKeys.put(3, "balance");
      sKeys.put(4, "btnSortText");
      sKeys.put(5, "cells");
      sKeys.put(6, "checkCustom");
      sKeys.put(7, "checked");
      sKeys.put(8, "codeButtonText");
      sKeys.put(9, "companyName");
      sKeys.put(10, "connecd");
      sKeys.put(11, "connected");
      sKeys.put(12, "connentState");
      sKeys.put(13, "content");
      sKeys.put(14, "context");
      sKeys.put(15, "countryText");
      sKeys.put(16, "cttObj");
      sKeys.put(17, "data");
      sKeys.put(18, "deviceName");
      sKeys.put(19, "email");
      sKeys.put(20, "enableDelete");
      sKeys.put(21, "enableDraw");
      sKeys.put(22, "enableMeasure");
      sKeys.put(23, "enablePhone");
      sKeys.put(24, "enableSubmit");
      sKeys.put(25, "enbleCodeButton");
      sKeys.put(26, "energy");
      sKeys.put(27, "energy1");
      sKeys.put(28, "expert");
      sKeys.put(29, "expertAnalyze");
      sKeys.put(30, "expiryDate");
      sKeys.put(31, "giveValue");
      sKeys.put(32, "hasDevice");
      sKeys.put(33, "holder");
      sKeys.put(34, "img");
      sKeys.put(35, "loadMoring");
      sKeys.put(36, "logMsg");
      sKeys.put(37, "model");
      sKeys.put(38, "nickname");
      sKeys.put(39, "notice");
      sKeys.put(40, "obj");
      sKeys.put(41, "obj2");
      sKeys.put(42, "phone");
      sKeys.put(43, "phoneBinded");
      sKeys.put(44, "progress");
      sKeys.put(45, "realname");
      sKeys.put(46, "refreshing");
      sKeys.put(47, "select");
      sKeys.put(48, "selectType");
      sKeys.put(49, "showBanner");
      sKeys.put(50, "showButton");
      sKeys.put(51, "showTips");
      sKeys.put(52, "state");
      sKeys.put(53, "totalPrice");
      sKeys.put(54, "unitText");
      sKeys.put(55, "wechatBinded");
    }
  }

  /**
   * Holder class mapping each of 102 tag strings to its layout id. It is initialized on the first
   * use of sKeys, in getLayoutId. The map is many-to-one: every folder variant of a layout has its
   * own key, and all of them share that layout's id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 102 equals the number of puts below. The keys are the same strings, in the
     * same order, that getDataBinder compares against, so a tag accepted there also resolves here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(102);

    static {
      // Each key is the folder name, a slash, the layout name and _0. Only an exact match counts:
      // no prefix or case-insensitive matching is done.
      sKeys.put("layout/activity_ai_show_0", R.layout.activity_ai_show);
      sKeys.put("layout-sw600dp/activity_ai_show1_0", R.layout.activity_ai_show1);
      sKeys.put("layout/activity_ai_show1_0", R.layout.activity_ai_show1);
      sKeys.put("layout/activity_analyze_result_0", R.layout.activity_analyze_result);
      sKeys.put("layout-sw600dp/activity_analyze_result_0", R.layout.activity_analyze_result);
      sKeys.put("layout-sw600dp/activity_buy_package_0", R.layout.activity_buy_package);
      sKeys.put("layout/activity_buy_package_0", R.layout.activity_buy_package);
      sKeys.put("layout-sw600dp/activity_buy_package_item_0", R.layout.activity_buy_package_item);
      sKeys.put("layout/activity_buy_package_item_0", R.layout.activity_buy_package_item);
      sKeys.put("layout/activity_devcie_search_0", R.layout.activity_devcie_search);
      sKeys.put("layout-sw600dp/activity_devcie_search_0", R.layout.activity_devcie_search);
      sKeys.put("layout/activity_device_list_0", R.layout.activity_device_list);
      sKeys.put("layout-sw600dp/activity_device_list_0", R.layout.activity_device_list);
      sKeys.put("layout/activity_expert_analyze_list_0", R.layout.activity_expert_analyze_list);
      sKeys.put("layout/activity_expert_analyze_list2_0", R.layout.activity_expert_analyze_list2);
      sKeys.put("layout/activity_file_library_0", R.layout.activity_file_library);
      sKeys.put("layout/activity_file_list_0", R.layout.activity_file_list);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout-land/activity_main_0", R.layout.activity_main);
      sKeys.put("layout-land/activity_measure_0", R.layout.activity_measure);
      sKeys.put("layout/activity_measure_0", R.layout.activity_measure);
      sKeys.put("layout-sw600dp/activity_measure_draw_0", R.layout.activity_measure_draw);
      sKeys.put("layout/activity_measure_draw_0", R.layout.activity_measure_draw);
      sKeys.put("layout/activity_old_adxyz_0", R.layout.activity_old_adxyz);
      sKeys.put("layout-sw600dp/activity_package_main_0", R.layout.activity_package_main);
      sKeys.put("layout/activity_package_main_0", R.layout.activity_package_main);
      sKeys.put("layout-sw600dp/activity_package_main_record_item_0", R.layout.activity_package_main_record_item);
      sKeys.put("layout/activity_package_main_record_item_0", R.layout.activity_package_main_record_item);
      // These four keys all give R.layout.activity_phone_login, matching the four branches of that
      // layout's case in getDataBinder.
      sKeys.put("layout-land/activity_phone_login_0", R.layout.activity_phone_login);
      sKeys.put("layout-sw600dp/activity_phone_login_0", R.layout.activity_phone_login);
      sKeys.put("layout/activity_phone_login_0", R.layout.activity_phone_login);
      sKeys.put("layout-sw600dp-land/activity_phone_login_0", R.layout.activity_phone_login);
      sKeys.put("layout/activity_r2d_0", R.layout.activity_r2d);
      sKeys.put("layout/activity_select_expert_list_0", R.layout.activity_select_expert_list);
      sKeys.put("layout-sw600dp/activity_select_expert_list_0", R.layout.activity_select_expert_list);
      sKeys.put("layout/activity_supply_demand_0", R.layout.activity_supply_demand);
      sKeys.put("layout/activity_system_setting_0", R.layout.activity_system_setting);
      sKeys.put("layout/activity_three_d_0", R.layout.activity_three_d);
      sKeys.put("layout/activity_user_info_main_0", R.layout.activity_user_info_main);
      sKeys.put("layout-land/activity_user_info_main_0", R.layout.activity_user_info_main);
      sKeys.put("layout-land/activity_user_info_update_0", R.layout.activity_user_info_update);
      sKeys.put("layout/activity_user_info_update_0", R.layout.activity_user_info_update);
      sKeys.put("layout-sw600dp/activity_wallet_main_0", R.layout.activity_wallet_main);
      sKeys.put("layout/activity_wallet_main_0", R.layout.activity_wallet_main);
      sKeys.put("layout-sw600dp/activity_wallet_main_record_item_0", R.layout.activity_wallet_main_record_item);
      sKeys.put("layout/activity_wallet_main_record_item_0", R.layout.activity_wallet_main_record_item);
      sKeys.put("layout-sw600dp/device_search_item_0", R.layout.device_search_item);
      sKeys.put("layout/device_search_item_0", R.layout.device_search_item);
      sKeys.put("layout/dialog_ai_history_0", R.layout.dialog_ai_history);
      sKeys.put("layout/dialog_bottom_select_0", R.layout.dialog_bottom_select);
      sKeys.put("layout-sw600dp/dialog_center_select_0", R.layout.dialog_center_select);
      sKeys.put("layout/dialog_center_select_0", R.layout.dialog_center_select);
      sKeys.put("layout/dialog_data_process_device_list_0", R.layout.dialog_data_process_device_list);
      sKeys.put("layout/dialog_input_name_0", R.layout.dialog_input_name);
      sKeys.put("layout-sw600dp/dialog_input_name_0", R.layout.dialog_input_name);
      sKeys.put("layout/dialog_input_share_phone_0", R.layout.dialog_input_share_phone);
      sKeys.put("layout/dialog_line_setting_0", R.layout.dialog_line_setting);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_mapping_3d_0", R.layout.dialog_mapping_3d);
      sKeys.put("layout/dialog_marge_file_0", R.layout.dialog_marge_file);
      sKeys.put("layout-sw600dp/dialog_measure_result_0", R.layout.dialog_measure_result);
      sKeys.put("layout/dialog_measure_result_0", R.layout.dialog_measure_result);
      sKeys.put("layout/dialog_privacy_0", R.layout.dialog_privacy);
      sKeys.put("layout-land/dialog_privacy_0", R.layout.dialog_privacy);
      sKeys.put("layout-sw600dp/dialog_privacy_0", R.layout.dialog_privacy);
      sKeys.put("layout/dialog_tip_0", R.layout.dialog_tip);
      sKeys.put("layout-sw600dp/dialog_tip_0", R.layout.dialog_tip);
      sKeys.put("layout/dialog_update_progress_0", R.layout.dialog_update_progress);
      sKeys.put("layout-sw600dp/dialog_warn_0", R.layout.dialog_warn);
      sKeys.put("layout/dialog_warn_0", R.layout.dialog_warn);
      sKeys.put("layout/expert_analyze_list_item_0", R.layout.expert_analyze_list_item);
      sKeys.put("layout/expert_analyze_list_item2_0", R.layout.expert_analyze_list_item2);
      sKeys.put("layout/fragment_order_list_0", R.layout.fragment_order_list);
      sKeys.put("layout/fragment_order_list_item_0", R.layout.fragment_order_list_item);
      sKeys.put("layout/item_ai_history_0", R.layout.item_ai_history);
      sKeys.put("layout/item_data_process_config_0", R.layout.item_data_process_config);
      sKeys.put("layout/item_data_process_device_0", R.layout.item_data_process_device);
      sKeys.put("layout/item_main_message1_0", R.layout.item_main_message1);
      sKeys.put("layout/item_measure_result_0", R.layout.item_measure_result);
      sKeys.put("layout/item_select_dialog_0", R.layout.item_select_dialog);
      sKeys.put("layout-sw600dp/main_measure_list_item_0", R.layout.main_measure_list_item);
      sKeys.put("layout/main_measure_list_item_0", R.layout.main_measure_list_item);
      sKeys.put("layout/measure_device_library_list_item_0", R.layout.measure_device_library_list_item);
      sKeys.put("layout-sw600dp/measure_device_library_list_item_0", R.layout.measure_device_library_list_item);
      sKeys.put("layout/measure_file_library_list_item_0", R.layout.measure_file_library_list_item);
      sKeys.put("layout-sw600dp/measure_file_library_list_item_0", R.layout.measure_file_library_list_item);
      sKeys.put("layout-sw600dp/measure_file_list_data_item_0", R.layout.measure_file_list_data_item);
      sKeys.put("layout/measure_file_list_data_item_0", R.layout.measure_file_list_data_item);
      sKeys.put("layout/measure_file_list_img_item_0", R.layout.measure_file_list_img_item);
      sKeys.put("layout-sw600dp/measure_file_list_img_item_0", R.layout.measure_file_list_img_item);
      sKeys.put("layout-sw600dp/navigation_content_0", R.layout.navigation_content);
      sKeys.put("layout/navigation_content_0", R.layout.navigation_content);
      sKeys.put("layout/navigation_content1_0", R.layout.navigation_content1);
      // Four density-qualified keys all give R.layout.navigation_content2, so getLayoutId loses
      // the distinction that getDataBinder uses to choose the class.
      sKeys.put("layout-sw600dp-mdpi/navigation_content2_0", R.layout.navigation_content2);
      sKeys.put("layout/navigation_content2_0", R.layout.navigation_content2);
      sKeys.put("layout-sw480dp-mdpi/navigation_content2_0", R.layout.navigation_content2);
      sKeys.put("layout-sw600dp-hdpi/navigation_content2_0", R.layout.navigation_content2);
      sKeys.put("layout/navigation_header_0", R.layout.navigation_header);
      sKeys.put("layout/navigation_header2_0", R.layout.navigation_header2);
      sKeys.put("layout/navigation_menu_0", R.layout.navigation_menu);
      sKeys.put("layout-sw600dp/select_expert_list_item_0", R.layout.select_expert_list_item);
      // A new variant needs an entry here as well as a branch in getDataBinder. With the branch
      // but without this entry, getLayoutId returns 0 for its tag.
      sKeys.put("layout/select_expert_list_item_0", R.layout.select_expert_list_item);
    }
  }
}
