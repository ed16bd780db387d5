/*
 * Gives typed access to the close button, the title text, a video view and an inner constraint
 * layout of the aliyun_onekeysign_action_bar layout. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each child by ID and builds the holder only when all four
 * are found; otherwise it throws a NullPointerException naming the first missing ID. The holder
 * keeps the root and its children in final fields and never looks them up again.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.norbelix.whitepiano.R;

public final class AliyunOnekeysignActionBarBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final ConstraintLayout clContentalpha;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final VideoView videoView;

  private AliyunOnekeysignActionBarBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull AppCompatTextView btnClose, @NonNull ConstraintLayout clContentalpha,
      @NonNull AppCompatTextView tvTitle, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clContentalpha = clContentalpha;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AliyunOnekeysignActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AliyunOnekeysignActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params suited
    // to it without adding the view; attaching happens just below. When attachToParent is true the
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.aliyun_onekeysign_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AliyunOnekeysignActionBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so breaking out of this block leaves id holding
    // the view that was not found. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.btn_close;
      AppCompatTextView btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.clContentalpha;
      ConstraintLayout clContentalpha = rootView.findViewById(R.id.clContentalpha);
      if (clContentalpha == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(R.id.videoView);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the given root is not a ConstraintLayout.
      return new AliyunOnekeysignActionBarBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          btnClose, clContentalpha, tvTitle, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
