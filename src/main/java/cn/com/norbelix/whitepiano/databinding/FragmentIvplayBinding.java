/*
 * Declares the two typed views of fragment_ivplay, the back button and the player, plus a bindable
 * IVPlayViewModel slot read through getVm. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, and that twin lets ViewDataBinding
 * inflate or bind R.layout.fragment_ivplay.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.norbelix.mvip.ui.video.viewmodel.IVPlayViewModel;
import cn.com.norbelix.whitepiano.R;

import com.renvatro.ivplayer.IVPlayerView;

/**
 * Data-binding base for R.layout.fragment_ivplay: the interactive-video player view and the back
 * button. The subclass supplies setVm.
 */
public abstract class FragmentIvplayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBtnBack;

  @NonNull
  public final IVPlayerView ivPlayer;

  /**
   * Written only through setVm in the subclass. It may be null.
   */
  @Bindable
  protected IVPlayViewModel mVm;

  /**
   * Both views are stored once and never reassigned; _localFieldCount goes straight to the
   * superclass for change tracking.
   */
  protected FragmentIvplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBtnBack, IVPlayerView ivPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBtnBack = ivBtnBack;
    this.ivPlayer = ivPlayer;
  }

  /**
   * Stores the view model that expressions in the layout can read.
   */
  public abstract void setVm(@Nullable IVPlayViewModel vm);

  @Nullable
  public IVPlayViewModel getVm() {
    // Null until setVm stores a model.
    return mVm;
  }

  @NonNull
  public static FragmentIvplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIvplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIvplayBinding>inflateInternal(inflater, R.layout.fragment_ivplay, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIvplayBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIvplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIvplayBinding>inflateInternal(inflater, R.layout.fragment_ivplay, null, false, component);
  }

  /**
   * The view must be the root of a fragment_ivplay layout.
   */
  public static FragmentIvplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIvplayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the cast holds for a view inflated from
    // fragment_ivplay.
    return (FragmentIvplayBinding)bind(component, view, R.layout.fragment_ivplay);
  }
}
