/*
 * Writes the API service into a DialogLanguageFragment. The provider handed to the constructor or
 * to create is stored, and every injectMembers call pulls one value from it and assigns it to the
 * fragment's field.
 */
package com.misarel.mahleforum.view.dialog;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Sets mApiServiceInterface on DialogLanguageFragment from the provider; the component in
 * root/DaggerApplicationComponents builds it with the API service factory.
 */
public final class DialogLanguageFragment_MembersInjector implements MembersInjector<DialogLanguageFragment> {
  /**
   * Queried on each injection, not when this injector is created.
   */
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public DialogLanguageFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<DialogLanguageFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new DialogLanguageFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(DialogLanguageFragment instance) {
    // A null fragment throws a NullPointerException here, before the provider is used.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
