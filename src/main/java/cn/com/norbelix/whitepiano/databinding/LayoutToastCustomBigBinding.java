/*
 * Gives typed access to the large custom toast layout: a LinearLayout root holding one text view.
 * The inflate overloads build the tree from the layout resource and hand it to bind, which
 * requires tvToast and fails fast if it is missing.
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

public final class LayoutToastCustomBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvToast;

  private LayoutToastCustomBigBinding(@NonNull LinearLayout rootView,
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
  public static LayoutToastCustomBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastCustomBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_toast_custom_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastCustomBigBinding bind(@NonNull View rootView) {
    // A missing tvToast throws before any binding exists, with the id's resource name in the
    // message.
    AppCompatTextView tvToast = rootView.findViewById(R.id.tvToast);
    if (tvToast == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tvToast);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException when the root is not a LinearLayout.
    return new LayoutToastCustomBigBinding((LinearLayout) rootView, tvToast);
  }
}
