/*
 * Sets FilterActivity's mApiServiceInterface from the Provider given at construction or through
 * the static create factory. The value is fetched from the provider on every injectMembers call,
 * so one injector can serve many activity instances; sharing of the service follows the provider's
 * scope.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public FilterActivity_MembersInjector(Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<FilterActivity> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new FilterActivity_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    // Null instances are rejected before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
