/*
 * Gives typed access to the age-selection item layout, whose ConstraintLayout root holds one age
 * label. The inflate overloads build the tree from the layout resource and pass it to bind. bind
 * finds tvAge and throws if it is absent, so a binding never holds a null view.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.norbelix.whitepiano.R;

public final class ItemPersonalSelectAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatTextView tvAge;

  private ItemPersonalSelectAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatTextView tvAge) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvAge = tvAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalSelectAgeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_ attributes on the root are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalSelectAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here. When attachToParent is set, addView below does it, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_personal_select_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalSelectAgeBinding bind(@NonNull View rootView) {
    // The root layout doubles as the content container.
    ConstraintLayout clContent = (ConstraintLayout) rootView;

    // The lookup covers the whole subtree. A missing id ends binding with a NullPointerException
    // that carries the id's resource name.
    AppCompatTextView tvAge = rootView.findViewById(R.id.tvAge);
    if (tvAge == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tvAge);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemPersonalSelectAgeBinding((ConstraintLayout) rootView, clContent, tvAge);
  }
}
