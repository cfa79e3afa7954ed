/*
 * Connects a TechDataFragment to its inflated layout. The constructor looks up each required view
 * under the source view, casts it to the type of the fragment's field and stores it there. It also
 * attaches debounced click listeners that pass taps to the fragment's onImageClick, onClick or
 * linearDataclick handlers. Every view that gets a listener is also kept in this object's own
 * fields, so unbind can detach the listeners later. unbind may run only once; afterwards all bound
 * fields on the fragment are null, and these views no longer call into it.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.google.android.material.appbar.AppBarLayout;

public class TechDataFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null once unbind has run, which is how a second unbind
   * call is detected.
   */
  private TechDataFragment target;

  /**
   * Each of the eight View fields below keeps a view that received a click listener, separately
   * from the fragment's own field. unbind nulls the fragment's fields first and still needs these
   * references to remove the listeners.
   */
  private View ivBackView;

  private View imageViewPinView;

  private View editTextSearchView;

  private View ivVehicleClearView;

  private View ivFolderClearView;

  private View imageViewFileSearchView;

  private View imageViewCloseView;

  private View linearLayoutTechDataBackButtonView;

  /**
   * Binding runs in declaration order. findRequiredView, findRequiredViewAsType and castView throw
   * if an id is missing under source or the view has a different type, and the quoted field name
   * goes into that error. A layout without one of these ids therefore fails here instead of
   * leaving a field null.
   */
  public TechDataFragment_ViewBinding(final TechDataFragment target, View source) {
    this.target = target;

    // header2 is stored as a plain View, so no type cast is checked for it.
    target.header2 = Utils.findRequiredView(source, R.id.header2, "field 'header2'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.frag_techdata_AppBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // view is reused for each clickable view: it is found untyped, cast for the fragment's field,
    // saved in the matching field of this class, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, com.collabtic.mahleforum.R.id.toolbar_techdata_ivBack, "field 'ivBack'");
    target.ivBack = Utils.castView(view, com.collabtic.mahleforum.R.id.toolbar_techdata_ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is an ImageView before passing it on. The same
        // onImageClick handler serves six views here (back, pin, vehicle clear, folder clear,
        // folder search and close), so it has to tell them apart by the view it receives.
        target.onImageClick(Utils.castParam(p0, "doClick", 0, "onImageClick", 0, ImageView.class));
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.toolbar_techdata_tvTitleLeft, "field 'tvTitle'", TextView.class);
    target.rlVehicle = Utils.findRequiredViewAsType(source, R.id.frag_techdata_rl_select_vehicle, "field 'rlVehicle'", RelativeLayout.class);
    target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.frag_techdata_tv_vehicle, "field 'tvVehicle'", TextView.class);
    target.tvFolder = Utils.findRequiredViewAsType(source, R.id.frag_techdata_tv_folder, "field 'tvFolder'", TextView.class);
    // ivHistory, ivPin, ivSearch and ivFilter are only looked up and cast; this binding gives them
    // no click listener.
    target.ivHistory = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.toolbar_techdata_iv_history, "field 'ivHistory'", ImageView.class);
    target.ivPin = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.toolbar_techdata_iv_pin, "field 'ivPin'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.toolbar_techdata_iv_search, "field 'ivSearch'", ImageView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.toolbar_techdata_iv_filter, "field 'ivFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageViewTechDataPin, "field 'imageViewPin'");
    target.imageViewPin = Utils.castView(view, R.id.imageViewTechDataPin, "field 'imageViewPin'", ImageView.class);
    imageViewPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(Utils.castParam(p0, "doClick", 0, "onImageClick", 0, ImageView.class));
      }
    });
    // The search EditText sends taps to onClick instead of onImageClick, and the parameter cast is
    // checked against EditText.
    view = Utils.findRequiredView(source, R.id.editTextTechDataSearch, "field 'editTextSearch' and method 'onClick'");
    target.editTextSearch = Utils.castView(view, R.id.editTextTechDataSearch, "field 'editTextSearch'", EditText.class);
    editTextSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, EditText.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_techdata_iv_vehicle_clear, "field 'ivVehicleClear'");
    target.ivVehicleClear = Utils.castView(view, R.id.frag_techdata_iv_vehicle_clear, "field 'ivVehicleClear'", ImageView.class);
    ivVehicleClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(Utils.castParam(p0, "doClick", 0, "onImageClick", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_techdata_iv_folder_clear, "field 'ivFolderClear'");
    target.ivFolderClear = Utils.castView(view, R.id.frag_techdata_iv_folder_clear, "field 'ivFolderClear'", ImageView.class);
    ivFolderClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(Utils.castParam(p0, "doClick", 0, "onImageClick", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewTechDataFolder, "field 'imageViewFileSearch'");
    target.imageViewFileSearch = Utils.castView(view, R.id.imageViewTechDataFolder, "field 'imageViewFileSearch'", ImageView.class);
    imageViewFileSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(Utils.castParam(p0, "doClick", 0, "onImageClick", 0, ImageView.class));
      }
    });
    // The list, refresh, empty-state and header views from here down to the close button are bound
    // without listeners.
    target.swipeRefreshLayouttechData = Utils.findRequiredViewAsType(source, R.id.swipeRefreshTechData, "field 'swipeRefreshLayouttechData'", SwipeRefreshLayout.class);
    target.recyclerViewTechData = Utils.findRequiredViewAsType(source, R.id.recyclerViewTechData, "field 'recyclerViewTechData'", RecyclerView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.frag_tech_data_view_bottom, "field 'viewBottom'");
    target.textViewNoTechData = Utils.findRequiredViewAsType(source, R.id.textViewNoTechData, "field 'textViewNoTechData'", TextView.class);
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_header, "field 'tvSearchTitle'", TextView.class);
    target.relativeLayoutNoData = Utils.findRequiredViewAsType(source, R.id.relativeLayoutTechData, "field 'relativeLayoutNoData'", RelativeLayout.class);
    target.llAllFiles = Utils.findRequiredViewAsType(source, R.id.techdata_ll_allfiles, "field 'llAllFiles'", LinearLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTechDataTitle, "field 'textViewTitle'", TextView.class);
    target.textViewMakeTextData = Utils.findRequiredViewAsType(source, R.id.textViewTechDataMake, "field 'textViewMakeTextData'", TextView.class);
    target.imageViewMakeIcon = Utils.findRequiredViewAsType(source, R.id.imageViewMakeIcon, "field 'imageViewMakeIcon'", ImageView.class);
    target.linearLayoutTechDataSearchtoolbar = Utils.findRequiredViewAsType(source, R.id.linearLayoutTechDatasearch, "field 'linearLayoutTechDataSearchtoolbar'", LinearLayout.class);
    target.relativeLayoutTechDataFilter = Utils.findRequiredViewAsType(source, R.id.relativeLayoutTechDataFilter, "field 'relativeLayoutTechDataFilter'", RelativeLayout.class);
    // The close button joins the other image buttons on onImageClick, so that handler also
    // receives taps from the search toolbar.
    view = Utils.findRequiredView(source, R.id.imageView_Tech_Data_Close, "field 'imageViewClose'");
    target.imageViewClose = Utils.castView(view, R.id.imageView_Tech_Data_Close, "field 'imageViewClose'", ImageView.class);
    imageViewCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(Utils.castParam(p0, "doClick", 0, "onImageClick", 0, ImageView.class));
      }
    });
    // The back button of the search toolbar is a LinearLayout, so its taps go to linearDataclick
    // with a LinearLayout parameter.
    view = Utils.findRequiredView(source, R.id.linearLayoutBackButtonTechData_Search, "field 'linearLayoutTechDataBackButton' and method 'linearDataclick'");
    target.linearLayoutTechDataBackButton = Utils.castView(view, R.id.linearLayoutBackButtonTechData_Search, "field 'linearLayoutTechDataBackButton'", LinearLayout.class);
    linearLayoutTechDataBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearDataclick(Utils.castParam(p0, "doClick", 0, "linearDataclick", 0, LinearLayout.class));
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment usable while this.target is cleared first. Any later
    // unbind call then sees null and throws.
    TechDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field that the constructor set, including those without listeners, so
    // the fragment stops holding views from the old layout.
    target.header2 = null;
    target.appBarLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlVehicle = null;
    target.tvVehicle = null;
    target.tvFolder = null;
    target.ivHistory = null;
    target.ivPin = null;
    target.ivSearch = null;
    target.ivFilter = null;
    target.imageViewPin = null;
    target.editTextSearch = null;
    target.ivVehicleClear = null;
    target.ivFolderClear = null;
    target.imageViewFileSearch = null;
    target.swipeRefreshLayouttechData = null;
    target.recyclerViewTechData = null;
    target.viewBottom = null;
    target.textViewNoTechData = null;
    target.tvSearchTitle = null;
    target.relativeLayoutNoData = null;
    target.llAllFiles = null;
    target.textViewTitle = null;
    target.textViewMakeTextData = null;
    target.imageViewMakeIcon = null;
    target.linearLayoutTechDataSearchtoolbar = null;
    target.relativeLayoutTechDataFilter = null;
    target.imageViewClose = null;
    target.linearLayoutTechDataBackButton = null;

    // Listeners are removed through the saved views because the fragment's fields are already
    // null. Each removal drops an anonymous listener that holds the fragment, and then the saved
    // reference is cleared too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imageViewPinView.setOnClickListener(null);
    imageViewPinView = null;
    editTextSearchView.setOnClickListener(null);
    editTextSearchView = null;
    ivVehicleClearView.setOnClickListener(null);
    ivVehicleClearView = null;
    ivFolderClearView.setOnClickListener(null);
    ivFolderClearView = null;
    imageViewFileSearchView.setOnClickListener(null);
    imageViewFileSearchView = null;
    imageViewCloseView.setOnClickListener(null);
    imageViewCloseView = null;
    linearLayoutTechDataBackButtonView.setOnClickListener(null);
    linearLayoutTechDataBackButtonView = null;
  }
}
