/*
 * Dagger members injector that sets GtsAdapter's iApiServiceInterface field from a Provider.
 * create and the constructor only store the provider. injectMembers throws NullPointerException
 * for a null adapter, then calls get on the provider once per injection and assigns the result
 * directly to the field.
 */
package com.misarel.mahleforum.view.adapter2;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class GtsAdapter_MembersInjector implements MembersInjector<GtsAdapter> {
    private final Provider<IAPIServiceInterface> iApiServiceInterfaceProvider;

    public GtsAdapter_MembersInjector(Provider<IAPIServiceInterface> iApiServiceInterfaceProvider) {
        this.iApiServiceInterfaceProvider = iApiServiceInterfaceProvider;
    }

    public static MembersInjector<GtsAdapter> create(
            Provider<IAPIServiceInterface> iApiServiceInterfaceProvider) {
        return new GtsAdapter_MembersInjector(iApiServiceInterfaceProvider);
    }

    @Override
    public void injectMembers(GtsAdapter instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.iApiServiceInterface = iApiServiceInterfaceProvider.get();
    }
}
