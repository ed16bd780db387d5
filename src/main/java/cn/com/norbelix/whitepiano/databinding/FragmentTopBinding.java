/*
 * Holds final, typed references to the fragment_top layout: the root ConstraintLayout, which
 * doubles as clContent, plus six views found by id, including a LottieAnimationView and a
 * ProgressBar. inflate loads the layout, optionally adds it to the parent by hand, and calls bind.
 * bind either builds the instance or throws NullPointerException naming the first missing id.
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

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes the root itself rather than looking up an id, so clContent
   * and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clToast;

  @NonNull
  public final ConstraintLayout loadingGroup;

  @NonNull
  public final AppCompatTextView loadingTitle;

  /**
   * Must be a LottieAnimationView in the layout; the lookup casts to that class.
   */
  @NonNull
  public final LottieAnimationView ltTransition;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvToast;

  private FragmentTopBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clToast, @NonNull ConstraintLayout loadingGroup,
      @NonNull AppCompatTextView loadingTitle, @NonNull LottieAnimationView ltTransition,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvToast) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clToast = clToast;
    this.loadingGroup = loadingGroup;
    this.loadingTitle = loadingTitle;
    this.ltTransition = ltTransition;
    this.progressBar = progressBar;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind. With
    // attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the root is not a ConstraintLayout, this first cast fails with ClassCastException
      // before any id is checked, so the same cast in the return below cannot fail.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Lookups go in field order, so the error names the first missing view among the six.
      id = R.id.clToast;
      ConstraintLayout clToast = rootView.findViewById(id);
      if (clToast == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      ConstraintLayout loadingGroup = rootView.findViewById(id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingTitle;
      AppCompatTextView loadingTitle = rootView.findViewById(id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.ltTransition;
      LottieAnimationView ltTransition = rootView.findViewById(id);
      if (ltTransition == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvToast;
      AppCompatTextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      return new FragmentTopBinding((ConstraintLayout) rootView, clContent, clToast, loadingGroup,
          loadingTitle, ltTransition, progressBar, tvToast);
    }
    // Example: if tvToast is the only missing view, five lookups pass and id holds R.id.tvToast,
    // whose full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
