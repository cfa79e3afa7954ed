/*
 * Supplies WorkstreamGridFragment's mApiServiceInterface from the Provider given to the injector's
 * constructor or to create. injectMembers fails with a NullPointerException on a null fragment and
 * otherwise assigns the provider's value to that field.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class WorkstreamGridFragment_MembersInjector implements MembersInjector<WorkstreamGridFragment> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public WorkstreamGridFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<WorkstreamGridFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new WorkstreamGridFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(WorkstreamGridFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each injection asks the provider again, so injecting the same fragment twice reassigns the
    // field.
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
