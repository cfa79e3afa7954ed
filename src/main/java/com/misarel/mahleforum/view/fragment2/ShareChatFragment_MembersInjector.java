/*
 * Supplies ShareChatFragment with its API service. The constructor, or the static create that just
 * calls it, keeps a Provider, and injectMembers copies the provider's value into the fragment's
 * mApiServiceInterface after rejecting a null instance.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ShareChatFragment_MembersInjector implements MembersInjector<ShareChatFragment> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public ShareChatFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<ShareChatFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new ShareChatFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ShareChatFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Assigning the field directly requires mApiServiceInterface to be non-private.
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
