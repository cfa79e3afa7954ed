/*
 * Injects the API service into a GtsTypeFragment. The provider passed to create or to the
 * constructor is kept, and injectMembers later pulls one value from it into the fragment's
 * mApiServiceInterface field.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class GtsTypeFragment_MembersInjector implements MembersInjector<GtsTypeFragment> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public GtsTypeFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<GtsTypeFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new GtsTypeFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(GtsTypeFragment instance) {
    // A null fragment fails here with a NullPointerException before the provider is touched, so no
    // service is requested for it.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
