/*
 * Injects WorkstreamFragment with a Provider of the API service captured at construction, or
 * through create, which only wraps the constructor. injectMembers stores the provider's value in
 * the fragment's mApiServiceInterface after checking that the fragment is not null.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class WorkstreamFragment_MembersInjector implements MembersInjector<WorkstreamFragment> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public WorkstreamFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<WorkstreamFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new WorkstreamFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(WorkstreamFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The field is written directly, so it cannot be private in WorkstreamFragment.
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
