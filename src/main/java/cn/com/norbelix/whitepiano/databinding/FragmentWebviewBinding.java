/*
 * Holds final, typed references to the fragment_webview layout's root ConstraintLayout and its
 * three required views. inflate loads the layout, attaches it to the parent only when asked, and
 * calls bind. bind finds each id in turn and throws NullPointerException naming the first absent
 * one.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.norbelix.whitepiano.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind checks only that a FrameLayout exists under this id; its children are not looked up.
   */
  @NonNull
  public final FrameLayout flWebview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvBack;

  private FragmentWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flWebview, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvBack) {
    this.rootView = rootView;
    this.flWebview = flWebview;
    this.progressBar = progressBar;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, reaches bind; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path names the id that broke out of the block.
    int id;
    missingId: {
      id = R.id.fl_webview;
      FrameLayout flWebview = rootView.findViewById(id);
      if (flWebview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvBack;
      AppCompatTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      // Cast after the three lookups; a root of another class throws ClassCastException here
      // instead of the missing-id error.
      return new FragmentWebviewBinding((ConstraintLayout) rootView, flWebview, progressBar,
          tvBack);
    }
    // Example: if tvBack is absent, fl_webview and progressBar pass and the message names
    // R.id.tvBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
