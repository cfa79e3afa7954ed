/*
 * Supplies HomeFragment's iapiServiceInterface from a Provider each time injectMembers runs.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public HomeFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new HomeFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is asked for an
    // instance.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The provider is consulted again on every call rather than once at construction.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
