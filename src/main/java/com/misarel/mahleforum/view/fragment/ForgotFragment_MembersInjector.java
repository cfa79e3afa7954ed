/*
 * Sets the fragment's API service field from a Provider, either through an injector instance built
 * by create or through the static helper. Each call asks the provider for the value at that
 * moment.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotFragment_MembersInjector implements MembersInjector<ForgotFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public ForgotFragment_MembersInjector(Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<ForgotFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new ForgotFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ForgotFragment instance) {
    // A null target fails with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  /**
   * Does the same assignment as injectMembers, but without the null check.
   */
  public static void injectIapiServiceInterface(ForgotFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
