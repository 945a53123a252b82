/*
 * Builds a UserApi through RepositoryModule2 from a ZenithApiClient and two integer ids, a project
 * id and an application id. get() pulls the client and both ids from their providers in that order
 * and unboxes the ids to int. It then hands all three to the module through the static provide
 * method, which rejects a null result.
 */
package app.di.factory;

import app.entitlement.repository.UserApi;
import app.network.zenith.ZenithApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationRepositoryFactory implements Factory<UserApi> {
	private final RepositoryModule2 module;

	private final Provider<ZenithApiClient> retrofitAdapterProvider;

	/**
	 * Boxed Integer provider; its value is unboxed when passed to the int parameter of the static
	 * provide method.
	 */
	private final Provider<Integer> projectIdProvider;

	private final Provider<Integer> applicationIdProvider;

	public AuthenticationRepositoryFactory(RepositoryModule2 module,
			Provider<ZenithApiClient> retrofitAdapterProvider,
			Provider<Integer> projectIdProvider, Provider<Integer> applicationIdProvider) {
		this.module = module;
		this.retrofitAdapterProvider = retrofitAdapterProvider;
		this.projectIdProvider = projectIdProvider;
		this.applicationIdProvider = applicationIdProvider;
	}

	public static AuthenticationRepositoryFactory create(RepositoryModule2 module,
																											 Provider<ZenithApiClient> retrofitAdapterProvider,
																											 Provider<Integer> projectIdProvider, Provider<Integer> applicationIdProvider) {
		return new AuthenticationRepositoryFactory(module, retrofitAdapterProvider, projectIdProvider, applicationIdProvider);
	}

	/**
	 * Takes the ids as primitive int, so the boxed values from get() are unboxed at the call; a
	 * null Integer from either provider throws NullPointerException before the module runs.
	 */
	public static UserApi provideAuthenticationRepository$app_release(RepositoryModule2 instance,
																																		ZenithApiClient retrofitAdapter, int projectId, int applicationId) {
		return Preconditions.checkNotNull(instance.provideAuthenticationRepository$app_release(retrofitAdapter, projectId, applicationId), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public UserApi get() {
		// projectIdProvider feeds projectId and applicationIdProvider feeds applicationId;
		// swapping them would still compile, since both are Provider<Integer>.
		return provideAuthenticationRepository$app_release(module, retrofitAdapterProvider.get(), projectIdProvider.get(), applicationIdProvider.get());
	}
}
