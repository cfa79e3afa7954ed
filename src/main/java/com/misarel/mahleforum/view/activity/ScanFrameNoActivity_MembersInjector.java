/*
 * Dagger members injector for ScanFrameNoActivity. It holds a Provider of the API service, and on
 * each injectMembers call it writes the value from provider.get() into the activity's
 * iapiServiceInterface field. A null activity is rejected with NullPointerException before any
 * field is assigned.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ScanFrameNoActivity_MembersInjector implements MembersInjector<ScanFrameNoActivity> {
  private final Provider<IAPIServiceInterface> iapiServiceInterfaceProvider;

  public ScanFrameNoActivity_MembersInjector(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    this.iapiServiceInterfaceProvider = iapiServiceInterfaceProvider;
  }

  public static MembersInjector<ScanFrameNoActivity> create(
      Provider<IAPIServiceInterface> iapiServiceInterfaceProvider) {
    return new ScanFrameNoActivity_MembersInjector(iapiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(ScanFrameNoActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Assigns the field directly, which is why that field can't be private.
    instance.iapiServiceInterface = iapiServiceInterfaceProvider.get();
  }
}
