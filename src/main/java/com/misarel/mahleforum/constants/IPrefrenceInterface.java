/*
 * Holds string constants used as keys for user account and profile values, plus a few display
 * texts. It extends SharedPrefrenceInterface, so one import reaches both key sets.
 */
package com.misarel.mahleforum.constants;

public interface IPrefrenceInterface  extends SharedPrefrenceInterface {
    String  Nom="Nom";

    String  AuthToken="AuthToken";
    String  SignUp="Signup";
    String  EmailId="EmailId";
    String  Password="Password";
    String  Login="Login";
    String  Logout="Logout";
    String  LogoutMessage="Do you wish to logout from the app?";
    String  UserName ="UserName";
    String  UserId="UserId";
    String  MailId="contact@mail.example,";
    String  SplashScreen="SplashScreen";
    String  CoverImge="CoverImg";
    String  ProfImg="ProfImg";
    String  ProfImgpath="ProfImgpath";
    String  ForgotPassword="Forgot Password";
    String  NewPass="NewPassword";
    String  CurPass="CurrentPassword";
    String  Gender="Gender";
    String  DateOfBirth="DateOfBirth";
    String  City="City";
    /**
     * The stored key is "CountryHeading", not "Country", so reads and writes must go through this
     * constant.
     */
    String  Country="CountryHeading";
    String  State="State";
    String  Zip="Zip";
    String Id="Id";
}
