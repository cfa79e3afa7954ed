/*
 * Fills the API service field of a DialogApiFragment. The provider given to the constructor or to
 * create is kept, and each injectMembers call takes one value from it and writes it into the
 * fragment.
 */
package com.misarel.mahleforum.view.dialog;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Sets mApiServiceInterface on DialogApiFragment from the provider; the component in
 * root/DaggerApplicationComponents builds it with the API service factory.
 */
public final class DialogApiFragment_MembersInjector implements MembersInjector<DialogApiFragment> {
  /**
   * Kept for the life of this injector and asked again on every injection, never at construction.
   */
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public DialogApiFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<DialogApiFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new DialogApiFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(DialogApiFragment instance) {
    // A null fragment stops here with a NullPointerException, before the provider is asked for
    // anything.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
