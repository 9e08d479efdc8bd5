/*
 * Tells the Android data binding runtime which binding class to build for each inflated layout of
 * the app. getLayoutId turns a root view tag, such as "layout/activity_main_0", into a layout id.
 * getDataBinder turns that layout id into a small local code through layoutCodes, switches on the
 * code, checks the view's tag again and builds the matching binding from the component and root
 * view. Layouts with a landscape variant accept two tags and build a different class for each. Ids
 * this class does not know yield 0 or null, which leaves them to the mapper returned by
 * collectDependencies. Both static tables are filled once when the class loads and are only read
 * afterwards.
 */
package com.lantevik.app.measurecontrol;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.databinding.ActionButtonsBinding;
import com.lantevik.app.measurecontrol.databinding.ActivityAnalyzeResultBinding;
import com.lantevik.app.measurecontrol.databinding.ActivityExpertAnalyzeList2Binding;
import com.lantevik.app.measurecontrol.databinding.ActivityExpertAnalyzeListBinding;
import com.lantevik.app.measurecontrol.databinding.ActivityUserInfoMainBinding;
import com.lantevik.app.measurecontrol.databinding.ContactFormBinding;
import com.lantevik.app.measurecontrol.databinding.DeviceItemBinding3;
import com.lantevik.app.measurecontrol.databinding.DeviceItemBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ExpertAnalyzeBinding3;
import com.lantevik.app.measurecontrol.databinding.ExpertAnalyzeItemBinding;
import com.lantevik.app.measurecontrol.databinding.ExpertItemBinding;
import com.lantevik.app.measurecontrol.databinding.FileItemBinding2;
import com.lantevik.app.measurecontrol.databinding.FileItemBindingImpl;
import com.lantevik.app.measurecontrol.databinding.FileLibraryBinding;
import com.lantevik.app.measurecontrol.databinding.FormBinding;
import com.lantevik.app.measurecontrol.databinding.ImageCardBinding;
import com.lantevik.app.measurecontrol.databinding.ListBinding;
import com.lantevik.app.measurecontrol.databinding.MainDrawerBinding;
import com.lantevik.app.measurecontrol.databinding.MeasureBinding;
import com.lantevik.app.measurecontrol.databinding.MeasureBinding2;
import com.lantevik.app.measurecontrol.databinding.MeasureBindingImpl;
import com.lantevik.app.measurecontrol.databinding.MeasureCardBindingImpl;
import com.lantevik.app.measurecontrol.databinding.MeasureCellsBinding;
import com.lantevik.app.measurecontrol.databinding.MeasureControlBinding;
import com.lantevik.app.measurecontrol.databinding.MeasureFileLibraryListItemBinding;
import com.lantevik.app.measurecontrol.databinding.MeasureFilterBindingImpl;
import com.lantevik.app.measurecontrol.databinding.MeasureSummaryBinding;
import com.lantevik.app.measurecontrol.databinding.MoneyRecordItemBinding;
import com.lantevik.app.measurecontrol.databinding.OrderItemBinding2;
import com.lantevik.app.measurecontrol.databinding.PackageDetailBinding;
import com.lantevik.app.measurecontrol.databinding.PackageItemBinding2;
import com.lantevik.app.measurecontrol.databinding.PackageRecordBinding;
import com.lantevik.app.measurecontrol.databinding.PageListBindingImpl;
import com.lantevik.app.measurecontrol.databinding.ProfileEditBindingImpl;
import com.lantevik.app.measurecontrol.databinding.RechargeBinding;
import com.lantevik.app.measurecontrol.databinding.RechargeBindingImpl;
import com.lantevik.app.measurecontrol.databinding.RefreshListBindingImpl;
import com.lantevik.app.measurecontrol.databinding.RefreshRecyclerBinding;
import com.lantevik.app.measurecontrol.databinding.SecondaryDrawerBinding;
import com.lantevik.app.measurecontrol.databinding.CheckableListBinding2;
import com.lantevik.app.measurecontrol.databinding.SupplyDemandItemBinding;
import com.lantevik.app.measurecontrol.databinding.UserProfileBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every override answers only from the two static tables and its
 * arguments.
 */
public class MeasureDataBinderMapper extends DataBinderMapper {
  /**
   * Maps a layout resource id to a dense code from 1 to 39, which is what the switch in
   * getDataBinder branches on. SparseIntArray.get returns 0 for a missing key, so 0 means "not
   * ours" and the codes start at 1. The initial capacity of 39 equals the number of entries put
   * below.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(39);

  static {
    // There is one entry per layout resource. A landscape variant shares its layout's resource id,
    // so one code covers both variants and the view tag picks between them later. For example,
    // R.layout.activity_measure gets code 11 whether it was inflated from layout or layout-land.
    layoutCodes.put(R.layout.activity_analyze_result, 1);
    layoutCodes.put(R.layout.activity_buy_package, 2);
    layoutCodes.put(R.layout.activity_buy_package_item, 3);
    layoutCodes.put(R.layout.activity_devcie_search, 4);
    layoutCodes.put(R.layout.activity_device_list, 5);
    layoutCodes.put(R.layout.activity_expert_analyze_list, 6);
    layoutCodes.put(R.layout.activity_expert_analyze_list2, 7);
    layoutCodes.put(R.layout.activity_file_library, 8);
    layoutCodes.put(R.layout.activity_file_list, 9);
    // activity_main, activity_measure and activity_phone_login (codes 10, 11 and 15) are the three
    // layouts that also have a "layout-land" tag in layoutIdsByTag.
    layoutCodes.put(R.layout.activity_main, 10);
    layoutCodes.put(R.layout.activity_measure, 11);
    layoutCodes.put(R.layout.activity_measure_draw, 12);
    layoutCodes.put(R.layout.activity_package_main, 13);
    layoutCodes.put(R.layout.activity_package_main_record_item, 14);
    layoutCodes.put(R.layout.activity_phone_login, 15);
    layoutCodes.put(R.layout.activity_select_expert_list, 16);
    layoutCodes.put(R.layout.activity_supply_demand, 17);
    layoutCodes.put(R.layout.activity_user_info_main, 18);
    layoutCodes.put(R.layout.activity_user_info_update, 19);
    layoutCodes.put(R.layout.activity_wallet_main, 20);
    layoutCodes.put(R.layout.activity_wallet_main_record_item, 21);
    layoutCodes.put(R.layout.device_search_item, 22);
    layoutCodes.put(R.layout.expert_analyze_list_item, 23);
    layoutCodes.put(R.layout.expert_analyze_list_item2, 24);
    layoutCodes.put(R.layout.fragment_order_list, 25);
    layoutCodes.put(R.layout.fragment_order_list_item, 26);
    layoutCodes.put(R.layout.item_main_message1, 27);
    layoutCodes.put(R.layout.main_measure_list_item, 28);
    layoutCodes.put(R.layout.measure_device_library_list_item, 29);
    layoutCodes.put(R.layout.measure_file_library_list_item, 30);
    layoutCodes.put(R.layout.measure_file_list_data_item, 31);
    layoutCodes.put(R.layout.measure_file_list_img_item, 32);
    layoutCodes.put(R.layout.navigation_content, 33);
    layoutCodes.put(R.layout.navigation_content1, 34);
    layoutCodes.put(R.layout.navigation_content2, 35);
    layoutCodes.put(R.layout.navigation_header, 36);
    layoutCodes.put(R.layout.navigation_header2, 37);
    layoutCodes.put(R.layout.navigation_menu, 38);
    // Code 39 is also the last case in getDataBinder. A new layout needs a code here, a tag entry
    // below and a case in the switch. Without the tag entry getLayoutId returns 0 for it. Without
    // the case getDataBinder falls out of the switch and returns null.
    layoutCodes.put(R.layout.select_expert_list_item, 39);
  }

  /**
   * Root view tags mapped to their layout resource ids, including the "layout-land" variants.
   */
  private static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(42);

  static {
    // Each key is the resource folder, a slash, the layout name and "_0", which is the tag
    // expected on that layout's root view. The value is the layout resource id that getLayoutId
    // returns for that tag.
    layoutIdsByTag.put("layout/activity_analyze_result_0", R.layout.activity_analyze_result);
    layoutIdsByTag.put("layout/activity_buy_package_0", R.layout.activity_buy_package);
    layoutIdsByTag.put("layout/activity_buy_package_item_0", R.layout.activity_buy_package_item);
    layoutIdsByTag.put("layout/activity_devcie_search_0", R.layout.activity_devcie_search);
    layoutIdsByTag.put("layout/activity_device_list_0", R.layout.activity_device_list);
    layoutIdsByTag.put("layout/activity_expert_analyze_list_0", R.layout.activity_expert_analyze_list);
    layoutIdsByTag.put("layout/activity_expert_analyze_list2_0", R.layout.activity_expert_analyze_list2);
    layoutIdsByTag.put("layout/activity_file_library_0", R.layout.activity_file_library);
    layoutIdsByTag.put("layout/activity_file_list_0", R.layout.activity_file_list);
    layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
    // Both tags for activity_main map to the same id, so the id alone cannot tell the variants
    // apart. getDataBinder reads the tag itself to choose the class.
    layoutIdsByTag.put("layout-land/activity_main_0", R.layout.activity_main);
    layoutIdsByTag.put("layout/activity_measure_0", R.layout.activity_measure);
    layoutIdsByTag.put("layout-land/activity_measure_0", R.layout.activity_measure);
    layoutIdsByTag.put("layout/activity_measure_draw_0", R.layout.activity_measure_draw);
    layoutIdsByTag.put("layout/activity_package_main_0", R.layout.activity_package_main);
    layoutIdsByTag.put("layout/activity_package_main_record_item_0", R.layout.activity_package_main_record_item);
    layoutIdsByTag.put("layout/activity_phone_login_0", R.layout.activity_phone_login);
    layoutIdsByTag.put("layout-land/activity_phone_login_0", R.layout.activity_phone_login);
    layoutIdsByTag.put("layout/activity_select_expert_list_0", R.layout.activity_select_expert_list);
    layoutIdsByTag.put("layout/activity_supply_demand_0", R.layout.activity_supply_demand);
    layoutIdsByTag.put("layout/activity_user_info_main_0", R.layout.activity_user_info_main);
    layoutIdsByTag.put("layout/activity_user_info_update_0", R.layout.activity_user_info_update);
    layoutIdsByTag.put("layout/activity_wallet_main_0", R.layout.activity_wallet_main);
    layoutIdsByTag.put("layout/activity_wallet_main_record_item_0", R.layout.activity_wallet_main_record_item);
    layoutIdsByTag.put("layout/device_search_item_0", R.layout.device_search_item);
    layoutIdsByTag.put("layout/expert_analyze_list_item_0", R.layout.expert_analyze_list_item);
    layoutIdsByTag.put("layout/expert_analyze_list_item2_0", R.layout.expert_analyze_list_item2);
    layoutIdsByTag.put("layout/fragment_order_list_0", R.layout.fragment_order_list);
    layoutIdsByTag.put("layout/fragment_order_list_item_0", R.layout.fragment_order_list_item);
    layoutIdsByTag.put("layout/item_main_message1_0", R.layout.item_main_message1);
    layoutIdsByTag.put("layout/main_measure_list_item_0", R.layout.main_measure_list_item);
    layoutIdsByTag.put("layout/measure_device_library_list_item_0", R.layout.measure_device_library_list_item);
    layoutIdsByTag.put("layout/measure_file_library_list_item_0", R.layout.measure_file_library_list_item);
    layoutIdsByTag.put("layout/measure_file_list_data_item_0", R.layout.measure_file_list_data_item);
    layoutIdsByTag.put("layout/measure_file_list_img_item_0", R.layout.measure_file_list_img_item);
    layoutIdsByTag.put("layout/navigation_content_0", R.layout.navigation_content);
    layoutIdsByTag.put("layout/navigation_content1_0", R.layout.navigation_content1);
    layoutIdsByTag.put("layout/navigation_content2_0", R.layout.navigation_content2);
    layoutIdsByTag.put("layout/navigation_header_0", R.layout.navigation_header);
    layoutIdsByTag.put("layout/navigation_header2_0", R.layout.navigation_header2);
    layoutIdsByTag.put("layout/navigation_menu_0", R.layout.navigation_menu);
    // That makes 42 entries: 39 layouts plus the three landscape tags, which matches the capacity
    // given above.
    layoutIdsByTag.put("layout/select_expert_list_item_0", R.layout.select_expert_list_item);
  }

  /**
   * Returns the layout id for a root view tag, or 0 when the tag is not one of ours.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 at once, the same answer an unknown tag gets at the end.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integer values, and unboxing a miss would throw NullPointerException, so
    // a missing key is turned into 0 first. For example, "layout-land/activity_phone_login_0"
    // returns R.layout.activity_phone_login, while a tag for any layout not listed returns 0.
    Integer layoutId = layoutIdsByTag.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * No variable ids are named here. Null lets the dependency mappers answer for the ids they know.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Returns a single dependency, the library's baseAdapters DataBinderMapperImpl. That lets the
   * caller also consult it for layout and variable ids that this class answers with 0 or null.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with one root view. layoutId must be a layout resource id, and
   * view must be that layout's inflated root carrying the tag the layout gave it. Returns null
   * when layoutId is not in layoutCodes. Throws when the id is known but the tag is missing or
   * belongs to another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id missing from the table comes back as 0, which the check below treats as a layout this
    // mapper does not handle.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to be ours, so views of other mappers' layouts
      // are never required to carry a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout without a tag cannot be matched to a variant, so it fails hard. Returning
        // null would instead let the caller try other mappers.
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the expected string constant, so any Object tag can be compared
      // and a tag that is not a String never matches. For example, R.layout.activity_buy_package
      // gives code 2. The tag "layout/activity_buy_package_0" then builds MeasureBinding, and any
      // other tag throws IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_analyze_result_0".equals(tag)) {
            return new ActivityAnalyzeResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_analyze_result is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_buy_package_0".equals(tag)) {
            return new MeasureBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_package is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_buy_package_item_0".equals(tag)) {
            return new PackageItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_package_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_devcie_search_0".equals(tag)) {
            return new ListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_devcie_search is invalid. Received: " + tag);
        }
        // The tag must name this layout exactly. A tag that is valid for a different layout is
        // still rejected here rather than routed to that layout's case.
        case  5: {
          if ("layout/activity_device_list_0".equals(tag)) {
            return new PageListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_list is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_expert_analyze_list_0".equals(tag)) {
            return new ActivityExpertAnalyzeListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_expert_analyze_list is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_expert_analyze_list2_0".equals(tag)) {
            return new ActivityExpertAnalyzeList2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_expert_analyze_list2 is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_file_library_0".equals(tag)) {
            return new FileLibraryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_library is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_file_list_0".equals(tag)) {
            return new CheckableListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_list is invalid. Received: " + tag);
        }
        // Two tags are accepted. The portrait tag builds MainDrawerBinding and the "layout-land"
        // tag builds SecondaryDrawerBinding, so the class returned depends on which resource
        // folder the root view was inflated from.
        case  10: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainDrawerBinding(bindingComponent, view);
          }
          if ("layout-land/activity_main_0".equals(tag)) {
            return new SecondaryDrawerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Same pattern: the portrait tag gives MeasureControlBinding and the landscape tag gives
        // MeasureSummaryBinding. Both come from R.layout.activity_measure, so a caller that casts
        // the result to one class fails with ClassCastException on the other variant.
        case  11: {
          if ("layout/activity_measure_0".equals(tag)) {
            return new MeasureControlBinding(bindingComponent, view);
          }
          if ("layout-land/activity_measure_0".equals(tag)) {
            return new MeasureSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_measure is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_measure_draw_0".equals(tag)) {
            return new MeasureCellsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_measure_draw is invalid. Received: " + tag);
        }
        // activity_package_main builds RechargeBinding, while activity_wallet_main (code 20)
        // builds RechargeBindingImpl. The code, not the class name, decides which one a layout
        // gets.
        case  13: {
          if ("layout/activity_package_main_0".equals(tag)) {
            return new RechargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_package_main is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_package_main_record_item_0".equals(tag)) {
            return new PackageRecordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_package_main_record_item is invalid. Received: " + tag);
        }
        // This is the third layout with a landscape variant: FormBinding for the portrait tag,
        // ContactFormBinding for the landscape one.
        case  15: {
          if ("layout/activity_phone_login_0".equals(tag)) {
            return new FormBinding(bindingComponent, view);
          }
          if ("layout-land/activity_phone_login_0".equals(tag)) {
            return new ContactFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_select_expert_list_0".equals(tag)) {
            return new MeasureFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_expert_list is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_supply_demand_0".equals(tag)) {
            return new RefreshListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_supply_demand is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_user_info_main_0".equals(tag)) {
            return new ActivityUserInfoMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info_main is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_user_info_update_0".equals(tag)) {
            return new ProfileEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info_update is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_wallet_main_0".equals(tag)) {
            return new RechargeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_main is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/activity_wallet_main_record_item_0".equals(tag)) {
            return new MoneyRecordItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_main_record_item is invalid. Received: " + tag);
        }
        // device_search_item builds DeviceItemBinding3, while measure_device_library_list_item
        // (code 29) builds DeviceItemBindingImpl.
        case  22: {
          if ("layout/device_search_item_0".equals(tag)) {
            return new DeviceItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_search_item is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/expert_analyze_list_item_0".equals(tag)) {
            return new ExpertAnalyzeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for expert_analyze_list_item is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/expert_analyze_list_item2_0".equals(tag)) {
            return new ExpertAnalyzeBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for expert_analyze_list_item2 is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_order_list_0".equals(tag)) {
            return new RefreshRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_order_list_item_0".equals(tag)) {
            return new OrderItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_list_item is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/item_main_message1_0".equals(tag)) {
            return new SupplyDemandItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_main_message1 is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/main_measure_list_item_0".equals(tag)) {
            return new MeasureCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_measure_list_item is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/measure_device_library_list_item_0".equals(tag)) {
            return new DeviceItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for measure_device_library_list_item is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/measure_file_library_list_item_0".equals(tag)) {
            return new MeasureFileLibraryListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for measure_file_library_list_item is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/measure_file_list_data_item_0".equals(tag)) {
            return new FileItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for measure_file_list_data_item is invalid. Received: " + tag);
        }
        // The two measure_file_list item layouts get different classes: the data item (code 31)
        // builds FileItemBindingImpl and the image item builds FileItemBinding2.
        case  32: {
          if ("layout/measure_file_list_img_item_0".equals(tag)) {
            return new FileItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for measure_file_list_img_item is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/navigation_content_0".equals(tag)) {
            return new MeasureBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for navigation_content is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/navigation_content1_0".equals(tag)) {
            return new ActionButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for navigation_content1 is invalid. Received: " + tag);
        }
        // Three layouts build classes of similar names: activity_buy_package builds
        // MeasureBinding, navigation_content builds MeasureBinding2 and navigation_content2 builds
        // MeasureBindingImpl.
        case  35: {
          if ("layout/navigation_content2_0".equals(tag)) {
            return new MeasureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for navigation_content2 is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/navigation_header_0".equals(tag)) {
            return new ImageCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for navigation_header is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/navigation_header2_0".equals(tag)) {
            return new UserProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for navigation_header2 is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/navigation_menu_0".equals(tag)) {
            return new PackageDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for navigation_menu is invalid. Received: " + tag);
        }
        // This is the last code in the table. A code with no case would leave the switch without
        // returning and reach the null below.
        case  39: {
          if ("layout/select_expert_list_item_0".equals(tag)) {
            return new ExpertItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_expert_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layoutId missing from layoutCodes, or for a code with no case. Null tells
    // the caller this mapper has no binding for the layout.
    return null;
  }

  /**
   * Form for layouts with several root views, where views[0] supplies the tag. Returns null for a
   * null or empty array and for an unknown id. For a known id it still throws if views[0] has no
   * tag, and otherwise returns null, because none of the 39 layouts has a case here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked before views[0] is read, which would otherwise throw on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so the array form never yields a binding from this
    // mapper.
    return null;
  }
}
