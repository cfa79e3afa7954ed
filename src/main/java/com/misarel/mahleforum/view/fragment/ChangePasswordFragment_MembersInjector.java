/*
 * Dagger members injector for ChangePasswordFragment. It stores a provider of the API service and,
 * through injectMembers, assigns the provider's value to the fragment's iapiServiceInterface field
 * after rejecting null. The static create method wraps the constructor, and a static helper does
 * the same field write with a caller-supplied provider.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new ChangePasswordFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each call, so repeated injection may replace the field with a
    // different instance, depending on the provider's binding.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  /**
   * Sets the same field without needing an injector instance. Unlike injectMembers it has no null
   * check, so a null fragment fails at the field write.
   */
  public static void injectIapiServiceInterface(ChangePasswordFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
