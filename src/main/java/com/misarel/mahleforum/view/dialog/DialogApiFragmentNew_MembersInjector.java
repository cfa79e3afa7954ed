/*
 * Dagger calls injectMembers with a fragment to fill its mApiServiceInterface field from the
 * provider held here; create and the constructor only store that provider.
 */
package com.misarel.mahleforum.view.dialog;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Sets mApiServiceInterface on DialogApiFragmentNew from the provider; the component in
 * root/DaggerApplicationComponents builds it with the API service factory.
 */
public final class DialogApiFragmentNew_MembersInjector implements MembersInjector<DialogApiFragmentNew> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public DialogApiFragmentNew_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<DialogApiFragmentNew> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new DialogApiFragmentNew_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(DialogApiFragmentNew instance) {
    // A null fragment fails at once with this message, instead of a bare NullPointerException at
    // the field write.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // get runs on every injection, so whether fragments share one service depends on how the
    // provider is scoped.
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
