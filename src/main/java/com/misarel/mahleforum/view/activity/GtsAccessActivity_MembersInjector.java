/*
 * Sets GtsAccessActivity's mApiServiceInterface from a Provider passed to the constructor or to
 * the static create factory. The provider is queried once per injectMembers call, so a single
 * injector can fill any number of activity instances, each getting whatever the provider returns.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GtsAccessActivity_MembersInjector implements MembersInjector<GtsAccessActivity> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public GtsAccessActivity_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<GtsAccessActivity> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new GtsAccessActivity_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(GtsAccessActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
