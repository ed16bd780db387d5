/*
 * Binds the fragment_container layout, whose ConstraintLayout root holds two FrameLayouts,
 * fl_container and fl_container_top. inflate creates the tree and optionally attaches it. bind
 * then finds both frames and returns the holder, or throws naming whichever frame is missing
 * first.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.norbelix.whitepiano.R;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flContainerTop;

  private FragmentContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flContainerTop) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flContainerTop = flContainerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    // Only the inflated root is added here; bind still receives that root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fl_container is checked before fl_container_top, so when both are absent the message names
      // fl_container.
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_container_top;
      FrameLayout flContainerTop = rootView.findViewById(R.id.fl_container_top);
      if (flContainerTop == null) {
        break missingId;
      }

      // Throws a ClassCastException here if the view handed to bind is not a ConstraintLayout,
      // even though both frames were already found.
      return new FragmentContainerBinding((ConstraintLayout) rootView, flContainer, flContainerTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
