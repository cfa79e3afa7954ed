/*
 * Gives SoftwareTrackerFragment its API service through mApiServiceInterface. The injector keeps
 * the Provider passed to its constructor or to create, and injectMembers checks that the fragment
 * is non-null before storing the provider's value in that field.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SoftwareTrackerFragment_MembersInjector implements MembersInjector<SoftwareTrackerFragment> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public SoftwareTrackerFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<SoftwareTrackerFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new SoftwareTrackerFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(SoftwareTrackerFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The provider is asked again on each injection; no value is cached in the injector.
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
