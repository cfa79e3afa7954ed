/*
 * Binds a LoginFragment's fields to the views of an inflated layout, wires its click handlers, and
 * undoes both in unbind. The constructor looks up each id in the source view and stores the typed
 * view straight into the fragment's field. Three views also get click listeners that call back
 * into the fragment, and this binder keeps those views so unbind can detach the listeners. After
 * unbind the fragment's bound fields are null, so the fragment must not use them until a new
 * binding is made.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null and uses that to detect a second
   * call.
   */
  private LoginFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View imageCityCardView;

  private View imageViewSignUpView;

  private View btnLoginView;

  /**
   * source must already contain every required id. A missing or wrongly typed view makes the
   * lookup throw with the given field description, and no later fields are bound.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.inputEmailSingup = Utils.findRequiredViewAsType(source, R.id.input_email_singup, "field 'inputEmailSingup'", EditText.class);
    target.inputPasswordSingup = Utils.findRequiredViewAsType(source, R.id.input_password_singup, "field 'inputPasswordSingup'", EditText.class);
    target.editText_FirstName = Utils.findRequiredViewAsType(source, R.id.input_firstname_singup, "field 'editText_FirstName'", EditText.class);
    target.editText_LastName = Utils.findRequiredViewAsType(source, R.id.input_lastname_singup, "field 'editText_LastName'", EditText.class);
    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.app_compat_button_SignUp, "field 'btnSignUp'", MyTextView_Roboto_Bold.class);
    target.buttonSignUpWorkShop = Utils.findRequiredViewAsType(source, R.id.buttonSignUpWorkshop, "field 'buttonSignUpWorkShop'", MyTextView_Roboto_Bold.class);
    target.relativeLayoutSignUp = Utils.findRequiredViewAsType(source, R.id.linearLayoutSignUp, "field 'relativeLayoutSignUp'", LinearLayout.class);
    target.relativeLayoutLogin = Utils.findRequiredViewAsType(source, R.id.linearLayoutLogin, "field 'relativeLayoutLogin'", LinearLayout.class);
    target.linearLayout_UserDetails = Utils.findRequiredViewAsType(source, R.id.linearLayoutUser_Details, "field 'linearLayout_UserDetails'", LinearLayout.class);
    target.linearLayoutForgotPassword = Utils.findRequiredViewAsType(source, R.id.linearLayoutForgotPassword, "field 'linearLayoutForgotPassword'", LinearLayout.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", EditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", EditText.class);
    target.editText_WorkShop = Utils.findRequiredViewAsType(source, R.id.input_workshop_singup, "field 'editText_WorkShop'", EditText.class);
    // The untyped view is kept for the listener and only then cast into the fragment field, so
    // both use one instance.
    view = Utils.findRequiredView(source, R.id.imageCityCard, "field 'imageCityCard' and method 'getImage'");
    target.imageCityCard = Utils.castView(view, R.id.imageCityCard, "field 'imageCityCard'", ImageView.class);
    imageCityCardView = view;
    // The debouncing listener collapses rapid repeated taps, so one burst does not run getImage
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getImage();
      }
    });
    target.imageViewCloseIcon = Utils.findRequiredViewAsType(source, R.id.imageView_Close_Icon, "field 'imageViewCloseIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageView_Close_SignUp, "field 'imageViewSignUp' and method 'imageClick'");
    target.imageViewSignUp = Utils.castView(view, R.id.imageView_Close_SignUp, "field 'imageViewSignUp'", ImageView.class);
    imageViewSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam casts the clicked view to ImageView before passing it on; the indices and
        // names only label the error if the cast fails.
        target.imageClick(Utils.castParam(clicked, "doClick", 0, "imageClick", 0, ImageView.class));
      }
    });
    target.btnSingup = Utils.findRequiredViewAsType(source, R.id.btn_singup, "field 'btnSingup'", TextView.class);
    target.listViewBusinessDomain_Values = Utils.findRequiredViewAsType(source, R.id.listView_Business_Domain_Result, "field 'listViewBusinessDomain_Values'", RecyclerView.class);
    target.linearLayoutWorkShop = Utils.findRequiredViewAsType(source, R.id.layoutThreadDetail_WorkShop_Overlap, "field 'linearLayoutWorkShop'", LinearLayout.class);
    target.button_SignUp = Utils.findRequiredViewAsType(source, R.id.button_SignUp, "field 'button_SignUp'", MyTextView_Roboto_Regular.class);
    target.spinner_Role = Utils.findRequiredViewAsType(source, R.id.my_Spinner_Role, "field 'spinner_Role'", Spinner.class);
    target.ivBack = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.ivBack, "field 'ivBack'", ImageView.class);
    // btn_login is optional, so it is only wired up when present
    view = source.findViewById(R.id.btn_login);
    if (view != null) {
      btnLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // Unlike the other handlers, this one needs the clicked view to be a
          // MyTextView_Roboto_Regular, so a different widget type under btn_login fails only when
          // it is clicked.
          target.onClickButton(Utils.castParam(clicked, "doClick", 0, "onClickButton", 0, MyTextView_Roboto_Regular.class));
        }
      });
    }
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind call fails here, and target is cleared before the fields so the binder keeps
    // no reference to the fragment afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEmailSingup = null;
    target.inputPasswordSingup = null;
    target.editText_FirstName = null;
    target.editText_LastName = null;
    target.btnSignUp = null;
    target.buttonSignUpWorkShop = null;
    target.relativeLayoutSignUp = null;
    target.relativeLayoutLogin = null;
    target.linearLayout_UserDetails = null;
    target.linearLayoutForgotPassword = null;
    target.inputEmail = null;
    target.inputPassword = null;
    target.editText_WorkShop = null;
    target.imageCityCard = null;
    target.imageViewCloseIcon = null;
    target.imageViewSignUp = null;
    target.btnSingup = null;
    target.listViewBusinessDomain_Values = null;
    target.linearLayoutWorkShop = null;
    target.button_SignUp = null;
    target.spinner_Role = null;
    target.ivBack = null;

    // Listeners are removed because each anonymous listener captures the fragment; leaving them
    // would keep it reachable through the views.
    imageCityCardView.setOnClickListener(null);
    imageCityCardView = null;
    imageViewSignUpView.setOnClickListener(null);
    imageViewSignUpView = null;
    // Mirrors the optional lookup: nothing was attached when btn_login was absent.
    if (btnLoginView != null) {
      btnLoginView.setOnClickListener(null);
      btnLoginView = null;
    }
  }
}
