package com.misarel.mahleforum.view.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.databinding.AssigneeLayoutView;
import com.misarel.mahleforum.model.pojo.ItemList;
import com.misarel.mahleforum.model.response.New_Thread_Category.Tags;
import com.misarel.mahleforum.model.response.thread.Assignee;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.adapter2.TagsThreadFlowAdapter;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleTransform;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.squareup.picasso.Picasso;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import java.util.List;

public class ThreadDetailsFragment extends Fragment implements ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener  {
	String domainType = "1";
	String displayType = "";
	Context context;
	boolean isProfileClicked = false;

	class MovieSection extends StatelessSection {
		com.misarel.mahleforum.model.response.thread.Thread thread;
		List<ItemList> list;
		String domainId;

		private void populateAssignee(LinearLayout categoryImageHolder, LinearLayout categoryList, Assignee assignee) {
			// A null assignee leaves both containers' visibility unchanged.
			if (assignee == null)
				return;
			AssigneeLayoutView catView = AssigneeLayoutView.inflate(getLayoutInflater());
			catView.setAssignee(assignee);
			if (assignee != null) {
				int img = getAssigneeAvailabilityIcon(assignee.getAvailability());
				catView.assigneeOnlineStatus.setImageResource(img);
			}
			Picasso.get()
					.load(assignee.getProfileImageUrl())
					.fit()
					.centerCrop()
					.noFade()
					.transform(new CircleTransform()).into(catView.assigneeProfileImage);
			catView.assigneeFullName.setOnClickListener(v -> {
				// Both flags are set before the switch so they are in place when the profile
				// fragment opens.
				isProfileClicked=true;
				if ((MainActivity)context!=null){
					((MainActivity)context).isProfileCancelbutton=true;
					((MainActivity)context).switchFragment(ProfileFragment.newInstanceProfileId(assignee.getId()), true, true);
				}
			});
			categoryImageHolder.setVisibility(View.VISIBLE);
			categoryList.setVisibility(View.VISIBLE);
			// Only the first assignee view ever added is kept; later calls with a non-empty list
			// still update visibility but add no row, so rebinding never stacks duplicates.
			if (!hasChildViews(categoryList)) {
				categoryList.addView(catView.getRoot());
			}
		}

		public boolean hasChildViews(ViewGroup viewGroup) {
			int childCount = viewGroup.getChildCount();
			return childCount > 0;
		}

		private void populateTags(RecyclerView recycleViewTag, List<Tags> tagList) {
			TagsThreadFlowAdapter tagsCategoryAdapter = new TagsThreadFlowAdapter(context, tagList,false);
			FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
			// Row direction with start justification lays tags out left-aligned, wrapping onto new
			// lines.
			flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
			flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
			recycleViewTag.setLayoutManager(flexboxLayoutManager);
			recycleViewTag.setAdapter(tagsCategoryAdapter);
		}

		private void updateHeaderImage(ImageView threadImage, String domainImageUrl) {
			// Domain or display type "4" loads the URL with no placeholder or error drawable and
			// skips the empty-URL check below.
			if (domainId.equalsIgnoreCase("4") || displayType.equalsIgnoreCase("4")) {
				Picasso.get().load(domainImageUrl).into(threadImage);
			} else {
				if (!DeviceUtil.isEmptyString(domainImageUrl)) {
					// Domain "5" or domain type "2" falls back to the motorcycle image, everything
					// else to the car image; the no-URL branch below uses the same rule, so change
					// both together.
					if(domainId.equalsIgnoreCase("5") || domainType.equalsIgnoreCase("2")) {

						Picasso.get().load(domainImageUrl)
								.error(R.drawable.motor_cycle_default)
								.placeholder(R.drawable.motor_cycle_default)
								.into(threadImage);
					}
					else {

						Picasso.get().load(domainImageUrl)
								.error(R.drawable.no_car)
								.placeholder(R.drawable.no_car)
								.into(threadImage);
					}
				} else {
					if(domainId.equalsIgnoreCase("5") || domainType.equalsIgnoreCase("2")) {
						threadImage.setImageDrawable(context.getResources().getDrawable(R.drawable.motor_cycle_default));
					}
					else {
						threadImage.setImageDrawable(context.getResources().getDrawable(R.drawable.no_car));
					}
				}
			}
		}

		// Shows trims, serial number and odometer reading one per line, skipping empty values.
		private void updateAdditionalData_ProductSupport(MyTextView_Roboto_Regular tvProductSupportAdditionalData) {

			List<String> trimCollection = thread.getTrim();
			String trim1 = "", trim2 = "", serialNo = "", odometerReading = "", odometerReading_valueType = "";
			// Only the first two trims are shown; any further entries are ignored.
			if (trimCollection != null && thread.getTrim().size() != 0) {
				trim1 = thread.getTrim().get(0);
				if (thread.getTrim().size() > 1)
					trim2 = thread.getTrim().get(1);
			}
			serialNo = thread.getSerialNo();
			odometerReading = thread.getOdometer();

			odometerReading_valueType = thread.getMiles();

			// When all four values are empty, the view's text and visibility are left as they
			// were.
			if (!DeviceUtil.isEmptyString(trim1) || !DeviceUtil.isEmptyString(trim2) || !DeviceUtil.isEmptyString(serialNo) || !DeviceUtil.isEmptyString(odometerReading)) {

				{
					// Each present value goes on its own line, e.g. trim "LX", serial "123",
					// odometer "500" with unit "mi" gives "LX\nSr# 123\n500 mi".
					String additionalData = "";
					if (!DeviceUtil.isEmptyString(trim1)) {
						additionalData = trim1;
					}
					if (!DeviceUtil.isEmptyString(trim2)) {
						if (!DeviceUtil.isEmptyString(additionalData)) {
							additionalData = additionalData + "\n" + trim2;
						}
						else {
							additionalData = trim2;
						}
					}
					if (!DeviceUtil.isEmptyString(serialNo)) {
						if (DeviceUtil.isEmptyString(additionalData)) {
							additionalData = "Sr# " + serialNo;
						} else {
							additionalData = additionalData + "\nSr# " + serialNo;
						}
					}
					if (!DeviceUtil.isEmptyString(odometerReading)) {
						if (DeviceUtil.isEmptyString(additionalData)) {
							// The unit is appended as given, without checking it for emptiness.
							additionalData = odometerReading + " " + odometerReading_valueType;
						} else {
							additionalData = additionalData + "\n" + odometerReading + " " + odometerReading_valueType;
						}
					}
					tvProductSupportAdditionalData.setText(additionalData);
					tvProductSupportAdditionalData.setVisibility(View.VISIBLE);
				}

			}
		}


		@Override
		public RecyclerView.ViewHolder getFooterViewHolder(View view) {
			return new FooterViewHolder(view);
		}


	}

}
