/*
 * Dagger members injector for UploadChatFileService: it holds a provider for the API interface,
 * and injectMembers assigns the provider's value to the service's mApiServiceInterface field. A
 * null instance is rejected with a NullPointerException before any assignment.
 */
package com.misarel.mahleforum.services;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class UploadChatFileService_MembersInjector implements MembersInjector<UploadChatFileService> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public UploadChatFileService_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<UploadChatFileService> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new UploadChatFileService_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(UploadChatFileService instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
