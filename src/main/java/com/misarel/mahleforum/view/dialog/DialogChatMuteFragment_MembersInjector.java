/*
 * Fills the API service field of a DialogChatMuteFragment. The provider passed to the constructor
 * or to create is stored once, and each injectMembers call draws a value from it into the
 * fragment.
 */
package com.misarel.mahleforum.view.dialog;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Sets mApiServiceInterface on DialogChatMuteFragment from the provider; the component in
 * root/DaggerApplicationComponents builds it with the API service factory.
 */
public final class DialogChatMuteFragment_MembersInjector implements MembersInjector<DialogChatMuteFragment> {
  /**
   * Asked on every injection rather than when this injector is built.
   */
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public DialogChatMuteFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<DialogChatMuteFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new DialogChatMuteFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(DialogChatMuteFragment instance) {
    // A null fragment fails here with a NullPointerException and the provider is never asked.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
