/*
 * Supplies SibActivity with its API service. injectMembers rejects a null activity, then assigns
 * whatever the stored provider returns to the activity's mApiServiceInterface field.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SibActivity_MembersInjector implements MembersInjector<SibActivity> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public SibActivity_MembersInjector(Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  /**
   * Static factory equivalent to the constructor. The provider is held here and queried once per
   * injectMembers call, not at creation.
   */
  public static MembersInjector<SibActivity> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new SibActivity_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(SibActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
