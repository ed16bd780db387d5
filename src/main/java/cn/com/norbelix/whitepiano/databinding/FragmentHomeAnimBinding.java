package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.norbelix.whitepiano.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The compass transition overlay of fragment_home_anim. HomeAnimFragment plays ltTransition on
 * TopEvent 5015; the layout loads the animation itself.
 */
public final class FragmentHomeAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ltTransition;

  private FragmentHomeAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ltTransition) {
    this.rootView = rootView;
    this.ltTransition = ltTransition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own top view; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.fragment_home_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAnimBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.ltTransition;
      LottieAnimationView ltTransition = rootView.findViewById(R.id.ltTransition);
      if (ltTransition == null) {
        break missingId;
      }

      return new FragmentHomeAnimBinding((ConstraintLayout) rootView, ltTransition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
