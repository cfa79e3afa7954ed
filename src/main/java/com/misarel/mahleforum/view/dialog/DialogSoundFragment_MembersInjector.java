/*
 * Hands a DialogSoundFragment its API service. The provider given to the constructor or to create
 * is kept, and every injectMembers call obtains one value from it and writes it to the fragment.
 */
package com.misarel.mahleforum.view.dialog;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Sets mApiServiceInterface on DialogSoundFragment from the provider; the component in
 * root/DaggerApplicationComponents builds it with the API service factory.
 */
public final class DialogSoundFragment_MembersInjector implements MembersInjector<DialogSoundFragment> {
  /**
   * Read on each injection, not when this injector is made.
   */
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public DialogSoundFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<DialogSoundFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new DialogSoundFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(DialogSoundFragment instance) {
    // A null fragment throws a NullPointerException here, before the provider is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
