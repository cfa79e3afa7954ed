/*
 * Dagger member injector for ResetPasswordActivity. It holds only the provider, and its single
 * write is the service field, taken at injection time.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Sets apiServiceInterface on ResetPasswordActivity from the provider; the component in
 * root/DaggerApplicationComponents builds it with the API service factory.
 */
public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<IAPIServiceInterface> apiServiceInterfaceProvider;

  public ResetPasswordActivity_MembersInjector(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    this.apiServiceInterfaceProvider = apiServiceInterfaceProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(
      Provider<IAPIServiceInterface> apiServiceInterfaceProvider) {
    return new ResetPasswordActivity_MembersInjector(apiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // A null activity stops here with a NullPointerException and this message.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The direct assignment needs the field to be non-private and visible from this package; each
    // call asks the provider anew, so repeated injection may hand over a different instance.
    instance.apiServiceInterface = apiServiceInterfaceProvider.get();
  }
}
