/*
 * Binds the course map list layout by looking up each required child once and keeping it in a
 * final field, so callers reach views without repeated findViewById calls. inflate builds the view
 * tree and passes it to bind. bind checks the children in a fixed order and either builds the
 * holder or throws for the first missing id. The course map data binding calls bind on its
 * included layout view, and the root is stored both as rootView and as clContent.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.com.norbelix.whitepiano.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentCourseMapListBinding implements ViewBinding {
  /**
   * Same object as clContent; this is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMap;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatImageView ivBg;

  /**
   * ivCourse00 through ivCourse11 are twelve image views, each looked up by its own id, from
   * iv_course_00 to iv_course_11.
   */
  @NonNull
  public final AppCompatImageView ivCourse00;

  @NonNull
  public final AppCompatImageView ivCourse01;

  @NonNull
  public final AppCompatImageView ivCourse02;

  @NonNull
  public final AppCompatImageView ivCourse03;

  @NonNull
  public final AppCompatImageView ivCourse04;

  @NonNull
  public final AppCompatImageView ivCourse05;

  @NonNull
  public final AppCompatImageView ivCourse06;

  @NonNull
  public final AppCompatImageView ivCourse07;

  @NonNull
  public final AppCompatImageView ivCourse08;

  @NonNull
  public final AppCompatImageView ivCourse09;

  @NonNull
  public final AppCompatImageView ivCourse10;

  @NonNull
  public final AppCompatImageView ivCourse11;

  @NonNull
  public final AppCompatImageView ivCourseIng;

  @NonNull
  public final LottieAnimationView ltMap;

  @NonNull
  public final AppCompatTextView tvCourseIng;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * views is null.
   */
  private FragmentCourseMapListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clMap,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivCourse00,
      @NonNull AppCompatImageView ivCourse01, @NonNull AppCompatImageView ivCourse02,
      @NonNull AppCompatImageView ivCourse03, @NonNull AppCompatImageView ivCourse04,
      @NonNull AppCompatImageView ivCourse05, @NonNull AppCompatImageView ivCourse06,
      @NonNull AppCompatImageView ivCourse07, @NonNull AppCompatImageView ivCourse08,
      @NonNull AppCompatImageView ivCourse09, @NonNull AppCompatImageView ivCourse10,
      @NonNull AppCompatImageView ivCourse11, @NonNull AppCompatImageView ivCourseIng,
      @NonNull LottieAnimationView ltMap, @NonNull AppCompatTextView tvCourseIng) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clMap = clMap;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.ivBg = ivBg;
    this.ivCourse00 = ivCourse00;
    this.ivCourse01 = ivCourse01;
    this.ivCourse02 = ivCourse02;
    this.ivCourse03 = ivCourse03;
    this.ivCourse04 = ivCourse04;
    this.ivCourse05 = ivCourse05;
    this.ivCourse06 = ivCourse06;
    this.ivCourse07 = ivCourse07;
    this.ivCourse08 = ivCourse08;
    this.ivCourse09 = ivCourse09;
    this.ivCourse10 = ivCourse10;
    this.ivCourse11 = ivCourse11;
    this.ivCourseIng = ivCourseIng;
    this.ltMap = ltMap;
    this.tvCourseIng = tvCourseIng;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseMapListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters are resolved against it, and attaching is
    // done by hand afterwards. A true attachToParent with a null parent fails with a
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_course_map_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseMapListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // A lookup that finds nothing breaks out of this labeled block, skipping the constructor and
    // landing at the error below. For example, if guideline2 is absent, id is R.id.guideline2 when
    // the break runs, the lookups after it never run, and the message ends with guideline2's
    // resource name.
    missingId: {
      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.cl_Map;
      // findViewById searches the root and all of its descendants, so each required view may sit
      // at any depth inside the layout.
      ConstraintLayout clMap = rootView.findViewById(R.id.cl_Map);
      if (clMap == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(R.id.guideline1);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(R.id.guideline3);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = rootView.findViewById(R.id.ivBg);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_course_00;
      AppCompatImageView ivCourse00 = rootView.findViewById(R.id.iv_course_00);
      if (ivCourse00 == null) {
        break missingId;
      }

      id = R.id.iv_course_01;
      AppCompatImageView ivCourse01 = rootView.findViewById(R.id.iv_course_01);
      if (ivCourse01 == null) {
        break missingId;
      }

      id = R.id.iv_course_02;
      AppCompatImageView ivCourse02 = rootView.findViewById(R.id.iv_course_02);
      if (ivCourse02 == null) {
        break missingId;
      }

      id = R.id.iv_course_03;
      AppCompatImageView ivCourse03 = rootView.findViewById(R.id.iv_course_03);
      if (ivCourse03 == null) {
        break missingId;
      }

      id = R.id.iv_course_04;
      AppCompatImageView ivCourse04 = rootView.findViewById(R.id.iv_course_04);
      if (ivCourse04 == null) {
        break missingId;
      }

      id = R.id.iv_course_05;
      AppCompatImageView ivCourse05 = rootView.findViewById(R.id.iv_course_05);
      if (ivCourse05 == null) {
        break missingId;
      }

      id = R.id.iv_course_06;
      AppCompatImageView ivCourse06 = rootView.findViewById(R.id.iv_course_06);
      if (ivCourse06 == null) {
        break missingId;
      }

      id = R.id.iv_course_07;
      AppCompatImageView ivCourse07 = rootView.findViewById(R.id.iv_course_07);
      if (ivCourse07 == null) {
        break missingId;
      }

      id = R.id.iv_course_08;
      AppCompatImageView ivCourse08 = rootView.findViewById(R.id.iv_course_08);
      if (ivCourse08 == null) {
        break missingId;
      }

      id = R.id.iv_course_09;
      AppCompatImageView ivCourse09 = rootView.findViewById(R.id.iv_course_09);
      if (ivCourse09 == null) {
        break missingId;
      }

      id = R.id.iv_course_10;
      AppCompatImageView ivCourse10 = rootView.findViewById(R.id.iv_course_10);
      if (ivCourse10 == null) {
        break missingId;
      }

      id = R.id.iv_course_11;
      AppCompatImageView ivCourse11 = rootView.findViewById(R.id.iv_course_11);
      if (ivCourse11 == null) {
        break missingId;
      }

      id = R.id.iv_course_ing;
      AppCompatImageView ivCourseIng = rootView.findViewById(R.id.iv_course_ing);
      if (ivCourseIng == null) {
        break missingId;
      }

      id = R.id.ltMap;
      LottieAnimationView ltMap = rootView.findViewById(R.id.ltMap);
      if (ltMap == null) {
        break missingId;
      }

      id = R.id.tv_course_ing;
      AppCompatTextView tvCourseIng = rootView.findViewById(R.id.tv_course_ing);
      if (tvCourseIng == null) {
        break missingId;
      }

      // Reached only when all twenty lookups above found a view.
      return new FragmentCourseMapListBinding((ConstraintLayout) rootView, clContent, clMap,
          guideline1, guideline2, guideline3, ivBg, ivCourse00, ivCourse01, ivCourse02, ivCourse03,
          ivCourse04, ivCourse05, ivCourse06, ivCourse07, ivCourse08, ivCourse09, ivCourse10,
          ivCourse11, ivCourseIng, ltMap, tvCourseIng);
    }
    // getResourceName returns the full package:type/entry form, so the message names the id rather
    // than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
