/*
 * Turns a RetrofitAdapter into the OauthApi binding through the module's provideOauthApi,
 * resolving the adapter on every get() and keeping no result.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.data.webservice.OauthApi;
import com.calnovo.sdk.data.webservice.RetrofitAdapter;

import dagger.internal.Factory;
import dependency.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOauthApiFactory implements Factory<OauthApi> {
  private final ApplicationModule module;

  /**
   * If this and the providers beneath it are the plain factories, each get() here also runs
   * provideRetrofitAdapter, which pulls a TokenManager, so one OauthApi request reaches down to
   * SharedPreferences through the token and user chain.
   */
  private final Provider<RetrofitAdapter> retrofitAdapterProvider;

  public ApplicationModule_ProvideOauthApiFactory(ApplicationModule module,
      Provider<RetrofitAdapter> retrofitAdapterProvider) {
    this.module = module;
    this.retrofitAdapterProvider = retrofitAdapterProvider;
  }

  @Override
  public OauthApi get() {
    return Preconditions.checkNotNull(
        module.provideOauthApi(retrofitAdapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideOauthApiFactory create(ApplicationModule module,
      Provider<RetrofitAdapter> retrofitAdapterProvider) {
    return new ApplicationModule_ProvideOauthApiFactory(module, retrofitAdapterProvider);
  }

  /**
   * Static variant for an adapter already in hand; nothing beyond the one module call is resolved.
   */
  public static OauthApi provideOauthApi(ApplicationModule instance,
      RetrofitAdapter retrofitAdapter) {
    return Preconditions.checkNotNull(
        instance.provideOauthApi(retrofitAdapter), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
