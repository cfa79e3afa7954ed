/*
 * Fills a ProfileFragment's iapiServiceInterface from a stored Provider. create and the
 * constructor keep the provider, injectMembers checks for null and then hands off to the static
 * injectIapiServiceInterface, which does the single field assignment.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public ProfileFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new ProfileFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Rejecting null here gives a clear message instead of a failure inside the static helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectIapiServiceInterface(instance, iapiServiceInterfaceProvider);
  }

  /**
   * Static, so a caller holding its own provider can inject this one field without building an
   * injector; it performs no null check on instance.
   */
  public static void injectIapiServiceInterface(ProfileFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
