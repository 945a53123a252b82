/*
 * Assembles a MagazineSubscriptionView from eleven dependencies covering user state,
 * configuration, payments, entitlements, issue tracking, mapping, navigation, analytics and
 * coroutine dispatchers, all handed to SubscriptionDialogModule. The factory stores one provider
 * per dependency. get() resolves all eleven in declaration order and routes them through the
 * static provide method, which delegates to the module and rejects null. Nothing is cached, so
 * each get() resolves every provider and builds again through the module. The CydenexInteractor
 * used here comes from app.cydenex.entitlements, not the app.domain.interactor type that
 * NewsstandsInteractorFactory produces.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.domain.interactor.GooglePaymentRepository;
import app.domain.interactor.IssueActionsTracker;
import app.cydenex.entitlements.CydenexInteractor;
import app.entitlements.mapper.IssueDetailMapper;
import app.entitlements.state.AccessStateProvider;
import app.issue.view.MagazineSubscriptionView;
import app.purchase.mapper.PurchaseMapper;
import app.navigation.AppNavigator;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.config.model.ConfigurationRepository;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionDialogPresenterFactory implements Factory<MagazineSubscriptionView> {
    private final SubscriptionDialogModule module;
    /**
     * Supplies the UserManagerRepository, the first of the eleven module arguments.
     */
    private final Provider<UserManagerRepository> userManagerRepositoryProvider;
    /**
     * Supplies the ConfigurationRepository, the second argument.
     */
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    /**
     * Supplies the GooglePaymentRepository, the third argument.
     */
    private final Provider<GooglePaymentRepository> purchaseInteractorProvider;
    /**
     * Supplies the app.cydenex.entitlements CydenexInteractor, the fourth argument.
     */
    private final Provider<CydenexInteractor> cydenexInteractorProvider;
    /**
     * Supplies the AccessStateProvider, the fifth argument.
     */
    private final Provider<AccessStateProvider> validationInteractorProvider;
    /**
     * Supplies the IssueActionsTracker, the sixth argument.
     */
    private final Provider<IssueActionsTracker> magazineProfileInteractorProvider;

    /**
     * Supplies the IssueDetailMapper, the seventh argument; IssueMapperFactory produces this type.
     */
    private final Provider<IssueDetailMapper> issueMapperProvider;
    /**
     * Supplies the AppNavigator, the eighth argument.
     */
    private final Provider<AppNavigator> navigatorProvider;
    /**
     * Supplies the PurchaseMapper, the ninth argument.
     */
    private final Provider<PurchaseMapper> productPurchaseViewMapperProvider;
    /**
     * Supplies the AnalyticsRepository, the tenth argument.
     */
    private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;
    /**
     * Supplies the dispatchers, passed last.
     */
    private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

    /**
     * Parameter order matches the module method's; the eleven provider types are all distinct, so
     * a misordered call fails to compile instead of swapping dependencies.
     */
    public SubscriptionDialogPresenterFactory(SubscriptionDialogModule module,
                                              Provider<UserManagerRepository> userManagerRepositoryProvider,
                                              Provider<ConfigurationRepository> configurationRepositoryProvider,
                                              Provider<GooglePaymentRepository> purchaseInteractorProvider,
                                              Provider<CydenexInteractor> cydenexInteractorProvider,
                                              Provider<AccessStateProvider> validationInteractorProvider,
                                              Provider<IssueActionsTracker> magazineProfileInteractorProvider,
                                              Provider<IssueDetailMapper> issueMapperProvider,
                                              Provider<AppNavigator> navigatorProvider,
                                              Provider<PurchaseMapper> productPurchaseViewMapperProvider,
                                              Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
                                              Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        this.module = module;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.purchaseInteractorProvider = purchaseInteractorProvider;
        this.cydenexInteractorProvider = cydenexInteractorProvider;
        this.validationInteractorProvider = validationInteractorProvider;
        this.magazineProfileInteractorProvider = magazineProfileInteractorProvider;
        this.issueMapperProvider = issueMapperProvider;
        this.navigatorProvider = navigatorProvider;
        this.productPurchaseViewMapperProvider = productPurchaseViewMapperProvider;
        this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    /**
     * Static equivalent of the constructor; it validates nothing, so a null provider fails only at
     * get().
     */
    public static SubscriptionDialogPresenterFactory create(SubscriptionDialogModule module,
            Provider<UserManagerRepository> userManagerRepositoryProvider,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<GooglePaymentRepository> purchaseInteractorProvider,
            Provider<CydenexInteractor> cydenexInteractorProvider,
            Provider<AccessStateProvider> validationInteractorProvider,
            Provider<IssueActionsTracker> magazineProfileInteractorProvider,
            Provider<IssueDetailMapper> issueMapperProvider,
            Provider<AppNavigator> navigatorProvider,
            Provider<PurchaseMapper> productPurchaseViewMapperProvider,
            Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
            Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
        return new SubscriptionDialogPresenterFactory(module,
                userManagerRepositoryProvider,
                configurationRepositoryProvider,
                purchaseInteractorProvider,
                cydenexInteractorProvider,
                validationInteractorProvider,
                magazineProfileInteractorProvider,
                issueMapperProvider,
                navigatorProvider,
                productPurchaseViewMapperProvider,
                calnovoAnalyticsRepositoryProvider,
                coroutineDispatchersProvider);
    }

    /**
     * Direct path when the dependencies are already resolved; a null from the module becomes a
     * NullPointerException with the message below.
     */
    public static MagazineSubscriptionView provideSubscriptionDialogPresenter$app_release(SubscriptionDialogModule instance,
                                                                                          UserManagerRepository userManagerRepository,
                                                                                          ConfigurationRepository configurationRepository,
                                                                                          GooglePaymentRepository purchaseInteractor,
                                                                                          CydenexInteractor cydenexInteractor,
                                                                                          AccessStateProvider validationInteractor,
                                                                                          IssueActionsTracker magazineProfileInteractor,
                                                                                          IssueDetailMapper issueMapper, AppNavigator navigator,
                                                                                          PurchaseMapper productPurchaseViewMapper,
                                                                                          AnalyticsRepository calnovoAnalyticsRepository,
                                                                                          CalnovoCoroutineDispatchers coroutineDispatchers) {
        return Preconditions.checkNotNull(instance.provideSubscriptionDialogPresenter$app_release(
                userManagerRepository,
                configurationRepository,
                purchaseInteractor,
                cydenexInteractor,
                validationInteractor,
                magazineProfileInteractor,
                issueMapper,
                navigator,
                productPurchaseViewMapper,
                calnovoAnalyticsRepository,
                coroutineDispatchers),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MagazineSubscriptionView get() {
        // The eleven providers are queried left to right before the module runs; if one throws,
        // the later providers are skipped and nothing is built.
        return provideSubscriptionDialogPresenter$app_release(module,
                userManagerRepositoryProvider.get(),
                configurationRepositoryProvider.get(),
                purchaseInteractorProvider.get(),
                cydenexInteractorProvider.get(),
                validationInteractorProvider.get(),
                magazineProfileInteractorProvider.get(),
                issueMapperProvider.get(),
                navigatorProvider.get(),
                productPurchaseViewMapperProvider.get(),
                calnovoAnalyticsRepositoryProvider.get(),
                coroutineDispatchersProvider.get());
    }
}
