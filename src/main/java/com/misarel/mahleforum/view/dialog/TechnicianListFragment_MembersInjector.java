/*
 * Injects the API service into a TechnicianListFragment. The provider passed to the constructor or
 * to create is stored once, and each injectMembers call takes one value from it and assigns it to
 * the fragment's field.
 */
package com.misarel.mahleforum.view.dialog;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Sets mApiServiceInterface on TechnicianListFragment from the provider; the component in
 * root/DaggerApplicationComponents builds it with the API service factory.
 */
public final class TechnicianListFragment_MembersInjector implements MembersInjector<TechnicianListFragment> {
  /**
   * Asked on every injection rather than at construction.
   */
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public TechnicianListFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<TechnicianListFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new TechnicianListFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(TechnicianListFragment instance) {
    // Injecting into null ends here with a NullPointerException, before the provider is used.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
