/*
 * Assigns the API service field of a LoginUserTypeFragment from a provider. injectMembers checks
 * the instance for null first. The static injectIapiServiceInterface writes the field with no
 * check, so a null instance there fails on the field access. Each injection makes a new get call,
 * so the provider's scope decides whether fragments share one service.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class LoginUserTypeFragment_MembersInjector implements MembersInjector<LoginUserTypeFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public LoginUserTypeFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<LoginUserTypeFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new LoginUserTypeFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(LoginUserTypeFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  public static void injectIapiServiceInterface(LoginUserTypeFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
