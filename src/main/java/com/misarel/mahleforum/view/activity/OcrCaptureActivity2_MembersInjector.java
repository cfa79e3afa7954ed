/*
 * Dagger member injector for OcrCaptureActivity2. It keeps a provider, and each injectMembers call
 * writes one IAPIServiceInterface into the mApiServiceInterface field the activity inherits from
 * OcrCaptureActivity.
 */
package com.misarel.mahleforum.view.activity;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OcrCaptureActivity2_MembersInjector implements MembersInjector<OcrCaptureActivity2> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public OcrCaptureActivity2_MembersInjector(Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<OcrCaptureActivity2> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new OcrCaptureActivity2_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(OcrCaptureActivity2 instance) {
    // A null instance fails here with this message instead of at the field write.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each call takes a new get() from the provider.
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
