/*
 * Dagger members injector that fills ThreadDashboardFragment's mApiServiceInterface from the
 * Provider passed to the constructor or to the static create factory. injectMembers throws
 * NullPointerException for a null fragment. Otherwise it asks the provider again on each call, so
 * sharing depends on the provider's scope.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreadDashboardFragment_MembersInjector implements MembersInjector<ThreadDashboardFragment> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public ThreadDashboardFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<ThreadDashboardFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new ThreadDashboardFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ThreadDashboardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
