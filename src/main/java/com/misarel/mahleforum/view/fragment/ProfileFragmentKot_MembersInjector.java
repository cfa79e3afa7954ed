/*
 * Injects a ProfileFragmentKot's iapiServiceInterface from the provider the injector was created
 * with, assigning the field directly inside injectMembers with no separate static helper.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragmentKot_MembersInjector implements MembersInjector<ProfileFragmentKot> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public ProfileFragmentKot_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<ProfileFragmentKot> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new ProfileFragmentKot_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ProfileFragmentKot instance) {
    if (instance == null) {
      // A null fragment is rejected before the provider is asked for anything.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called once per injection, and the provider decides whether the same service object
    // comes back each time.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
