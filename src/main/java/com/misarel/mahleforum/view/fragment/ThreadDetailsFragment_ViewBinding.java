/*
 * Connects a ThreadDetailsFragment's view fields and its click and touch handlers to the views
 * inside a given root view, and undoes that connection on unbind. The constructor looks up each
 * required view by ID and casts it to the field's type. It keeps a reference to every view that
 * gets a listener, so unbind can detach it later. The four reply attachment layouts are optional
 * and get a listener only when present. Call unbind once: it nulls the fragment's fields, removes
 * the listeners, and throws if called again.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public class ThreadDetailsFragment_ViewBinding implements Unbinder {
	/**
	 * The fragment whose fields are filled. unbind sets this to null, which is how a second unbind
	 * call is detected.
	 */
	private ThreadDetailsFragment target;

	/**
	 * Each view that receives a listener is kept in a field like this one so unbind can remove the
	 * listener. The four reply layout fields stay null when the root view lacks that layout.
	 */
	private View imgSettingsView;

	private View imageCloseView;

	private View replyImageView;

	private View replyVideoView;

	private View replyAudioView;

	private View replyLinkView;

	private View replyDescriptionView;

	/**
	 * The source must contain every required ID. findRequiredView and findRequiredViewAsType throw
	 * IllegalStateException when an ID is missing or the view has another type, naming the quoted
	 * field in the message. A failure stops binding part-way, with earlier fields already set.
	 */
	public ThreadDetailsFragment_ViewBinding(final ThreadDetailsFragment target, View source) {
		this.target = target;

		target.drawerImage = Utils.findRequiredViewAsType(source, R.id.drawerImage, "field 'drawerImage'", ImageView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		View view;
		// The settings icon is both a field and a click source. The plain view is fetched once,
		// cast for the field, and kept for unbind.
		view = Utils.findRequiredView(source, R.id.imgSettings, "field 'imgSettings' and method 'onClick'");
		target.imgSettings = Utils.castView(view, R.id.imgSettings, "field 'imgSettings'", ImageView.class);
		imgSettingsView = view;
		// DebouncingOnClickListener ignores a further click that arrives before the previous one
		// has been reset on the main thread. castParam casts the clicked view to ImageView, and
		// its string arguments are used only in the error message if that cast fails.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, ImageView.class));
			}
		});
		target.rlSimilarThreadCount = Utils.findRequiredViewAsType(source, R.id.thread_details_rl_similar_threads, "field 'rlSimilarThreadCount'", RelativeLayout.class);
		target.tvSimilarThreadCount = Utils.findRequiredViewAsType(source, R.id.thread_details_tv_similar_threads_count, "field 'tvSimilarThreadCount'", MyTextView_Roboto_Regular.class);
		target.tvSimilarThreads = Utils.findRequiredViewAsType(source, R.id.thread_details_tv_similar_threads, "field 'tvSimilarThreads'", MyTextView_Roboto_Regular.class);
		target.progressBarSimilarCount = Utils.findRequiredViewAsType(source, R.id.thread_details_ProgressBar_similar_thread, "field 'progressBarSimilarCount'", ProgressBar.class);
		target.recyclerviewShiftMore = Utils.findRequiredViewAsType(source, R.id.recyclerview_shift_more, "field 'recyclerviewShiftMore'", RecyclerView.class);
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		// The IDs, not the field names, decide which views are bound: linearLayoutReply comes from
		// nestedScrollViewReply and recyclerViewPost from listViewNonScroll.
		target.linearLayoutReply = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewReply, "field 'linearLayoutReply'", LinearLayout.class);
		target.recyclerViewPost = Utils.findRequiredViewAsType(source, R.id.listViewNonScroll, "field 'recyclerViewPost'", RecyclerView.class);
		target.buttonReplyPost = Utils.findRequiredViewAsType(source, R.id.buttonPostThread, "field 'buttonReplyPost'", Button.class);
		target.editTextDescription = Utils.findRequiredViewAsType(source, R.id.thread_detail_reply_message, "field 'editTextDescription'", EditViewAvenirRoman.class);
		target.rlReplyLayout = Utils.findRequiredViewAsType(source, R.id.thread_detail_rl_reply, "field 'rlReplyLayout'", RelativeLayout.class);
		target.rlReplyPost = Utils.findRequiredViewAsType(source, R.id.thread_detail_reply_rl_send, "field 'rlReplyPost'", RelativeLayout.class);
		target.rlReplyAttach = Utils.findRequiredViewAsType(source, R.id.thread_detail_reply_rl_attach, "field 'rlReplyAttach'", RelativeLayout.class);
		target.tvReplyBadge = Utils.findRequiredViewAsType(source, R.id.thread_detail_reply_tv_badge, "field 'tvReplyBadge'", TextView.class);
		target.rlReplyTag = Utils.findRequiredViewAsType(source, R.id.thread_detail_reply_rl_tag, "field 'rlReplyTag'", RelativeLayout.class);
		target.tvReplyTagCount = Utils.findRequiredViewAsType(source, R.id.thread_detail_reply_tv_tag_count, "field 'tvReplyTagCount'", TextView.class);
		target.buttonCloseThread = Utils.findRequiredViewAsType(source, R.id.buttonCloseThread, "field 'buttonCloseThread'", Button.class);
		target.linearLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linearLayoutHeader, "field 'linearLayoutHeader'", LinearLayout.class);
		target.linearLayoutBackButton = Utils.findRequiredViewAsType(source, R.id.linearLayoutBackButtonthread_Det, "field 'linearLayoutBackButton'", LinearLayout.class);
		target.textViewTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_header, "field 'textViewTitleView'", TextView.class);
		target.escalationLabelTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_backarrow_escalation_label, "field 'escalationLabelTextView'", TextView.class);
		// The close image calls the same onClick as the settings icon, so that handler has to tell
		// the two apart by the view it is passed.
		view = Utils.findRequiredView(source, R.id.imageView_Thread_Detail_Close, "field 'imageView_Close' and method 'onClick'");
		target.imageView_Close = Utils.castView(view, R.id.imageView_Thread_Detail_Close, "field 'imageView_Close'", ImageView.class);
		imageCloseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, ImageView.class));
			}
		});
		target.linearLayoutOverLap = Utils.findRequiredViewAsType(source, R.id.layoutThreadDetail_Overlap, "field 'linearLayoutOverLap'", LinearLayout.class);
		target.llDim = Utils.findRequiredViewAsType(source, R.id.llDim, "field 'llDim'", LinearLayout.class);
		// This view is bound without a type cast, so any View subclass at this ID is accepted.
		target.llBottomSheetReopenThread = Utils.findRequiredView(source, R.id.llBottomSheetReopenThread, "field 'llBottomSheetReopenThread'");
		target.tvReopenTitle = Utils.findRequiredViewAsType(source, R.id.tvReopenTitle, "field 'tvReopenTitle'", TextView.class);
		target.ivReopenClose = Utils.findRequiredViewAsType(source, R.id.ivReopenClose, "field 'ivReopenClose'", ImageView.class);
		target.chkNotify = Utils.findRequiredViewAsType(source, R.id.chkNotify, "field 'chkNotify'", CheckBox.class);
		target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
		// The reply attachment layouts use plain findViewById instead of the required lookup, so a
		// root without them binds without error and those views get no listener. All four pass the
		// clicked view, cast to LinearLayout, to onClickLinearLayout.
		view = source.findViewById(R.id.linearLayout_Reply_Image);
		if (view != null) {
			replyImageView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onClickLinearLayout(Utils.castParam(v, "doClick", 0, "onClickLinearLayout", 0, LinearLayout.class));
				}
			});
		}
		view = source.findViewById(R.id.linearLayout_Reply_Video);
		if (view != null) {
			replyVideoView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onClickLinearLayout(Utils.castParam(v, "doClick", 0, "onClickLinearLayout", 0, LinearLayout.class));
				}
			});
		}
		view = source.findViewById(R.id.linearLayout_Reply_Audio);
		if (view != null) {
			replyAudioView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onClickLinearLayout(Utils.castParam(v, "doClick", 0, "onClickLinearLayout", 0, LinearLayout.class));
				}
			});
		}
		view = source.findViewById(R.id.linearLayout_Reply_Link);
		if (view != null) {
			replyLinkView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onClickLinearLayout(Utils.castParam(v, "doClick", 0, "onClickLinearLayout", 0, LinearLayout.class));
				}
			});
		}
		// The description edit text is required only for its touch listener, and no field is set
		// from it. onTouch's boolean is returned unchanged, so returning true consumes the event
		// and skips the view's own touch handling.
		view = Utils.findRequiredView(source, R.id.editText_Thread_Reply_Description, "method 'onTouch'");
		replyDescriptionView = view;
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return target.onTouch(v, event);
			}
		});
	}

	/**
	 * The target is read and cleared before anything else, so a repeated call throws
	 * IllegalStateException instead of clearing twice. After that, each bound field is nulled and
	 * each listener removed, so the views stop calling into the fragment.
	 */
	@Override
	public void unbind() {
		ThreadDetailsFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.drawerImage = null;
		target.toolbar = null;
		target.imgSettings = null;
		target.rlSimilarThreadCount = null;
		target.tvSimilarThreadCount = null;
		target.tvSimilarThreads = null;
		target.progressBarSimilarCount = null;
		target.recyclerviewShiftMore = null;
		target.toolbarTitle = null;
		target.linearLayoutReply = null;
		target.recyclerViewPost = null;
		target.buttonReplyPost = null;
		target.editTextDescription = null;
		target.rlReplyLayout = null;
		target.rlReplyPost = null;
		target.rlReplyAttach = null;
		target.tvReplyBadge = null;
		target.rlReplyTag = null;
		target.tvReplyTagCount = null;
		target.buttonCloseThread = null;
		target.linearLayoutHeader = null;
		target.linearLayoutBackButton = null;
		target.textViewTitleView = null;
		target.escalationLabelTextView = null;
		target.imageView_Close = null;
		target.linearLayoutOverLap = null;
		target.llDim = null;
		target.llBottomSheetReopenThread = null;
		target.tvReopenTitle = null;
		target.ivReopenClose = null;
		target.chkNotify = null;
		target.btnOk = null;

		// The settings, close and description views are always set by a successful constructor, so
		// they are cleared without a null check. The optional reply layouts are checked first
		// because they may never have been found.
		imgSettingsView.setOnClickListener(null);
		imgSettingsView = null;
		imageCloseView.setOnClickListener(null);
		imageCloseView = null;
		if (replyImageView != null) {
			replyImageView.setOnClickListener(null);
			replyImageView = null;
		}
		if (replyVideoView != null) {
			replyVideoView.setOnClickListener(null);
			replyVideoView = null;
		}
		if (replyAudioView != null) {
			replyAudioView.setOnClickListener(null);
			replyAudioView = null;
		}
		if (replyLinkView != null) {
			replyLinkView.setOnClickListener(null);
			replyLinkView = null;
		}
		replyDescriptionView.setOnTouchListener(null);
		replyDescriptionView = null;
	}
}
