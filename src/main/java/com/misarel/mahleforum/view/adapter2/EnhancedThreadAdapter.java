/*
 * Displays search-result threads in a RecyclerView, one row per ThreadResult, with an optional
 * trailing loading row for paging. getItemViewType decides for each position whether the row is a
 * thread or the loading indicator. It does this from the list size and totalItemCount, which
 * updateTotalList can change later. onBindViewHolder fills a thread row's title, id, date,
 * fix-status bulb, product line and a list of error codes built in code. It forwards taps to the
 * listener registered through setOnClickListener. The list passed in is held by reference, so
 * changes to it appear only once the adapter is told to redraw.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.enhanced_search.ThreadResult;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class EnhancedThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Context context;
	List<ThreadResult> threadResults;
	OnClickListener onClickListener;
	/**
	 * Total number of results available; it is compared with the loaded list size to decide
	 * whether the last position shows the loading row.
	 */
	private int totalItemCount;
	/**
	 * Domain id read once from shared preferences in the constructor, defaulting to empty; it
	 * selects the error-code icon style for every row.
	 */
	String mDomainId="";
	
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private int VIEW_TYPE_ITEM = 0;
    private int VIEW_TYPE_LOADING = 1;

	public EnhancedThreadAdapter(Context context, List<ThreadResult> threadResult, int totalItemCount) {
		super();
		this.context = context;
		this.threadResults= threadResult;
		this.totalItemCount = totalItemCount;
		mDomainId=(String) UniversalPreferences.getInstance().get("_SharedPref_domainId","");
	}

	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;

		// Only these two view types are inflated; any other value yields null.
		if (viewType == VIEW_TYPE_ITEM) {
			view = LayoutInflater.from(this.context).inflate(R.layout.item_enhanced_thread, parent, false);
			return new EnhancedThreadAdapter.MyViewHolder(view);
		} else if (viewType == VIEW_TYPE_LOADING) {
			view = LayoutInflater.from(this.context).inflate(R.layout.item_loading_notification_progressbar, parent, false);
			return new EnhancedThreadAdapter.LoadingViewHolder(view);
		}

		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos0) {

		if (holder instanceof EnhancedThreadAdapter.MyViewHolder) {
			EnhancedThreadAdapter.MyViewHolder mainHolder = (EnhancedThreadAdapter.MyViewHolder) holder;
			String title="";
			ThreadResult data = threadResults.get(pos0);
			
			// The divider under a row is hidden only for the last list entry, so no separator
			// trails the list.
			if(pos0==threadResults.size()-1){
				mainHolder.viewLine.setVisibility(View.GONE);
			}else {
				mainHolder.viewLine.setVisibility(View.VISIBLE);
			}
					if(data !=null){
						// The title is first Java-unescaped, turning escape sequences such as a
						// literal backslash-n into real characters, and then parsed as HTML.
						title = StringEscapeUtils.unescapeJava(data.getThreadTitle());
						 updateHtmlTextContent(mainHolder.tvTitle,title);

						 // For thread id 1234 the label reads "ID# 1234".
						 String id="ID# "+ data.getThreadId();
						 mainHolder.tvId.setText(id);

						mainHolder.tvDate.setText(DeviceUtil.convertToCurrentTimeZone(data.getCreatedOnMobile()));

						 // The bulb name is matched case-insensitively to one of five drawables.
						 // "comment", an unknown name or an empty value make the icon INVISIBLE,
						 // which unlike GONE keeps its space in the layout.
						 if(!DeviceUtil.isEmptyString(data.getFixStatusbulb())) {
							 mainHolder.ivBulbFixStatus.setVisibility(View.VISIBLE);
							 if (data.getFixStatusbulb().equalsIgnoreCase("grayBulb")) {
								 mainHolder.ivBulbFixStatus.setImageResource(R.drawable.ic_search_grey_bulb_svg);
							 } else if (data.getFixStatusbulb().equalsIgnoreCase("greenBulb")) {
								 mainHolder.ivBulbFixStatus.setImageResource(R.drawable.ic_search_green_bulb_svg);
							 } else if (data.getFixStatusbulb().equalsIgnoreCase("yellowBulb")) {
								 mainHolder.ivBulbFixStatus.setImageResource(R.drawable.ic_search_yellow_bulb_svg);
							 } else if (data.getFixStatusbulb().equalsIgnoreCase("redBulb")) {
								 mainHolder.ivBulbFixStatus.setImageResource(R.drawable.ic_search_red_bulb_svg);
							 }else if (data.getFixStatusbulb().equalsIgnoreCase("shareFix")) {
								 mainHolder.ivBulbFixStatus.setImageResource(R.drawable.ic_search_sharedfix_bulb_svg);
							 }else if (data.getFixStatusbulb().equalsIgnoreCase("comment")) {
								mainHolder.ivBulbFixStatus.setVisibility(View.INVISIBLE);
							 }else {
								 mainHolder.ivBulbFixStatus.setVisibility(View.INVISIBLE);
							 }
						 }else {
							 mainHolder.ivBulbFixStatus.setVisibility(View.INVISIBLE);
						 }

						updateHtmlTextContentImage(mainHolder.tvMake,data);


						 //inflate multiple codes in linear layout
						 mainHolder.llErrorCode.removeAllViews();

						 // The container was just emptied because holders are reused; without
						 // that, codes from the thread bound earlier would stay. A null or empty
						 // DTC list hides the container.
						 if(data.getCurrentDtc() != null && data.getCurrentDtc().size()>0){
							 for (int i = 0; i < data.getCurrentDtc().size(); i++) {
							 String errorCode ="";
								 // Each code gets its own horizontal row of icon plus text,
								 // created in code rather than inflated.
								 LinearLayout llerrorcode = new LinearLayout(context);
								 llerrorcode.setOrientation(LinearLayout.HORIZONTAL);
								 llerrorcode.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

							 ImageView ivIcon = new ImageView(context);
							 TextView tvError = new TextView(context);


							 // Sizes, padding and margins here are raw pixels, not dp, so they do
							 // not scale with screen density.
							 ivIcon.setLayoutParams(new LinearLayout.LayoutParams(70, 70));
								 // When the stored domain id is "52", a different icon is used
								 // with no padding; otherwise the alert icon gets 10 px padding
								 // inside its 70 px box.
								 if(!DeviceUtil.isEmptyString(mDomainId) && mDomainId.equalsIgnoreCase("52")){
									 ivIcon.setImageResource(R.drawable.ic_current_code_icon);
								 }else {
									 ivIcon.setPadding(10, 10, 10, 10);
									 ivIcon.setImageResource(R.drawable.error_alert_icon);
								 }

							 LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
								 LinearLayout.LayoutParams.WRAP_CONTENT,
								 LinearLayout.LayoutParams.WRAP_CONTENT);
							 textParam.setMargins(20, 0, 0, 0);
							 tvError.setLayoutParams(textParam);


								 String code = data.getCurrentDtc().get(i).getCode();
								 String description = data.getCurrentDtc().get(i).getDescription();

								 // With code "P0300" and description "Misfire" the text is "P0300
								 // - Misfire"; with no description it is just the code.
								 if(!DeviceUtil.isEmptyString(description)) {
									 errorCode = code + " - " + description;
								 }else {
									 errorCode =code;
								 }

								 Spannable spannable = new SpannableString(errorCode);

								 // Only the code part is coloured yellow3. For "P0300 - Misfire"
								 // the span runs from index 0 to 5, and the rest keeps the white
								 // text colour set below.
								 spannable.setSpan(new ForegroundColorSpan(context.getResources().
												 getColor(R.color.yellow3)), errorCode.indexOf(code), (errorCode.indexOf(code) + code.length()),
										 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								 // set text color
								 tvError.setText(spannable);
								 tvError.setTextColor(context.getResources().getColor(R.color.white_color));

							llerrorcode.addView(ivIcon);
							llerrorcode.addView(tvError);
							mainHolder.llErrorCode.addView(llerrorcode);

							mainHolder.llErrorCode.setVisibility(View.VISIBLE);

							 }
						 }else {
							 mainHolder.llErrorCode.setVisibility(View.GONE);
						 }

					}
				// The lambda captures pos0 from this bind. setOnClickListener must have been
				// called before any tap, because onClickListener is used without a null check.
				mainHolder.rlMain.setOnClickListener(view -> {
					onClickListener.onItemClickThread(threadResults.get(pos0));
				});
		} else if (holder instanceof EnhancedThreadAdapter.LoadingViewHolder) {
			EnhancedThreadAdapter.LoadingViewHolder loadingViewHolder = (EnhancedThreadAdapter.LoadingViewHolder) holder;
			loadingViewHolder.textViewLoading.setText("loading...");
			loadingViewHolder.textViewLoading.setTextColor(context.getResources().getColor(R.color.white));
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The last position counts as the loading row only when it is not position 0, more than 9
		// results are loaded, and fewer than totalItemCount are loaded. Example: 20 loaded of 50
		// gives LOADING at position 19; 20 of 20 gives ITEM.
		if (!(position == 0) && position == getItemCount() - 1 && (this.threadResults.size() > 9) && (this.threadResults.size() <this.totalItemCount)) {
			return VIEW_TYPE_LOADING;
		} else {
			return VIEW_TYPE_ITEM;
		}
	}

	/**
	 * Holder for the loading row; it caches the single text view found in the inflated progress
	 * layout.
	 */
	private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewLoading;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            this.textViewLoading = (TextView) itemView.findViewById(R.id.textViewLoading_Notify);
        }
    }
	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	/**
	 * Holder for a thread row; child views are looked up once per inflated row and reused on every
	 * later bind.
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout rlMain;
		LinearLayout llErrorCode;
		MyTextView_Roboto_Bold tvTitle;
		MyTextView_Roboto_Regular tvMake;
		MyTextView_Roboto_Regular tvId;
		MyTextView_Roboto_Regular tvDate;
		ImageView ivBulbFixStatus;
		View viewLine;


        public MyViewHolder(View parent) {
			super(parent);

			rlMain= (RelativeLayout) parent.findViewById(R.id.item_enhanced_thread_rl_frame);
			llErrorCode = (LinearLayout) parent.findViewById(R.id.item_enhanced_thread_ll_errorCode);
			tvTitle = (MyTextView_Roboto_Bold) parent.findViewById(R.id.item_enhanced_thread_tv_title);
			tvMake= (MyTextView_Roboto_Regular) parent.findViewById(R.id.item_enhanced_thread_tv_make);
			tvId= (MyTextView_Roboto_Regular) parent.findViewById(R.id.item_enhanced_thread_tv_id);
			tvDate= (MyTextView_Roboto_Regular) parent.findViewById(R.id.item_enhanced_thread_tv_date);
			ivBulbFixStatus= (ImageView) parent.findViewById(R.id.item_enhanced_thread_iv_fixStatus);
			viewLine = parent.findViewById(R.id.item_enhanced_thread_view_line);


		}
	}

	@Override
	public int getItemCount() {
		// A null list is reported as zero rows.
		return threadResults !=null? threadResults.size() : 0;
	}

	/**
	 * Only stores the new total, which getItemViewType reads on the next layout; no change
	 * notification is sent from here.
	 */
	public void updateTotalList(int totalCount) {
		this.totalItemCount = totalCount;
	}


	/**
	 * update html text content of any supported tag
	 * @param content
	 * @param value
	 */
	private void updateHtmlTextContent(MyTextView_Roboto_Bold content, String value) {
		// An empty title clears the view so a reused row shows no stale title.
		// FROM_HTML_MODE_LEGACY on API 24+ gives the same result as the older one-argument parse.
		if(!DeviceUtil.isEmptyString(value)) {
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
				content.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY));
			} else {
				content.setText(Html.fromHtml(value));
			}
		} else {
			content.setText("");
		}

	}


	/**
	 * Builds an HTML line from the generic product name, model and year, joined by an inline
	 * chevron image, and sets it on tvMake. For product "Pump", model "X1" and a year, the result
	 * reads Pump, chevron, X1, chevron, year; a missing product makes the model the first part.
	 */
	private void updateHtmlTextContentImage(MyTextView_Roboto_Regular tvMake, ThreadResult threadResult) {
		String html = "";

		if(!DeviceUtil.isEmptyString(threadResult.getGenericProductName())) {
			html = threadResult.getGenericProductName();
		}

		if(!DeviceUtil.isEmptyString(threadResult.getModel())) {
			if (!DeviceUtil.isEmptyString(html)) {
				html = html + " <img src='ic_chevron_right_yellow3_19dp' style=\"vertical-align: middle;\"> " + threadResult.getModel();
			} else {
				html = threadResult.getModel();
			}
		}

		// A year of "0" is treated as absent. The year always gets a chevron before it, so with no
		// product or model the text starts with the image.
		if (!DeviceUtil.isEmptyString(threadResult.getYear()) && !threadResult.getYear().equalsIgnoreCase("0")) {
				html = html + " <img src='ic_chevron_right_yellow3_19dp' style=\"vertical-align: middle;\"> " + threadResult.getYear();
		}




		// Any exception during parsing or image lookup is printed, and tvMake keeps the text it
		// had before.
		try {
			// When no part is present, tvMake is cleared.
			if (DeviceUtil.isEmptyString(html)) {
				tvMake.setText("");
			} else {
				if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
					tvMake.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
						public Drawable getDrawable(String source) {
							int id;

							// The img src is looked up as a drawable resource name in the app
							// package. The bounds use the drawable's intrinsic size, so it shows
							// inline at its natural size.
							id = context.getResources().getIdentifier(source, "drawable",
									context.getPackageName());


							Drawable drawable = context.getApplicationContext().getResources().getDrawable(id);
							drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
							return drawable;
						}
					}, null));
				}else {
					tvMake.setText(Html.fromHtml(html, new Html.ImageGetter() {
						public Drawable getDrawable(String source) {
							int id;

							// Same resource lookup as above, for platforms before API 24.
							id = context.getResources().getIdentifier(source, "drawable",
									context.getPackageName());


							Drawable drawable = context.getApplicationContext().getResources().getDrawable(id);
							drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
							return drawable;
						}
					}, null));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


	}
	/**
	 * Callback for a tapped thread row; it receives the ThreadResult at the bound position.
	 */
	public interface OnClickListener {
		void onItemClickThread(ThreadResult item);
	}
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
}
