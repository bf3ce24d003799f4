/*
 * Maps sixteen list-item and detail layouts to their ViewDataBinding classes, and translates
 * between layout resource ids and the string tags their root views carry. A binding request first
 * turns the resource id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * switches on that number and checks the view's tag against the one string expected for that
 * layout, and only then builds the binding. InnerLayoutIdLookup holds the reverse path from tag to
 * resource id, and InnerBrLookup names binding variable ids. All lookup tables are filled once in
 * static initialisers and only read afterwards.
 */
package com.dorvolio.medical.health;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.dorvolio.medical.health.databinding.ItemDeliveryListBindingImpl;
import com.dorvolio.medical.health.databinding.ItemEquipmentListBindingImpl;
import com.dorvolio.medical.health.databinding.ItemNursingDataTwoBindingImpl;
import com.dorvolio.medical.health.databinding.ItemNursingListBindingImpl;
import com.dorvolio.medical.health.databinding.ItemPatrolDataBindingImpl;
import com.dorvolio.medical.health.databinding.ItemPatrolDataTwoBindingImpl;
import com.dorvolio.medical.health.databinding.ItemPatrolDataduanBindingImpl;
import com.dorvolio.medical.health.databinding.ItemPatrolEditlistBindingImpl;
import com.dorvolio.medical.health.databinding.ItemPatrolPastBindingImpl;
import com.dorvolio.medical.health.databinding.ItemPatrolSearchBindingImpl;
import com.dorvolio.medical.health.databinding.ItemTypeAddBindingImpl;
import com.dorvolio.medical.health.databinding.ItemWatchbpDetailBindingImpl;
import com.dorvolio.medical.health.databinding.ItemWatchbptwoDetailBindingImpl;
import com.dorvolio.medical.health.databinding.ItemWatchbsDetailBindingImpl;
import com.dorvolio.medical.health.databinding.ItemWatchheartDetailBindingImpl;
import com.dorvolio.medical.health.databinding.ItemWatchwholeDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Layouts not listed in this class get null from getDataBinder and 0 from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 16 and must stay positive and distinct. getDataBinder reads 0 from
   * the lookup as an unknown layout, and each number selects exactly one switch case.
   */
  private static final int LAYOUT_ITEMDELIVERYLIST = 1;

  private static final int LAYOUT_ITEMEQUIPMENTLIST = 2;

  private static final int LAYOUT_ITEMNURSINGDATATWO = 3;

  private static final int LAYOUT_ITEMNURSINGLIST = 4;

  private static final int LAYOUT_ITEMPATROLDATA = 5;

  /**
   * Declared out of numeric order: dataduan is 7 and data_two below is 6. Only the value matters,
   * since the switch matches by value.
   */
  private static final int LAYOUT_ITEMPATROLDATADUAN = 7;

  private static final int LAYOUT_ITEMPATROLDATATWO = 6;

  private static final int LAYOUT_ITEMPATROLEDITLIST = 8;

  private static final int LAYOUT_ITEMPATROLPAST = 9;

  private static final int LAYOUT_ITEMPATROLSEARCH = 10;

  private static final int LAYOUT_ITEMTYPEADD = 11;

  private static final int LAYOUT_ITEMWATCHBPDETAIL = 12;

  private static final int LAYOUT_ITEMWATCHBPTWODETAIL = 13;

  private static final int LAYOUT_ITEMWATCHBSDETAIL = 14;

  private static final int LAYOUT_ITEMWATCHHEARTDETAIL = 15;

  private static final int LAYOUT_ITEMWATCHWHOLEDETAIL = 16;

  /**
   * Key is the R.layout resource id, value is one of the local numbers above. SparseIntArray.get
   * returns 0 for a key never put, so 0 is reserved to mean unknown layout. Capacity 16 equals the
   * number of entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Every layout put here also needs a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup. Without them its binding comes back null and its tag maps to 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_delivery_list, LAYOUT_ITEMDELIVERYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_equipment_list, LAYOUT_ITEMEQUIPMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nursing_data_two, LAYOUT_ITEMNURSINGDATATWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nursing_list, LAYOUT_ITEMNURSINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_patrol_data, LAYOUT_ITEMPATROLDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_patrol_data_two, LAYOUT_ITEMPATROLDATATWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_patrol_dataduan, LAYOUT_ITEMPATROLDATADUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_patrol_editlist, LAYOUT_ITEMPATROLEDITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_patrol_past, LAYOUT_ITEMPATROLPAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_patrol_search, LAYOUT_ITEMPATROLSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_type_add, LAYOUT_ITEMTYPEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watchbp_detail, LAYOUT_ITEMWATCHBPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watchbptwo_detail, LAYOUT_ITEMWATCHBPTWODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watchbs_detail, LAYOUT_ITEMWATCHBSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watchheart_detail, LAYOUT_ITEMWATCHHEARTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watchwhole_detail, LAYOUT_ITEMWATCHWHOLEDETAIL);
  }

  /**
   * Builds the binding for a single root view. Worked case: R.layout.item_patrol_data_two maps to
   * 6 and case LAYOUT_ITEMPATROLDATATWO runs, so a view tagged "layout/item_patrol_data_two_0"
   * gets an ItemPatrolDataTwoBindingImpl. Any other tag throws IllegalArgumentException, and a
   * missing tag throws RuntimeException. An unknown layoutId returns null without the tag being
   * read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMDELIVERYLIST: {
          // equals is called on the constant, so a tag of another type fails the match and falls
          // through to the throw. The "_0" suffix is part of the expected value.
          if ("layout/item_delivery_list_0".equals(tag)) {
            return new ItemDeliveryListBindingImpl(component, view);
          }
          // The layout is known but its view carries a different tag, so the mismatch is reported
          // together with the received tag instead of returning null.
          throw new IllegalArgumentException("The tag for item_delivery_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEQUIPMENTLIST: {
          if ("layout/item_equipment_list_0".equals(tag)) {
            return new ItemEquipmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_equipment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNURSINGDATATWO: {
          if ("layout/item_nursing_data_two_0".equals(tag)) {
            return new ItemNursingDataTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nursing_data_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNURSINGLIST: {
          if ("layout/item_nursing_list_0".equals(tag)) {
            return new ItemNursingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nursing_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPATROLDATA: {
          if ("layout/item_patrol_data_0".equals(tag)) {
            return new ItemPatrolDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_patrol_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPATROLDATATWO: {
          if ("layout/item_patrol_data_two_0".equals(tag)) {
            return new ItemPatrolDataTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_patrol_data_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPATROLDATADUAN: {
          if ("layout/item_patrol_dataduan_0".equals(tag)) {
            return new ItemPatrolDataduanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_patrol_dataduan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPATROLEDITLIST: {
          if ("layout/item_patrol_editlist_0".equals(tag)) {
            return new ItemPatrolEditlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_patrol_editlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPATROLPAST: {
          if ("layout/item_patrol_past_0".equals(tag)) {
            return new ItemPatrolPastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_patrol_past is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPATROLSEARCH: {
          if ("layout/item_patrol_search_0".equals(tag)) {
            return new ItemPatrolSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_patrol_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTYPEADD: {
          if ("layout/item_type_add_0".equals(tag)) {
            return new ItemTypeAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_type_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWATCHBPDETAIL: {
          if ("layout/item_watchbp_detail_0".equals(tag)) {
            return new ItemWatchbpDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_watchbp_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWATCHBPTWODETAIL: {
          if ("layout/item_watchbptwo_detail_0".equals(tag)) {
            return new ItemWatchbptwoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_watchbptwo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWATCHBSDETAIL: {
          if ("layout/item_watchbs_detail_0".equals(tag)) {
            return new ItemWatchbsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_watchbs_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWATCHHEARTDETAIL: {
          if ("layout/item_watchheart_detail_0".equals(tag)) {
            return new ItemWatchheartDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_watchheart_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWATCHWHOLEDETAIL: {
          if ("layout/item_watchwhole_detail_0".equals(tag)) {
            return new ItemWatchwholeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_watchwhole_detail is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, since each local number
    // 1 to 16 has a case that returns or throws.
    return null;
  }

  /**
   * Variant for roots made of several views. A null or empty array returns null, and a known
   * layout whose first view has no tag throws. Every other path returns null, so none of the
   * sixteen layouts gets a binding here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id, with null and unknown tags both
   * giving 0. Example: "layout/item_type_add_0" gives R.layout.item_type_add.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A missing key yields a null Integer, and unboxing it would throw, hence the explicit check
    // before returning.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id. Only 0 is registered, as "_all", so
   * SparseArray.get gives null for every other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new single-element list holding the base-adapters library mapper as this mapper's
   * only dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The map sits in a nested class, so it is built on the first call to getLayoutId rather than
   * when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Keys must match the tag strings tested in getDataBinder exactly, including the "layout/"
      // prefix and the "_0" suffix.
      sKeys.put("layout/item_delivery_list_0", R.layout.item_delivery_list);
      sKeys.put("layout/item_equipment_list_0", R.layout.item_equipment_list);
      sKeys.put("layout/item_nursing_data_two_0", R.layout.item_nursing_data_two);
      sKeys.put("layout/item_nursing_list_0", R.layout.item_nursing_list);
      sKeys.put("layout/item_patrol_data_0", R.layout.item_patrol_data);
      sKeys.put("layout/item_patrol_data_two_0", R.layout.item_patrol_data_two);
      sKeys.put("layout/item_patrol_dataduan_0", R.layout.item_patrol_dataduan);
      sKeys.put("layout/item_patrol_editlist_0", R.layout.item_patrol_editlist);
      sKeys.put("layout/item_patrol_past_0", R.layout.item_patrol_past);
      sKeys.put("layout/item_patrol_search_0", R.layout.item_patrol_search);
      sKeys.put("layout/item_type_add_0", R.layout.item_type_add);
      sKeys.put("layout/item_watchbp_detail_0", R.layout.item_watchbp_detail);
      sKeys.put("layout/item_watchbptwo_detail_0", R.layout.item_watchbptwo_detail);
      sKeys.put("layout/item_watchbs_detail_0", R.layout.item_watchbs_detail);
      sKeys.put("layout/item_watchheart_detail_0", R.layout.item_watchheart_detail);
      sKeys.put("layout/item_watchwhole_detail_0", R.layout.item_watchwhole_detail);
    }
  }

  /**
   * Built lazily in the same way, on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }
}
