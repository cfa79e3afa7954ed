/*
 * The constructor and create only keep the provider; the service is looked up in injectMembers, so
 * each injection fetches its own instance from the provider's binding.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Sets iapiServiceInterface on ReplyPostActivity from the provider; the component in
 * root/DaggerApplicationComponents builds it with the API service factory.
 */
public final class ReplyPostActivity_MembersInjector implements MembersInjector<ReplyPostActivity> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public ReplyPostActivity_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<ReplyPostActivity> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new ReplyPostActivity_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ReplyPostActivity instance) {
    // A null activity is rejected with a NullPointerException carrying this message.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Writes the field directly, so ReplyPostActivity must keep it accessible from this package.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
