/*
 * Supplies a SettingsFragment with its IAPIServiceInterface by assigning the field directly from a
 * Provider, so that field must be reachable from this package. create and the constructor both
 * just store the provider, and each injection calls get() once.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public SettingsFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new SettingsFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Only injectMembers rejects a null fragment up front. The static injectIapiServiceInterface
    // below assigns without a check and fails with a NullPointerException instead.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  public static void injectIapiServiceInterface(SettingsFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
