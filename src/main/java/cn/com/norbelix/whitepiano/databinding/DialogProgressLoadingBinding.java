/*
 * Wraps the dialog_progress_loading layout: a loading group, its title text and a progress bar,
 * all found under a ConstraintLayout root. inflate creates the view tree, and bind checks and
 * captures the three children in the order loadingGroup, loadingTitle, progress_bar. A holder is
 * returned only when every lookup succeeds; otherwise a NullPointerException names the first
 * absent ID.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.norbelix.whitepiano.R;

public final class DialogProgressLoadingBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loadingGroup;

  @NonNull
  public final AppCompatTextView loadingTitle;

  @NonNull
  public final ProgressBar progressBar;

  private DialogProgressLoadingBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull ConstraintLayout loadingGroup, @NonNull AppCompatTextView loadingTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingGroup = loadingGroup;
    this.loadingTitle = loadingTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress_loading, parent, false);
    // Attaching is a separate step after inflation so that bind always receives the inflated
    // layout root itself. Passing true to the inflater would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingGroup;
      ConstraintLayout loadingGroup = rootView.findViewById(R.id.loadingGroup);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingTitle;
      AppCompatTextView loadingTitle = rootView.findViewById(R.id.loadingTitle);
      if (loadingTitle == null) {
        break missingId;
      }

      // If loadingGroup and loadingTitle are present but progress_bar is not, id ends as
      // R.id.progress_bar and the exception message names it.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      // The same root view is cast once here and later returned unchanged by getRoot.
      return new DialogProgressLoadingBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          loadingGroup, loadingTitle, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
