/*
 * Sets FrameSelectActivity's mApiServiceInterface from a Provider held since construction, with
 * create as a static factory for the same object. Each injectMembers call draws a fresh value from
 * the provider, and whether that is one shared service or a new one is up to the provider.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrameSelectActivity_MembersInjector implements MembersInjector<FrameSelectActivity> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public FrameSelectActivity_MembersInjector(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<FrameSelectActivity> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new FrameSelectActivity_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(FrameSelectActivity instance) {
    // Injecting into null throws NullPointerException instead of failing later.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
