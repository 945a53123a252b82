/*
 * Builds an IssueDetailView by calling CydenexModule's provide method with an IssueMainView and
 * thirteen further collaborators. These are an issue actions tracker, checkout and payment
 * objects, user, connectivity, configuration and resource repositories, access state, two mappers,
 * the navigator and coroutine dispatchers. The constructor and create only store the fourteen
 * providers. get() queries each of them once, in declared order, and passes the results
 * positionally to the static provide method, which forwards them unchanged and turns a null result
 * into a NullPointerException. Adding or reordering a dependency means changing the fields, the
 * constructor and create parameter lists, both calls and the module signature together.
 */
package app.di.factory;

import app.domain.interactor.CheckoutInteractor;
import app.domain.interactor.GooglePaymentRepository;
import app.domain.interactor.IssueActionsTracker;
import app.entitlements.mapper.IssueDetailMapper;
import app.entitlements.state.AccessStateProvider;
import app.issue.view.IssueDetailView;
import app.issue.view.IssueMainView;
import app.navigation.AppNavigator;
import app.cydenex.entitlements.CydenexInteractor;
import app.purchase.mapper.PurchaseMapper;
import app.user.repository.UserManagerRepository;
import app.config.model.ConfigurationRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import e.i.d.i.config.resources.ResourcesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import javax.inject.Provider;

/**
 * Dagger factory that builds an IssueDetailView by handing fifteen dependencies to
 * CydenexModule; the view is declared as a plain Provider, so it is fetched again for each
 * build.
 */
public final class MagazineProfilePresenterFactory implements Factory<IssueDetailView> {
    /**
     * The module that constructs the view; held for the life of the factory and used on every
     * get().
     */
    private final CydenexModule module;
    /**
     * Supplies the IssueMainView, the first argument the module receives.
     */
    private final Provider<IssueMainView> viewProvider;
    /**
     * Supplies the IssueActionsTracker, the second module argument.
     */
    private final Provider<IssueActionsTracker> magazineProfileInteractorProvider;
    private final Provider<CheckoutInteractor> checkoutInteractorProvider;
    /**
     * Supplies the GooglePaymentRepository, passed in the module's purchaseInteractor position.
     */
    private final Provider<GooglePaymentRepository> purchaseInteractorProvider;
    private final Provider<UserManagerRepository> userManagerRepositoryProvider;
    private final Provider<ConnectivityRepository> connectivityRepositoryProvider;
    private final Provider<CydenexInteractor> cydenexInteractorProvider;
    /**
     * Supplies the AccessStateProvider, passed where the module expects validationInteractor.
     */
    private final Provider<AccessStateProvider> validationInteractorProvider;
    private final Provider<IssueDetailMapper> issueMapperProvider;
    /**
     * Supplies the PurchaseMapper, the module's productPurchaseViewMapper argument.
     */
    private final Provider<PurchaseMapper> productPurchaseViewMapperProvider;
    private final Provider<AppNavigator> navigatorProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<ResourcesRepository> resourcesProvider;
    /**
     * Supplies the CalnovoCoroutineDispatchers, the last module argument.
     */
    private final Provider<CalnovoCoroutineDispatchers> readerCoroutineDispatchersProvider;

    /**
     * The parameter order here is the order in which get() resolves the providers and the module
     * receives the values, so positional edits must be kept in step across all these lists.
     */
    public MagazineProfilePresenterFactory(CydenexModule module,
            Provider<IssueMainView> viewProvider,
            Provider<IssueActionsTracker> magazineProfileInteractorProvider,
            Provider<CheckoutInteractor> checkoutInteractorProvider,
            Provider<GooglePaymentRepository> purchaseInteractorProvider,
            Provider<UserManagerRepository> userManagerRepositoryProvider,
            Provider<ConnectivityRepository> connectivityRepositoryProvider,
            Provider<CydenexInteractor> cydenexInteractorProvider,
            Provider<AccessStateProvider> validationInteractorProvider,
            Provider<IssueDetailMapper> issueMapperProvider,
            Provider<PurchaseMapper> productPurchaseViewMapperProvider,
            Provider<AppNavigator> navigatorProvider,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<ResourcesRepository> resourcesProvider,
            Provider<CalnovoCoroutineDispatchers> readerCoroutineDispatchersProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.magazineProfileInteractorProvider = magazineProfileInteractorProvider;
        this.checkoutInteractorProvider = checkoutInteractorProvider;
        this.purchaseInteractorProvider = purchaseInteractorProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
        this.connectivityRepositoryProvider = connectivityRepositoryProvider;
        this.cydenexInteractorProvider = cydenexInteractorProvider;
        this.validationInteractorProvider = validationInteractorProvider;
        this.issueMapperProvider = issueMapperProvider;
        this.productPurchaseViewMapperProvider = productPurchaseViewMapperProvider;
        this.navigatorProvider = navigatorProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.resourcesProvider = resourcesProvider;
        this.readerCoroutineDispatchersProvider = readerCoroutineDispatchersProvider;
    }

    /**
     * Same as the constructor; it builds the factory without new and resolves nothing.
     */
    public static MagazineProfilePresenterFactory create(
            CydenexModule module, Provider<IssueMainView> viewProvider,
            Provider<IssueActionsTracker> magazineProfileInteractorProvider,
            Provider<CheckoutInteractor> checkoutInteractorProvider,
            Provider<GooglePaymentRepository> purchaseInteractorProvider,
            Provider<UserManagerRepository> userManagerRepositoryProvider,
            Provider<ConnectivityRepository> connectivityRepositoryProvider,
            Provider<CydenexInteractor> cydenexInteractorProvider,
            Provider<AccessStateProvider> validationInteractorProvider,
            Provider<IssueDetailMapper> issueMapperProvider,
            Provider<PurchaseMapper> productPurchaseViewMapperProvider,
            Provider<AppNavigator> navigatorProvider,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<ResourcesRepository> resourcesProvider,
            Provider<CalnovoCoroutineDispatchers> readerCoroutineDispatchersProvider) {
        return new MagazineProfilePresenterFactory(
                module, viewProvider, magazineProfileInteractorProvider, checkoutInteractorProvider,
                purchaseInteractorProvider, userManagerRepositoryProvider,
                connectivityRepositoryProvider, cydenexInteractorProvider,
                validationInteractorProvider, issueMapperProvider, productPurchaseViewMapperProvider,
                navigatorProvider, configurationRepositoryProvider, resourcesProvider,
                readerCoroutineDispatchersProvider);
    }

    /**
     * Public static so a caller holding the fourteen values can build the view without providers;
     * the parameter named module is the CydenexModule instance whose method does the work.
     */
    public static IssueDetailView provideMagazineProfilePresenter$app_release(
            CydenexModule module, IssueMainView view,
            IssueActionsTracker magazineProfileInteractor,
            CheckoutInteractor checkoutInteractor,
            GooglePaymentRepository purchaseInteractor,
            UserManagerRepository userManagerRepository,
            ConnectivityRepository connectivityRepository,
            CydenexInteractor cydenexInteractor,
            AccessStateProvider validationInteractor,
            IssueDetailMapper issueMapper,
            PurchaseMapper productPurchaseViewMapper,
            AppNavigator navigator,
            ConfigurationRepository configurationRepository,
            ResourcesRepository resources,
            CalnovoCoroutineDispatchers readerCoroutineDispatchers) {
        // A null from the module throws NullPointerException with this message instead of reaching
        // the injection site.
        return Preconditions.checkNotNull(
                module.provideMagazineProfilePresenter$app_release(
                        view, magazineProfileInteractor, checkoutInteractor, purchaseInteractor,
                        userManagerRepository, connectivityRepository, cydenexInteractor,
                        validationInteractor, issueMapper, productPurchaseViewMapper, navigator,
                        configurationRepository, resources, readerCoroutineDispatchers),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IssueDetailView get() {
        // Java evaluates these arguments left to right, so the view is resolved first and the
        // dispatchers last. If any provider throws, the ones after it are not called and the
        // module is not reached. The view provider is queried on each call, so each build may get
        // a different IssueMainView, depending on its binding.
        return provideMagazineProfilePresenter$app_release(
                module, viewProvider.get(), magazineProfileInteractorProvider.get(),
                checkoutInteractorProvider.get(), purchaseInteractorProvider.get(),
                userManagerRepositoryProvider.get(), connectivityRepositoryProvider.get(),
                cydenexInteractorProvider.get(), validationInteractorProvider.get(),
                issueMapperProvider.get(), productPurchaseViewMapperProvider.get(),
                navigatorProvider.get(), configurationRepositoryProvider.get(),
                resourcesProvider.get(), readerCoroutineDispatchersProvider.get());
    }
}
