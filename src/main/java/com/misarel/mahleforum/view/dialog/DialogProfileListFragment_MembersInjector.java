/*
 * Supplies a DialogProfileListFragment with its API service. The provider given to the constructor
 * or to create is kept, and each injectMembers call fetches one value from it and stores it in the
 * fragment's field.
 */
package com.misarel.mahleforum.view.dialog;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Sets mApiServiceInterface on DialogProfileListFragment from the provider; the component in
 * root/DaggerApplicationComponents builds it with the API service factory.
 */
public final class DialogProfileListFragment_MembersInjector implements MembersInjector<DialogProfileListFragment> {
  /**
   * Not queried when this injector is built, only on each injection.
   */
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public DialogProfileListFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<DialogProfileListFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new DialogProfileListFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(DialogProfileListFragment instance) {
    // Injecting into null throws a NullPointerException here, before any call to the provider.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
