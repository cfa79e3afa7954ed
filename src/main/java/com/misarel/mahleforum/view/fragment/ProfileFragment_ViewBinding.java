/*
 * Binds the views of a profile layout to fields of a ProfileFragment and routes their clicks to
 * the fragment. The constructor looks up each view by resource id inside the given source view and
 * stores it in the matching fragment field, cast to that field's type. For the eight clickable
 * views, the binding keeps its own reference and attaches a DebouncingOnClickListener. Each
 * listener passes the clicked view, cast to the handler's parameter type, to one of three fragment
 * handlers. unbind must follow the constructor and may run only once; it nulls every fragment
 * field and detaches all eight listeners.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set by the constructor and set back to null by unbind, and
   * that null is what marks the bindings as cleared.
   */
  private ProfileFragment target;

  /**
   * This and the seven View fields below hold only the views that get a click listener, so unbind
   * can still reach them to remove it after the fragment's own fields are nulled.
   */
  private View viewProfileIcon;

  private View viewPhone;

  private View viewBusinessEmail;

  private View viewClose;

  private View viewEmail;

  private View viewEditProfile;

  private View viewFollow;

  private View viewUnFollow;

  /**
   * Every id looked up here must exist in source, or the lookup throws IllegalStateException.
   * Fields are assigned in order, so a failure partway leaves the fragment with only the earlier
   * fields set and no listeners after that point.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found once with findRequiredView and then cast
    // with castView, so the fragment field and the retained listener field refer to the same View
    // object.
    View view;
    target.linearLayoutExpertise = Utils.findRequiredViewAsType(source, R.id.linearLayoutExpertise, "field 'linearLayoutExpertise'", LinearLayout.class);
    target.linearLayoutCertification = Utils.findRequiredViewAsType(source, R.id.linearLayoutCertifications, "field 'linearLayoutCertification'", LinearLayout.class);
    target.linearLayoutSocialLinks = Utils.findRequiredViewAsType(source, R.id.linearLayoutSocialLinks, "field 'linearLayoutSocialLinks'", LinearLayout.class);
    // The description names both the field and the click method. The library puts this text in its
    // exception message when the id is missing, which tells a maintainer which binding failed.
    view = Utils.findRequiredView(source, R.id.imageViewProfileIcon, "field 'imageViewProfile' and method 'profileIconClick'");
    target.imageViewProfile = Utils.castView(view, R.id.imageViewProfileIcon, "field 'imageViewProfile'", ImageView.class);
    viewProfileIcon = view;
    // The anonymous listener captures the constructor's final target parameter, not this.target.
    // It keeps a reference to the fragment until unbind sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to ImageView before the call. The indices 0 and 0
        // identify doClick's first parameter and profileIconClick's first parameter, used only for
        // the error message if the cast fails.
        target.profileIconClick(Utils.<ImageView>castParam(v, "doClick", 0, "profileIconClick", 0, ImageView.class));
      }
    });
    target.textView_PrfileName = Utils.findRequiredViewAsType(source, R.id.user_profile_name, "field 'textView_PrfileName'", MyTextView_Roboto_Regular.class);
    target.textView_BadgeName = Utils.findRequiredViewAsType(source, R.id.badge_status_name_profile, "field 'textView_BadgeName'", MyTextView_Roboto_Regular.class);
    target.myTextView_FollowingCount = Utils.findRequiredViewAsType(source, R.id.textViewFollowingCount, "field 'myTextView_FollowingCount'", MyTextView_Roboto_Regular.class);
    target.myTextView_Follower_Count = Utils.findRequiredViewAsType(source, R.id.textViewFollowerCount, "field 'myTextView_Follower_Count'", MyTextView_Roboto_Regular.class);
    target.textView_Profile_First_Name = Utils.findRequiredViewAsType(source, R.id.textView_Profile_First_Name, "field 'textView_Profile_First_Name'", MyTextView_Roboto_Regular.class);
    target.textView_Profile_Last_Name = Utils.findRequiredViewAsType(source, R.id.textView_Profile_Last_Name, "field 'textView_Profile_Last_Name'", MyTextView_Roboto_Regular.class);
    // The phone view, the business email view and the personal email view all call
    // onProfileItemClick. That handler gets the clicked view as its argument and must tell the
    // three apart from it.
    view = Utils.findRequiredView(source, R.id.textView_Profile_contact_number, "field 'textView_Phone' and method 'onProfileItemClick'");
    target.textView_Phone = Utils.castView(view, R.id.textView_Profile_contact_number, "field 'textView_Phone'", MyTextView_Roboto_Regular.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Casting to MyTextView_Roboto_Regular means the handler's parameter type must match.
        // Changing the layout widget at this id to another class would make the cast throw at
        // click time.
        target.onProfileItemClick(Utils.<MyTextView_Roboto_Regular>castParam(v, "doClick", 0, "onProfileItemClick", 0, MyTextView_Roboto_Regular.class));
      }
    });
    target.textView_Location_City = Utils.findRequiredViewAsType(source, R.id.textView_Profile_location_City, "field 'textView_Location_City'", MyTextView_Roboto_Regular.class);
    target.textView_zipCode = Utils.findRequiredViewAsType(source, R.id.textView_Profile_pincode, "field 'textView_zipCode'", MyTextView_Roboto_Regular.class);
    view = Utils.findRequiredView(source, R.id.textView_profile_business_mail, "field 'textView_Business_Email' and method 'onProfileItemClick'");
    target.textView_Business_Email = Utils.castView(view, R.id.textView_profile_business_mail, "field 'textView_Business_Email'", MyTextView_Roboto_Regular.class);
    viewBusinessEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileItemClick(Utils.<MyTextView_Roboto_Regular>castParam(v, "doClick", 0, "onProfileItemClick", 0, MyTextView_Roboto_Regular.class));
      }
    });
    target.textView_Location_State = Utils.findRequiredViewAsType(source, R.id.textView_Profile_location_State, "field 'textView_Location_State'", MyTextView_Roboto_Regular.class);
    target.textView_Business_Name = Utils.findRequiredViewAsType(source, R.id.textView__business_Name, "field 'textView_Business_Name'", MyTextView_Roboto_Regular.class);
    target.textView_Business_Title = Utils.findRequiredViewAsType(source, R.id.textView_business_Tile, "field 'textView_Business_Title'", MyTextView_Roboto_Regular.class);
    target.textView_business_city = Utils.findRequiredViewAsType(source, R.id.textView_profile_business_city, "field 'textView_business_city'", MyTextView_Roboto_Regular.class);
    target.textView_business_state = Utils.findRequiredViewAsType(source, R.id.textView_profile_business_state, "field 'textView_business_state'", MyTextView_Roboto_Regular.class);
    // The close, edit profile, follow and unfollow layouts all go to LayoutClick. That handler
    // receives the clicked LinearLayout and must branch on which one it is.
    view = Utils.findRequiredView(source, R.id.linearLayout_Profile_Close, "field 'linearLayoutClose' and method 'LayoutClick'");
    target.linearLayoutClose = Utils.castView(view, R.id.linearLayout_Profile_Close, "field 'linearLayoutClose'", LinearLayout.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same LayoutClick call with a LinearLayout cast is repeated for each of the four
        // layouts. Any change to that handler's signature has to be made in all four listeners.
        target.LayoutClick(Utils.<LinearLayout>castParam(v, "doClick", 0, "LayoutClick", 0, LinearLayout.class));
      }
    });
    // From here until the next clickable view, the lookups only assign fields and attach no
    // listener.
    target.imageViewBadgeImage = Utils.findRequiredViewAsType(source, R.id.imageView_Profile_BagdgeImage, "field 'imageViewBadgeImage'", ImageView.class);
    target.textView_Empty = Utils.findRequiredViewAsType(source, R.id.textViewNoInformationAdded, "field 'textView_Empty'", MyTextView_Roboto_Regular.class);
    target.textView_Personal_Empty = Utils.findRequiredViewAsType(source, R.id.textView_Personal_NoInformation, "field 'textView_Personal_Empty'", MyTextView_Roboto_Regular.class);
    target.imageViewEditProfileIcon = Utils.findRequiredViewAsType(source, R.id.imageViewEditProfileIcon, "field 'imageViewEditProfileIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textView_Profile_Personal_Email, "field 'textView_Email' and method 'onProfileItemClick'");
    target.textView_Email = Utils.castView(view, R.id.textView_Profile_Personal_Email, "field 'textView_Email'", MyTextView_Roboto_Regular.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileItemClick(Utils.<MyTextView_Roboto_Regular>castParam(v, "doClick", 0, "onProfileItemClick", 0, MyTextView_Roboto_Regular.class));
      }
    });
    target.myTextView_Business_ZipCode = Utils.findRequiredViewAsType(source, R.id.textView_profile_business_zip_code, "field 'myTextView_Business_ZipCode'", MyTextView_Roboto_Regular.class);
    target.myTextView_Business_Address_One = Utils.findRequiredViewAsType(source, R.id.textView_profile_business_address_one, "field 'myTextView_Business_Address_One'", MyTextView_Roboto_Regular.class);
    target.myTextView_Business_Address_Two = Utils.findRequiredViewAsType(source, R.id.textView_profile_business_Address_Two, "field 'myTextView_Business_Address_Two'", MyTextView_Roboto_Regular.class);
    target.imageViewProfileStatusUpdate = Utils.findRequiredViewAsType(source, R.id.imageView_Profile_Online_Status, "field 'imageViewProfileStatusUpdate'", ImageView.class);
    // This run of layouts is only typed and stored. findRequiredViewAsType throws if the view at
    // an id is not a LinearLayout, so changing a container type in the layout needs a matching
    // field type.
    target.linearLayoutBusinessName = Utils.findRequiredViewAsType(source, R.id.linearLayoutBusinessName, "field 'linearLayoutBusinessName'", LinearLayout.class);
    target.linearLayoutBusinessEmail = Utils.findRequiredViewAsType(source, R.id.linearLayoutBusinessEmail, "field 'linearLayoutBusinessEmail'", LinearLayout.class);
    target.linearLayoutBusinessTitle = Utils.findRequiredViewAsType(source, R.id.linearLayoutBusinessTitle, "field 'linearLayoutBusinessTitle'", LinearLayout.class);
    target.linearLayoutBusinessLocation = Utils.findRequiredViewAsType(source, R.id.linearLayoutBusinessLocation, "field 'linearLayoutBusinessLocation'", LinearLayout.class);
    target.linearLayoutBusinessInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutBusinessinfo, "field 'linearLayoutBusinessInfo'", LinearLayout.class);
    target.linearLayout_Business_ZipCode = Utils.findRequiredViewAsType(source, R.id.linearLayoutBusinessZipCode, "field 'linearLayout_Business_ZipCode'", LinearLayout.class);
    target.linearLayout_Business_AddressOne = Utils.findRequiredViewAsType(source, R.id.linearLayoutBusiness_Address_One, "field 'linearLayout_Business_AddressOne'", LinearLayout.class);
    target.linearLayout_Business_AddressTwo = Utils.findRequiredViewAsType(source, R.id.linearLayoutBusiness_Address_Two, "field 'linearLayout_Business_AddressTwo'", LinearLayout.class);
    target.linearLayoutFirst_Name = Utils.findRequiredViewAsType(source, R.id.linearLayoutFirstName, "field 'linearLayoutFirst_Name'", LinearLayout.class);
    target.linearLayoutLastName = Utils.findRequiredViewAsType(source, R.id.linearLayoutLastName, "field 'linearLayoutLastName'", LinearLayout.class);
    target.linearLayoutLocation = Utils.findRequiredViewAsType(source, R.id.linearLayoutLocation, "field 'linearLayoutLocation'", LinearLayout.class);
    target.linearLayoutZipCode = Utils.findRequiredViewAsType(source, R.id.linearLayoutZipcode, "field 'linearLayoutZipCode'", LinearLayout.class);
    target.linearLayoutPhone = Utils.findRequiredViewAsType(source, R.id.linearLayoutPhoneNumber, "field 'linearLayoutPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linearLayoutEditProfile, "field 'linearLayoutEditProfile' and method 'LayoutClick'");
    target.linearLayoutEditProfile = Utils.castView(view, R.id.linearLayoutEditProfile, "field 'linearLayoutEditProfile'", LinearLayout.class);
    viewEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(Utils.<LinearLayout>castParam(v, "doClick", 0, "LayoutClick", 0, LinearLayout.class));
      }
    });
    target.linearLayoutEmail = Utils.findRequiredViewAsType(source, R.id.linearLayout_personalal_email, "field 'linearLayoutEmail'", LinearLayout.class);
    // Follow and unfollow are bound as separate required views, so the layout must contain both
    // ids even if only one is shown at a time.
    view = Utils.findRequiredView(source, R.id.linearLayoutFollow, "field 'linearLayoutFollow' and method 'LayoutClick'");
    target.linearLayoutFollow = Utils.castView(view, R.id.linearLayoutFollow, "field 'linearLayoutFollow'", LinearLayout.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(Utils.<LinearLayout>castParam(v, "doClick", 0, "LayoutClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutUNFollow, "field 'linearLayoutUnFollow' and method 'LayoutClick'");
    target.linearLayoutUnFollow = Utils.castView(view, R.id.linearLayoutUNFollow, "field 'linearLayoutUnFollow'", LinearLayout.class);
    viewUnFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(Utils.<LinearLayout>castParam(v, "doClick", 0, "LayoutClick", 0, LinearLayout.class));
      }
    });
  }

  /**
   * Releases every view reference the constructor gave the fragment and removes the eight
   * listeners. After this the fragment's bound fields are null, so fragment code must not touch
   * them until a new binding is made.
   */
  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call finds target already null and throws. The check reads a local copy first so
    // the field can be cleared before the rest of the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the sweep means the guard trips on any later call, even if one of
    // the steps below throws.
    this.target = null;

    // Setting these 46 fields to null lets the fragment outlive its view hierarchy without holding
    // on to it. The list must match the constructor's assignments one for one, or a stale view
    // stays reachable.
    target.linearLayoutExpertise = null;
    target.linearLayoutCertification = null;
    target.linearLayoutSocialLinks = null;
    target.imageViewProfile = null;
    target.textView_PrfileName = null;
    target.textView_BadgeName = null;
    target.myTextView_FollowingCount = null;
    target.myTextView_Follower_Count = null;
    target.textView_Profile_First_Name = null;
    target.textView_Profile_Last_Name = null;
    target.textView_Phone = null;
    target.textView_Location_City = null;
    target.textView_zipCode = null;
    target.textView_Business_Email = null;
    target.textView_Location_State = null;
    target.textView_Business_Name = null;
    target.textView_Business_Title = null;
    target.textView_business_city = null;
    target.textView_business_state = null;
    target.linearLayoutClose = null;
    target.imageViewBadgeImage = null;
    target.textView_Empty = null;
    target.textView_Personal_Empty = null;
    target.imageViewEditProfileIcon = null;
    target.textView_Email = null;
    target.myTextView_Business_ZipCode = null;
    target.myTextView_Business_Address_One = null;
    target.myTextView_Business_Address_Two = null;
    target.imageViewProfileStatusUpdate = null;
    target.linearLayoutBusinessName = null;
    target.linearLayoutBusinessEmail = null;
    target.linearLayoutBusinessTitle = null;
    target.linearLayoutBusinessLocation = null;
    target.linearLayoutBusinessInfo = null;
    target.linearLayout_Business_ZipCode = null;
    target.linearLayout_Business_AddressOne = null;
    target.linearLayout_Business_AddressTwo = null;
    target.linearLayoutFirst_Name = null;
    target.linearLayoutLastName = null;
    target.linearLayoutLocation = null;
    target.linearLayoutZipCode = null;
    target.linearLayoutPhone = null;
    target.linearLayoutEditProfile = null;
    target.linearLayoutEmail = null;
    target.linearLayoutFollow = null;
    target.linearLayoutUnFollow = null;

    // Listeners are removed through the binding's retained references, because the fragment's
    // fields for these views were nulled above. Setting each listener to null drops the anonymous
    // object and, with it, its reference to the fragment.
    viewProfileIcon.setOnClickListener(null);
    viewProfileIcon = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewBusinessEmail.setOnClickListener(null);
    viewBusinessEmail = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    // The unfollow view is the last of the eight. A new clickable view added to the constructor
    // also needs a field, a line here and a line in the field sweep above.
    viewUnFollow.setOnClickListener(null);
    viewUnFollow = null;
  }
}
