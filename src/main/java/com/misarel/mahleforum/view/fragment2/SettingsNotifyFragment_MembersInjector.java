/*
 * Supplies SettingsNotifyFragment's iapiServiceInterface from a Provider held by the injector.
 * injectMembers rejects a null fragment, then writes the provider's value straight into the field,
 * which therefore cannot be private. create just wraps the constructor, and
 * injectIapiServiceInterface performs the same assignment for one instance without needing an
 * injector.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SettingsNotifyFragment_MembersInjector implements MembersInjector<SettingsNotifyFragment> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public SettingsNotifyFragment_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<SettingsNotifyFragment> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new SettingsNotifyFragment_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(SettingsNotifyFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  public static void injectIapiServiceInterface(SettingsNotifyFragment instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    // Here a null instance fails on the field write itself rather than with the descriptive
    // message used by injectMembers.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
