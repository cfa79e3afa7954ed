/*
 * Declares a fragment holding an injected API service and assorted view fields that no code here
 * reads or writes, plus three methods with empty bodies.
 */
package com.misarel.mahleforum.view.fragment;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import javax.inject.Inject;

import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

/**
 * Empty fragment: it holds only the views and click handlers its binding sets, with no behaviour
 * of its own.
 */
public class LoginFragment extends Fragment {

    /**
     * Left package-private because field injection assigns it directly; it stays null until an
     * injector runs.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;

    /**
     * These fields have default access so other code in this package can assign them. Nothing here
     * sets any of them, so each starts and stays null.
     */
    EditText inputEmailSingup, inputPasswordSingup, editText_FirstName, editText_LastName;
    MyTextView_Roboto_Bold btnSignUp, buttonSignUpWorkShop;
    LinearLayout relativeLayoutSignUp, relativeLayoutLogin, linearLayout_UserDetails, linearLayoutForgotPassword;
    EditText inputEmail, inputPassword, editText_WorkShop;
    ImageView imageCityCard, imageViewCloseIcon, imageViewSignUp;
    TextView btnSingup;
    RecyclerView listViewBusinessDomain_Values;
    LinearLayout linearLayoutWorkShop;
    MyTextView_Roboto_Regular button_SignUp;
    Spinner spinner_Role;
    ImageView ivBack;

    void getImage() {
    }

    void imageClick(ImageView view) {
    }

    void onClickButton(MyTextView_Roboto_Regular view) {
    }
}
