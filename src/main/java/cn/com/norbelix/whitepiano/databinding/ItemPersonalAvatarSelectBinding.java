/*
 * Gives typed access to the views of the avatar-select item layout so callers don't repeat
 * lookups. Both inflate overloads build the view tree from the layout resource and pass it to
 * bind. bind checks that ivAvatar is present and builds the binding. bind can also wrap a view
 * that was inflated elsewhere.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.norbelix.whitepiano.R;

public final class ItemPersonalAvatarSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivAvatar;

  private ItemPersonalAvatarSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivAvatar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalAvatarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalAvatarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive layout params from
    // it without adding the view. addView below then attaches it exactly once. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_personal_avatar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalAvatarSelectBinding bind(@NonNull View rootView) {
    // The root layout doubles as the content container.
    ConstraintLayout clContent = (ConstraintLayout) rootView;

    // findViewById searches the root and all of its descendants. A null result means the layout
    // has no view with this id, and the exception names the id by its full resource name.
    AppCompatImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
    if (ivAvatar == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.ivAvatar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemPersonalAvatarSelectBinding((ConstraintLayout) rootView, clContent, ivAvatar);
  }
}
