/*
 * Gives typed, final references to the views of fragment_direct_message: a coordinator layout
 * holding a search app bar with a collapsing toolbar and a text field, a list inside a
 * swipe-refresh container, a progress bar, and three views typed only as View. It declares no
 * bindable variables, so its use is to replace findViewById lookups with fields. The inflate and
 * bind statics all go through the ViewDataBinding base with this layout id, and a concrete
 * subclass fills every field through the protected constructor.
 */
package com.misarel.mahleforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Meidum;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class DirectMessageFragmentView extends ViewDataBinding {
  @NonNull
  public final AppBarLayout fragDirectMessageAppBarLayoutSearch;

  /**
   * Typed as plain View, so callers must cast to use members of its actual class.
   */
  @NonNull
  public final View fragDirectMessageChatGroup;

  @NonNull
  public final CollapsingToolbarLayout fragDirectMessageCollapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout fragDirectMessageCoordinatorLayout;

  @NonNull
  public final EditText_Roboto_Meidum fragDirectMessageEtSearch;

  /**
   * Also plain View; its actual class comes from the layout, and a cast must match it.
   */
  @NonNull
  public final View fragDirectMessageProfileRl;

  @NonNull
  public final RecyclerView fragDirectMessageRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragDirectMessageSwipeRefresh;

  @NonNull
  public final ProgressBar rvWorkStreamChatProgressBar;

  /**
   * Plain View as well, so only View methods are available without a cast.
   */
  @NonNull
  public final View toolbarHeader3;

  /**
   * _localFieldCount is the number of observed fields; with no variables the subclass passes 0.
   */
  protected DirectMessageFragmentView(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout fragDirectMessageAppBarLayoutSearch, View fragDirectMessageChatGroup,
      CollapsingToolbarLayout fragDirectMessageCollapsingToolbarLayout,
      CoordinatorLayout fragDirectMessageCoordinatorLayout,
      EditText_Roboto_Meidum fragDirectMessageEtSearch, View fragDirectMessageProfileRl,
      RecyclerView fragDirectMessageRecyclerView,
      SwipeRefreshLayout fragDirectMessageSwipeRefresh, ProgressBar rvWorkStreamChatProgressBar,
      View toolbarHeader3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragDirectMessageAppBarLayoutSearch = fragDirectMessageAppBarLayoutSearch;
    this.fragDirectMessageChatGroup = fragDirectMessageChatGroup;
    this.fragDirectMessageCollapsingToolbarLayout = fragDirectMessageCollapsingToolbarLayout;
    this.fragDirectMessageCoordinatorLayout = fragDirectMessageCoordinatorLayout;
    this.fragDirectMessageEtSearch = fragDirectMessageEtSearch;
    this.fragDirectMessageProfileRl = fragDirectMessageProfileRl;
    this.fragDirectMessageRecyclerView = fragDirectMessageRecyclerView;
    this.fragDirectMessageSwipeRefresh = fragDirectMessageSwipeRefresh;
    this.rvWorkStreamChatProgressBar = rvWorkStreamChatProgressBar;
    this.toolbarHeader3 = toolbarHeader3;
  }

  @NonNull
  public static DirectMessageFragmentView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; prefer this over the deprecated overload that takes
    // one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirectMessageFragmentView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the base which binding class to build for fragment_direct_message.
    return ViewDataBinding.<DirectMessageFragmentView>inflateInternal(inflater, R.layout.fragment_direct_message, root, attachToRoot, component);
  }

  @NonNull
  public static DirectMessageFragmentView inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and parent layout params are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirectMessageFragmentView inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DirectMessageFragmentView>inflateInternal(inflater, R.layout.fragment_direct_message, null, false, component);
  }

  public static DirectMessageFragmentView bind(@NonNull View view) {
    // The view passed must be the root of an already inflated fragment_direct_message.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DirectMessageFragmentView bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding type.
    return (DirectMessageFragmentView)bind(component, view, R.layout.fragment_direct_message);
  }
}
