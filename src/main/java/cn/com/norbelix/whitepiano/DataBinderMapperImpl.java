/*
 * Turns a layout resource id plus its inflated root into the matching generated binding.
 * INTERNAL_LAYOUT_ID_LOOKUP maps each R.layout id to a small local number, and a switch on that
 * number checks the root's tag before building the Impl. getLayoutId goes the other way, from a
 * root tag to an R.layout id, through InnerLayoutIdLookup, while convertBrIdToString names
 * bindable variables through InnerBrLookup. The two layout tables and the switch must list the
 * same nine layouts with the same tag strings.
 */
package cn.com.norbelix.whitepiano;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.norbelix.whitepiano.databinding.ActivityMainBindingImpl;
import cn.com.norbelix.whitepiano.databinding.FragmentCourseLinkBindingImpl;
import cn.com.norbelix.whitepiano.databinding.FragmentCourseMapBindingImpl;
import cn.com.norbelix.whitepiano.databinding.FragmentExpandHomeBindingImpl;
import cn.com.norbelix.whitepiano.databinding.FragmentExpandLinkBindingImpl;
import cn.com.norbelix.whitepiano.databinding.FragmentHomeBindingImpl;
import cn.com.norbelix.whitepiano.databinding.FragmentIvplayBindingImpl;
import cn.com.norbelix.whitepiano.databinding.FragmentLoginBindingImpl;
import cn.com.norbelix.whitepiano.databinding.FragmentLoginPhoneBindingImpl;

import java.util.HashMap;

/**
 * Maps each data-binding layout of this module to its Impl class. A layout's root must carry the
 * tag layout/&lt;name&gt;_0; any other tag on a known layout is rejected. Layouts not listed here
 * (the plain view-binding ones) give null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get gives 0 for a missing key, so 0 must mean
   * "not a data-binding layout".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTCOURSELINK = 2;

  private static final int LAYOUT_FRAGMENTCOURSEMAP = 3;

  private static final int LAYOUT_FRAGMENTEXPANDHOME = 4;

  private static final int LAYOUT_FRAGMENTEXPANDLINK = 5;

  private static final int LAYOUT_FRAGMENTHOME = 6;

  private static final int LAYOUT_FRAGMENTIVPLAY = 7;

  private static final int LAYOUT_FRAGMENTLOGIN = 8;

  private static final int LAYOUT_FRAGMENTLOGINPHONE = 9;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_link, LAYOUT_FRAGMENTCOURSELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_map, LAYOUT_FRAGMENTCOURSEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expand_home, LAYOUT_FRAGMENTEXPANDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expand_link, LAYOUT_FRAGMENTEXPANDLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ivplay, LAYOUT_FRAGMENTIVPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_phone, LAYOUT_FRAGMENTLOGINPHONE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_home gives 6, while an unlisted layout gives 0 and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // A listed layout whose root has no tag cannot be checked, so this throws instead of
      // returning null.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYMAIN: {
          // A root carrying another layout's tag, e.g. layout/fragment_home_0 passed with
          // R.layout.activity_main, is rejected, and the message shows the tag received.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCOURSELINK: {
          if ("layout/fragment_course_link_0".equals(tag)) {
            return new FragmentCourseLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_link is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCOURSEMAP: {
          if ("layout/fragment_course_map_0".equals(tag)) {
            return new FragmentCourseMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_map is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTEXPANDHOME: {
          if ("layout/fragment_expand_home_0".equals(tag)) {
            return new FragmentExpandHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_expand_home is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTEXPANDLINK: {
          if ("layout/fragment_expand_link_0".equals(tag)) {
            return new FragmentExpandLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_expand_link is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTIVPLAY: {
          if ("layout/fragment_ivplay_0".equals(tag)) {
            return new FragmentIvplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ivplay is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTLOGINPHONE: {
          if ("layout/fragment_login_phone_0".equals(tag)) {
            return new FragmentLoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_phone is invalid. Received: " + tag);
        }
      }
    }
    // Null lets MergedDataBinderMapper go on to its other mappers for this layout.
    return null;
  }

  /**
   * Only merge-rooted layouts bind several root views; this module has none.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no first view to take a tag from, so it gives null before any lookup.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first root's tag is checked; for a listed layout the method still returns null
      // after the check passes.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_login_0" gives R.layout.fragment_login; the match must be
    // exact, including the _0 suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id not in the table, i.e. any value other than BR._all or
    // BR.vm.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Each table sits in its own holder class, so it is filled only when first used: a nested
   * class's static block runs on first access.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // The keys are read from BR's fields when this class initialises, so the table follows BR if
      // BR is renumbered.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.vm, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must equal the tag strings checked in getDataBinder; on a mismatch getLayoutId would
     * give 0 for a layout that getDataBinder accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/fragment_course_link_0", R.layout.fragment_course_link);
      sKeys.put("layout/fragment_course_map_0", R.layout.fragment_course_map);
      sKeys.put("layout/fragment_expand_home_0", R.layout.fragment_expand_home);
      sKeys.put("layout/fragment_expand_link_0", R.layout.fragment_expand_link);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_ivplay_0", R.layout.fragment_ivplay);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_login_phone_0", R.layout.fragment_login_phone);
    }
  }
}
