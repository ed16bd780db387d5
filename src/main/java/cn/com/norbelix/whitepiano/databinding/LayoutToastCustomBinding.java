/*
 * Gives typed access to the standard custom toast layout, a LinearLayout root around one text
 * view. The inflate overloads build the tree from the layout resource and pass it to bind, which
 * checks that tvToast is present before building the binding.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.com.norbelix.whitepiano.R;

public final class LayoutToastCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvToast;

  private LayoutToastCustomBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvToast) {
    this.rootView = rootView;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unused as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done once, by addView when attachToParent
    // is true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_toast_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastCustomBinding bind(@NonNull View rootView) {
    // A null result means this tree lacks the id; the exception reports the resource name.
    AppCompatTextView tvToast = rootView.findViewById(R.id.tvToast);
    if (tvToast == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tvToast);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any type other than LinearLayout makes this cast throw ClassCastException.
    return new LayoutToastCustomBinding((LinearLayout) rootView, tvToast);
  }
}
