/*
 * Dagger member injector for the base scan activity. It writes the same inherited field that
 * OcrCaptureActivity2's injector writes, and it sets nothing else on the activity.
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
public final class OcrCaptureActivity_MembersInjector implements MembersInjector<OcrCaptureActivity> {
  private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

  public OcrCaptureActivity_MembersInjector(Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
  }

  public static MembersInjector<OcrCaptureActivity> create(
      Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
    return new OcrCaptureActivity_MembersInjector(mApiServiceInterfaceProvider);
  }

  @Override
  public void injectMembers(OcrCaptureActivity instance) {
    // A null activity fails fast with a NullPointerException carrying this message.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The write happens at injection time, before onCreate hands the field to OcrCaptureManager.
    instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
  }
}
