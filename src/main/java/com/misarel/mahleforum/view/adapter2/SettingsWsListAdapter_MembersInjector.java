/*
 * Supplies SettingsWsListAdapter's API service field from a Provider. injectMembers rejects a null
 * instance and takes a new value from the provider on every call, and the static helper writes the
 * same field on a given instance. SettingsWsListAdapter triggers this through the application
 * component each time it creates a holder.
 */
package com.misarel.mahleforum.view.adapter2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsWsListAdapter_MembersInjector implements MembersInjector<SettingsWsListAdapter> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public SettingsWsListAdapter_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<SettingsWsListAdapter> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new SettingsWsListAdapter_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(SettingsWsListAdapter instance) {
    // A null instance raises NullPointerException with a message before any field write is
    // attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }

  public static void injectIapiServiceInterface(SettingsWsListAdapter instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
