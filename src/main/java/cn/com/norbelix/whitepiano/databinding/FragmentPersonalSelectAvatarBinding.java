/*
 * Gives typed, non-null references to the views of the fragment_personal_select_avatar layout, so
 * callers skip their own findViewById calls. Either inflate overload builds the layout and hands
 * its top view to bind. bind casts that view to ConstraintLayout, looks up the close button and
 * the RecyclerView by id, and then either returns a complete binding or throws. getRoot returns
 * the very view that bind received.
 */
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
 * The avatar picker overlay: clContent is the root, rvAvatar holds the avatar grid.
 */
public final class FragmentPersonalSelectAvatarBinding implements ViewBinding {
  /**
   * Same object as clContent, because bind passes the root view in for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivBtnClose;

  @NonNull
  public final RecyclerView rvAvatar;

  private FragmentPersonalSelectAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView ivBtnClose,
      @NonNull RecyclerView rvAvatar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBtnClose = ivBtnClose;
    this.rvAvatar = rvAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalSelectAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and it comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalSelectAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own top view; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.fragment_personal_select_avatar, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalSelectAvatarBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the exception names the first missing view.
    int id;
    missingId: {
      // The cast throws ClassCastException at once, before any lookup, if the layout's top view is
      // not a ConstraintLayout.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.ivBtnClose;
      AppCompatImageView ivBtnClose = rootView.findViewById(R.id.ivBtnClose);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.rvAvatar;
      RecyclerView rvAvatar = rootView.findViewById(R.id.rvAvatar);
      if (rvAvatar == null) {
        break missingId;
      }

      return new FragmentPersonalSelectAvatarBinding((ConstraintLayout) rootView, clContent, ivBtnClose, rvAvatar);
    }
    // Reached only by a break. getResourceName turns the recorded id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
