/*
 * Lets Dagger fill the iapiServiceInterface field of an existing LoginFragment from a Provider of
 * IAPIServiceInterface. The provider is stored at construction or through create and is asked for
 * a value only when injection runs, not when the injector is built.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public LoginFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new LoginFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // A null fragment is refused with a NullPointerException before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  /**
   * Makes the same field assignment from a caller-supplied provider, without the null check.
   */
  public static void injectIapiServiceInterface(LoginFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterface) {
    instance.iapiServiceInterface = iapiServiceInterface.get();
  }
}
