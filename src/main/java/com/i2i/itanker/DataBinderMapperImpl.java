/*
 * Maps layout resource ids and view tags to the binding classes that connect each screen and list
 * row to its data. A layout id is first turned into a small case number through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the one string expected
 * for that layout before the matching binding is built. getLayoutId runs the reverse path, from a
 * tag string back to a layout resource id, and convertBrIdToString names bindable property ids.
 * The lookup tables and the switch list the same sixteen layouts; a layout left out of one of them
 * gets null or 0 from the lookup that lacks it.
 */
package com.i2i.itanker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.util.SparseArray;

import app.binding.ImageLabelBindingImpl;
import app.binding.HomeSwitchBindingImpl;
import app.binding.HomeBinding;
import app.binding.LoginBindingImpl;
import app.binding.ReportBindingImpl;
import app.binding.ReprintListBindingImpl;
import app.binding.SetLogoBinding;
import app.binding.IntroBinding;
import app.binding.TankerCreateBindingImpl;
import app.binding.TankerEntryBindingImpl;
import app.binding.TankerListBindingImpl;
import app.binding.TankerInListBinding;
import app.binding.ReprintBinding;
import app.binding.TankerItemBindingImpl;
import app.binding.ReprintItemBindingImpl;
import app.binding.TankerInOutItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 or less as an unknown layout. A new layout needs the next unused number
   * here, an entry in the static block and a case in the switch.
   */
  private static final int LAYOUT_CUSTOMHEADER = 1;

  private static final int LAYOUT_FRAGMENTADMIN = 2;

  private static final int LAYOUT_FRAGMENTHOME = 3;

  private static final int LAYOUT_FRAGMENTLOGIN = 4;

  private static final int LAYOUT_FRAGMENTREPORT = 5;

  private static final int LAYOUT_FRAGMENTREPRINT = 6;

  private static final int LAYOUT_FRAGMENTSETLOGO = 7;

  private static final int LAYOUT_FRAGMENTSPLASH = 8;

  private static final int LAYOUT_FRAGMENTTANKERCREATE = 9;

  private static final int LAYOUT_FRAGMENTTANKERENTRY = 10;

  private static final int LAYOUT_FRAGMENTTANKERLIST = 11;

  private static final int LAYOUT_FRAGMENTTANKERINLIST = 12;

  private static final int LAYOUT_LISTREPORT = 13;

  private static final int LAYOUT_LISTTANKER = 14;

  private static final int LAYOUT_LISTTANKERENTRIES = 15;

  private static final int LAYOUT_LISTTANKERIN = 16;

  /**
   * Keyed by R.layout id and valued by the case numbers above. The capacity of 16 matches the
   * sixteen entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i2i.itanker.R.layout.custom_header, LAYOUT_CUSTOMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i2i.itanker.R.layout.fragment_admin, LAYOUT_FRAGMENTADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i2i.itanker.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i2i.itanker.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i2i.itanker.R.layout.fragment_report, LAYOUT_FRAGMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i2i.itanker.R.layout.fragment_reprint, LAYOUT_FRAGMENTREPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i2i.itanker.R.layout.fragment_set_logo, LAYOUT_FRAGMENTSETLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i2i.itanker.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i2i.itanker.R.layout.fragment_tanker_create, LAYOUT_FRAGMENTTANKERCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i2i.itanker.R.layout.fragment_tanker_entry, LAYOUT_FRAGMENTTANKERENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i2i.itanker.R.layout.fragment_tanker_list, LAYOUT_FRAGMENTTANKERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i2i.itanker.R.layout.fragment_tankerin_list, LAYOUT_FRAGMENTTANKERINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i2i.itanker.R.layout.list_report, LAYOUT_LISTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i2i.itanker.R.layout.list_tanker, LAYOUT_LISTTANKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i2i.itanker.R.layout.list_tanker_entries, LAYOUT_LISTTANKERENTRIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.i2i.itanker.R.layout.list_tanker_in, LAYOUT_LISTTANKERIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table yields 0, so the switch is skipped and null is returned. For
    // example, R.layout.fragment_home gives 3 and reaches the LAYOUT_FRAGMENTHOME case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag is what picks the binding class, so a known layout without a tag throws here
      // rather than returning null.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CUSTOMHEADER: {
          // Each case accepts only the exact tag string for its layout, ending in _0. Any other
          // tag raises IllegalArgumentException, and the message includes the tag that was
          // received.
          if("layout/custom_header_0".equals(tag)) {
            // Binding class names do not follow layout names (custom_header gets
            // ImageLabelBindingImpl), so read this switch instead of guessing a class from a
            // layout file name.
            return new ImageLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADMIN: {
          if("layout/fragment_admin_0".equals(tag)) {
            return new HomeSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if("layout/fragment_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORT: {
          if("layout/fragment_report_0".equals(tag)) {
            return new ReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPRINT: {
          if("layout/fragment_reprint_0".equals(tag)) {
            return new ReprintListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reprint is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETLOGO: {
          if("layout/fragment_set_logo_0".equals(tag)) {
            return new SetLogoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if("layout/fragment_splash_0".equals(tag)) {
            return new IntroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTANKERCREATE: {
          if("layout/fragment_tanker_create_0".equals(tag)) {
            return new TankerCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tanker_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTANKERENTRY: {
          if("layout/fragment_tanker_entry_0".equals(tag)) {
            return new TankerEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tanker_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTANKERLIST: {
          if("layout/fragment_tanker_list_0".equals(tag)) {
            return new TankerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tanker_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTANKERINLIST: {
          if("layout/fragment_tankerin_list_0".equals(tag)) {
            return new TankerInListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tankerin_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTREPORT: {
          if("layout/list_report_0".equals(tag)) {
            return new ReprintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_report is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTTANKER: {
          if("layout/list_tanker_0".equals(tag)) {
            return new TankerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_tanker is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTTANKERENTRIES: {
          if("layout/list_tanker_entries_0".equals(tag)) {
            return new ReprintItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_tanker_entries is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTTANKERIN: {
          if("layout/list_tanker_in_0".equals(tag)) {
            return new TankerInOutItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_tanker_in is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every known id
    // either returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/list_tanker_0" gives R.layout.list_tanker, while a tag without the _0
    // suffix is not found. The null check is needed because unboxing the missing Integer directly
    // would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in InnerBrLookup, and that null goes straight
    // back to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters library's mapper is the single dependency, so its bindings are resolved
    // alongside the ones mapped here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for the bindable property ids in BR, read by convertBrIdToString. Its six entries match
   * the capacity.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.url, "url");
      sKeys.put(BR.reprint, "reprint");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.label, "label");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * As a nested class, its table is filled only the first time getLayoutId reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Inverse direction to INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag and valued by R.layout id
     * rather than case number. These strings must match the tag checks in getDataBinder exactly.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/custom_header_0", R.layout.custom_header);
      sKeys.put("layout/fragment_admin_0", R.layout.fragment_admin);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_report_0", R.layout.fragment_report);
      sKeys.put("layout/fragment_reprint_0", R.layout.fragment_reprint);
      sKeys.put("layout/fragment_set_logo_0", R.layout.fragment_set_logo);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_tanker_create_0", R.layout.fragment_tanker_create);
      sKeys.put("layout/fragment_tanker_entry_0", R.layout.fragment_tanker_entry);
      sKeys.put("layout/fragment_tanker_list_0", R.layout.fragment_tanker_list);
      sKeys.put("layout/fragment_tankerin_list_0", R.layout.fragment_tankerin_list);
      sKeys.put("layout/list_report_0", R.layout.list_report);
      sKeys.put("layout/list_tanker_0", R.layout.list_tanker);
      sKeys.put("layout/list_tanker_entries_0", R.layout.list_tanker_entries);
      sKeys.put("layout/list_tanker_in_0", R.layout.list_tanker_in);
    }
  }
}
