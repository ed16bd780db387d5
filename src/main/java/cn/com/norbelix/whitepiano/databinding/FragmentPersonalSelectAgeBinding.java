package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.norbelix.whitepiano.R;

/**
 * The age picker overlay. The root is clContent, which the fragment makes clickable so taps do
 * not reach the screen below.
 */
public final class FragmentPersonalSelectAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivBtnClose;

  @NonNull
  public final RecyclerView rvAge;

  private FragmentPersonalSelectAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView ivBtnClose,
      @NonNull RecyclerView rvAge) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBtnClose = ivBtnClose;
    this.rvAge = rvAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalSelectAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalSelectAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own top view; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.fragment_personal_select_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalSelectAgeBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the exception names the first missing view.
    int id;
    missingId: {
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.ivBtnClose;
      AppCompatImageView ivBtnClose = rootView.findViewById(R.id.ivBtnClose);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.rvAge;
      RecyclerView rvAge = rootView.findViewById(R.id.rvAge);
      if (rvAge == null) {
        break missingId;
      }

      return new FragmentPersonalSelectAgeBinding((ConstraintLayout) rootView, clContent, ivBtnClose, rvAge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
