/*
 * Assigns a ModelFilterFragment's mApiServiceInterface field from a stored Provider. The
 * constructor and create both just capture the provider, and the lookup happens only when
 * injectMembers runs on a non-null fragment.
 */
package com.misarel.mahleforum.view.fragment2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ModelFilterFragment_MembersInjector implements MembersInjector<ModelFilterFragment> {
    private final Provider<IAPIServiceInterface> mApiServiceInterfaceProvider;

    public ModelFilterFragment_MembersInjector(
            Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
        this.mApiServiceInterfaceProvider = mApiServiceInterfaceProvider;
    }

    public static MembersInjector<ModelFilterFragment> create(
            Provider<IAPIServiceInterface> mApiServiceInterfaceProvider) {
        return new ModelFilterFragment_MembersInjector(mApiServiceInterfaceProvider);
    }

    @Override
    public void injectMembers(ModelFilterFragment instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Calling injectMembers twice on one fragment fetches from the provider twice and
        // overwrites the field with the second value.
        instance.mApiServiceInterface = mApiServiceInterfaceProvider.get();
    }
}
