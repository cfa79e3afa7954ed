/*
 * Binds the search fragment's layout to its fields and click handling under ButterKnife's Unbinder
 * contract. The constructor looks up each view by resource id under the given source view and
 * assigns it to the matching fragment field. For nine of the views it also attaches a debouncing
 * click listener that forwards to the fragment's single onClick(View). Those nine views are kept
 * in this object's own fields, so that unbind() can detach their listeners after it has nulled
 * every view field it set on the fragment.
 */
package com.misarel.mahleforum.view.fragment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Meidum;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public class EnhancedSearchFragment_ViewBinding implements Unbinder {
	/**
	 * The fragment receiving the bindings; unbind() sets it to null, which is how a second
	 * unbind() call is detected.
	 */
	private EnhancedSearchFragment target;

	/**
	 * Clickable views are held here, apart from the fragment's fields, because unbind() clears
	 * those fields first and still needs these references to remove the listeners; the close view
	 * has no fragment field at all, so viewClose is its only handle.
	 */
	private View viewClear;

	private View viewFilter;

	private View viewThread;

	private View viewTechData;

	private View viewUser;

	private View viewAttachment;

	private View viewParts;

	private View viewSib;

	private View viewClose;

	/**
	 * Lookups are by id within source; a missing id or a view of the wrong class aborts
	 * construction with an exception whose message uses the quoted description string.
	 */
	public EnhancedSearchFragment_ViewBinding(final EnhancedSearchFragment target,
			View source) {
		this.target = target;

		View view;
		// Lookup and cast in one step, used for fields that need no click handler.
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.frag_search_tool_et_search, "field 'etSearch'", EditText_Roboto_Meidum.class);
		// Clickable views are looked up untyped first, so the same View can be cast for the field,
		// stored in viewClear and given a listener.
		view = Utils.findRequiredView(source, R.id.frag_search_tool_iv_clear, "field 'ivClear' and method 'onClick'");
		target.ivClear = Utils.castView(view, R.id.frag_search_tool_iv_clear, "field 'ivClear'", ImageView.class);
		viewClear = view;
		// Every listener here calls the same target.onClick(v), so the fragment must tell the nine
		// sources apart by the view passed in; the debouncing base class swallows rapid repeat
		// clicks, so a double tap leads to one call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.frag_search_tool_iv_filter, "field 'ivFilter' and method 'onClick'");
		target.ivFilter = Utils.castView(view, R.id.frag_search_tool_iv_filter, "field 'ivFilter'", ImageView.class);
		viewFilter = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.frag_search_tool_tv_search_hint, "field 'tvSearchHint'", TextView.class);
		// The six category rows, from rlThread through rlSIB, follow the same find, cast, store
		// and listen pattern as ivClear; their matching icons are bound later without listeners.
		view = Utils.findRequiredView(source, R.id.frag_search_rl_thread, "field 'rlThread' and method 'onClick'");
		target.rlThread = Utils.castView(view, R.id.frag_search_rl_thread, "field 'rlThread'", RelativeLayout.class);
		viewThread = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.frag_search_rl_techdata, "field 'rlTechData' and method 'onClick'");
		target.rlTechData = Utils.castView(view, R.id.frag_search_rl_techdata, "field 'rlTechData'", RelativeLayout.class);
		viewTechData = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.frag_search_rl_user, "field 'rlUser' and method 'onClick'");
		target.rlUser = Utils.castView(view, R.id.frag_search_rl_user, "field 'rlUser'", RelativeLayout.class);
		viewUser = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.frag_search_rl_attachment, "field 'rlAttachment' and method 'onClick'");
		target.rlAttachment = Utils.castView(view, R.id.frag_search_rl_attachment, "field 'rlAttachment'", RelativeLayout.class);
		viewAttachment = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.frag_search_rl_parts, "field 'rlParts' and method 'onClick'");
		target.rlParts = Utils.castView(view, R.id.frag_search_rl_parts, "field 'rlParts'", RelativeLayout.class);
		viewParts = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.frag_search_rl_sib, "field 'rlSIB' and method 'onClick'");
		target.rlSIB = Utils.castView(view, R.id.frag_search_rl_sib, "field 'rlSIB'", RelativeLayout.class);
		viewSib = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The icons and containers from here on are only looked up; none gets a listener, so
		// unbind() just nulls them.
		target.ivThread = Utils.findRequiredViewAsType(source, R.id.frag_search_iv_thread, "field 'ivThread'", ImageView.class);
		target.ivTechData = Utils.findRequiredViewAsType(source, R.id.frag_search_iv_techdata, "field 'ivTechData'", ImageView.class);
		target.ivUser = Utils.findRequiredViewAsType(source, R.id.frag_search_iv_user, "field 'ivUser'", ImageView.class);
		target.ivAttachment = Utils.findRequiredViewAsType(source, R.id.frag_search_iv_attachment, "field 'ivAttachment'", ImageView.class);
		target.ivParts = Utils.findRequiredViewAsType(source, R.id.frag_search_iv_parts, "field 'ivParts'", ImageView.class);
		target.ivSIB = Utils.findRequiredViewAsType(source, R.id.frag_search_iv_sib, "field 'ivSIB'", ImageView.class);
		target.llMenuItems = Utils.findRequiredViewAsType(source, R.id.frag_search_ll_menu_items, "field 'llMenuItems'", LinearLayout.class);
		target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.frag_search_rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
		target.tvSearchHistory = Utils.findRequiredViewAsType(source, R.id.frag_search_tv_search_history, "field 'tvSearchHistory'", MyTextView_Roboto_Bold.class);
		target.tvClearHistory = Utils.findRequiredViewAsType(source, R.id.frag_search_tv_clear_history, "field 'tvClearHistory'", MyTextView_Roboto_Regular.class);
		target.llNoData = Utils.findRequiredViewAsType(source, R.id.frag_search_ll_no_data, "field 'llNoData'", LinearLayout.class);
		target.tvNoData = Utils.findRequiredViewAsType(source, R.id.frag_search_tv_no_data, "field 'tvNoData'", MyTextView_Roboto_Regular.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.frag_search_listView, "field 'listView'", ListView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frag_search_recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.rlAnimProgress = Utils.findRequiredViewAsType(source, R.id.frag_search_rl_anim_progress, "field 'rlAnimProgress'", RelativeLayout.class);
		target.ivAnimProgress = Utils.findRequiredViewAsType(source, R.id.frag_search_iv_anim_progress, "field 'ivAnimProgress'", ImageView.class);
		target.llQuickSearch = Utils.findRequiredViewAsType(source, R.id.frag_search_quickSearch_ll, "field 'llQuickSearch'", LinearLayout.class);
		target.rvQuickSearch = Utils.findRequiredViewAsType(source, R.id.frag_search_quickSearch_rv, "field 'rvQuickSearch'", RecyclerView.class);
		// The close button is bound for its click only: the description names no field, and no
		// fragment field is set to it.
		view = Utils.findRequiredView(source, R.id.frag_search_tool_iv_close, "method 'onClick'");
		viewClose = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Meant to run once, after the fragment's views are no longer used; it clears target, then
	 * nulls the fragment's view fields, then removes the listeners.
	 */
	@Override
	public void unbind() {
		EnhancedSearchFragment target = this.target;
		// A second call finds target null and throws IllegalStateException instead of silently
		// doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling these lets the old view hierarchy be collected while the fragment object lives
		// on; fragment code that reads these fields after unbind() gets null.
		target.etSearch = null;
		target.ivClear = null;
		target.ivFilter = null;
		target.tvSearchHint = null;
		target.rlThread = null;
		target.rlTechData = null;
		target.rlUser = null;
		target.rlAttachment = null;
		target.rlParts = null;
		target.rlSIB = null;
		target.ivThread = null;
		target.ivTechData = null;
		target.ivUser = null;
		target.ivAttachment = null;
		target.ivParts = null;
		target.ivSIB = null;
		target.llMenuItems = null;
		target.rlSearchHistory = null;
		target.tvSearchHistory = null;
		target.tvClearHistory = null;
		target.llNoData = null;
		target.tvNoData = null;
		target.listView = null;
		target.recyclerView = null;
		target.rlAnimProgress = null;
		target.ivAnimProgress = null;
		target.llQuickSearch = null;
		target.rvQuickSearch = null;

		// Each anonymous listener holds the fragment through the captured target, so removing it
		// cuts the link from the views back to the fragment; the constructor set all nine view
		// fields, so none is null here.
		viewClear.setOnClickListener(null);
		viewClear = null;
		viewFilter.setOnClickListener(null);
		viewFilter = null;
		viewThread.setOnClickListener(null);
		viewThread = null;
		viewTechData.setOnClickListener(null);
		viewTechData = null;
		viewUser.setOnClickListener(null);
		viewUser = null;
		viewAttachment.setOnClickListener(null);
		viewAttachment = null;
		viewParts.setOnClickListener(null);
		viewParts = null;
		viewSib.setOnClickListener(null);
		viewSib = null;
		viewClose.setOnClickListener(null);
		viewClose = null;
	}
}
