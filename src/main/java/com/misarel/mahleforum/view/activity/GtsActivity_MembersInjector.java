/*
 * Fills GtsActivity's iapiServiceInterface from a Provider. injectMembers rejects null and then
 * delegates to the static injectIapiServiceInterface, which can also be called directly to set
 * just that field on an existing instance. Each call asks the provider for a value.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GtsActivity_MembersInjector implements MembersInjector<GtsActivity> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public GtsActivity_MembersInjector(Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<GtsActivity> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new GtsActivity_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(GtsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectIapiServiceInterface(instance, iapiServiceInterfaceProvider);
  }

  /**
   * Static, so the field can be set without an injector instance; it does no null check of its
   * own.
   */
  public static void injectIapiServiceInterface(GtsActivity instance,
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
