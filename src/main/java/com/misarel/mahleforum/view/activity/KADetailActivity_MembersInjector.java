/*
 * Fills the apiServiceInterface field of a KADetailActivity from a Provider held since
 * construction, and create is a static factory for the same object. Each injectMembers call
 * rejects a null activity with NullPointerException and then asks the provider again, so the
 * provider's scope decides whether activities share one instance.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KADetailActivity_MembersInjector implements MembersInjector<KADetailActivity> {
  private final Provider<IAPIServiceInterface> apiServiceInterfaceProvider;

  public KADetailActivity_MembersInjector(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
  }

  public static MembersInjector<KADetailActivity> create(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    return new KADetailActivity_MembersInjector(apiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(KADetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiServiceInterface = apiServiceInterfaceProvider.get();
  }
}
