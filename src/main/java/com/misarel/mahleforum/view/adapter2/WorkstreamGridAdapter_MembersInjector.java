/*
 * Dagger members injector that sets the apiServiceInterface field of a WorkstreamGridAdapter from
 * a Provider. create wraps a provider. injectMembers throws NullPointerException for a null
 * adapter, then asks the provider for a value on each call.
 */
package com.misarel.mahleforum.view.adapter2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class WorkstreamGridAdapter_MembersInjector implements MembersInjector<WorkstreamGridAdapter> {
  private final Provider<IAPIServiceInterface> apiServiceInterfaceProvider;

  public WorkstreamGridAdapter_MembersInjector(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
  }

  public static MembersInjector<WorkstreamGridAdapter> create(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    return new WorkstreamGridAdapter_MembersInjector(apiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(WorkstreamGridAdapter instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // get runs on every injection, so whether adapters share one service instance depends on the
    // provider's binding scope.
    instance.apiServiceInterface = apiServiceInterfaceProvider.get();
  }
}
