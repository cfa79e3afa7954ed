/*
 * Assigns the apiServiceInterface field of a ProfileListFragment from a Provider of
 * IAPIServiceInterface that this injector stores. create forwards straight to the constructor.
 * injectMembers throws a NullPointerException on a null fragment and otherwise fetches one value
 * per call.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileListFragment_MembersInjector implements MembersInjector<ProfileListFragment> {
  private final Provider<IAPIServiceInterface> apiServiceInterfaceProvider;

  public ProfileListFragment_MembersInjector(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
  }

  public static MembersInjector<ProfileListFragment> create(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    return new ProfileListFragment_MembersInjector(apiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ProfileListFragment instance) {
    // Fails before the provider is reached, so no service value is obtained for a null argument.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiServiceInterface = apiServiceInterfaceProvider.get();
  }
}
