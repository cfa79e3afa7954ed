/*
 * Provides WorkStreamGroupChatFragment with its API service. The Provider handed to the
 * constructor or to create is stored, and injectMembers rejects a null fragment before writing the
 * provider's value into its mApiServiceInterface field.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class WorkStreamGroupChatFragment_MembersInjector implements MembersInjector<WorkStreamGroupChatFragment> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public WorkStreamGroupChatFragment_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<WorkStreamGroupChatFragment> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new WorkStreamGroupChatFragment_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(WorkStreamGroupChatFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The provider is read anew on every injection, so repeated calls reassign the field.
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
