/*
 * Injects an IAPIServiceInterface into the mApiServiceInterface field of a ProductFilterFragment.
 * The Provider passed to create or the constructor is stored as is. Every injectMembers call
 * obtains a value from it, after first refusing a null fragment with a NullPointerException.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductFilterFragment_MembersInjector implements MembersInjector<ProductFilterFragment> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public ProductFilterFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<ProductFilterFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new ProductFilterFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ProductFilterFragment instance) {
    // Guards the field write below, so nothing is fetched for a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
