/*
 * Fills the adapter's package-visible iapiServiceInterface field from a Provider. injectMembers
 * throws a NullPointerException for a null adapter. The static helper makes the same assignment
 * without that check. Each call asks the provider again for a value, so whether adapters share one
 * instance depends on how the provider is bound.
 */
package com.misarel.mahleforum.view.adapter2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsWsNotificationAdapter_MembersInjector implements MembersInjector<SettingsWsNotificationAdapter> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public SettingsWsNotificationAdapter_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<SettingsWsNotificationAdapter> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new SettingsWsNotificationAdapter_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(SettingsWsNotificationAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Replaces whatever value the field held before. The adapter calls this on every holder
    // creation, so the field is overwritten each time.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  public static void injectIapiServiceInterface(SettingsWsNotificationAdapter instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
