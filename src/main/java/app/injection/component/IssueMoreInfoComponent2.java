/*
 * Builds a presenter for IssueMoreInfoActivity and sets it on the activity during inject. The
 * Builder collects three required inputs and build passes them to initialize. initialize chains
 * cached providers: the activity, a navigator built from it, an interactor from the module and the
 * analytics repository taken from AppComponent, and last the presenter built from navigator and
 * interactor. Each provider is wrapped in DoubleCheck, so each value is created on its first
 * request and reused for the rest of the component's life.
 */
package app.injection.component;

import android.app.Activity;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueMoreInfoActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueMoreInfoActivityMembersInjector;

import app.analytics2.AnalyticsRepository;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.IssueMoreInfoModule;
import app.di.factory.IssueMoreInfoPresenterFactory;
import app.di.factory.NavigatorFactory;
import app.di.factory.CalnovoAnalyticsInteractorFactory;
import app.domain.interactor.IssueMoreInfoInteractor;
import app.issue.view.IssueCategoryView;
import app.navigation.AppNavigator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IssueMoreInfoComponent2 implements IssueMoreInfoComponent {
  // Read by the navigator provider built in initialize; DoubleCheck means this component resolves
  // at most one Activity.
  private Provider<Activity> activityProvider;

  private Provider<IssueMoreInfoInteractor> issueMoreInfoInteractorImplProvider;

  private Provider<IssueCategoryView> presenterProvider;

  // Private, so instances come only from Builder.build, which has already rejected missing inputs.
  private IssueMoreInfoComponent2(AppContextModule activityModule,
      IssueMoreInfoModule issueMoreInfoModule, AppComponent appComponent) {

    initialize(activityModule, issueMoreInfoModule, appComponent);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppContextModule activityModule,
      final IssueMoreInfoModule issueMoreInfoModule, final AppComponent appComponent) {
    // This assignment must come before the navigator line, which reads the field; swapping them
    // would hand the navigator factory null.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModule));
    Provider<AppNavigator> navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(activityModule, activityProvider));
    // The adapter asks AppComponent again on each get, but DoubleCheck here caches the interactor,
    // so at most one is built per component.
    this.issueMoreInfoInteractorImplProvider =
        DoubleCheck.provider(CalnovoAnalyticsInteractorFactory.create(issueMoreInfoModule, new CalnovoAnalyticsRepositoryProvider(appComponent)));
    // Built last because it needs both providers above; the first get creates the presenter and
    // later gets return that same object.
    this.presenterProvider =
        DoubleCheck.provider(IssueMoreInfoPresenterFactory.create(issueMoreInfoModule, navigatorProvider, issueMoreInfoInteractorImplProvider));
  }

  @Override
  public void inject(IssueMoreInfoActivity activity) {
    injectIssueMoreInfoActivity(activity);
  }

  // Each call goes through the cached presenter provider, so two activities injected by one
  // component share one presenter.
  private IssueMoreInfoActivity injectIssueMoreInfoActivity(IssueMoreInfoActivity instance) {
    IssueMoreInfoActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private IssueMoreInfoModule issueMoreInfoModule;

    private AppContextModule activityModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null module fails at once with a NullPointerException; calling again replaces the earlier
     * value.
     */
    public Builder issueMoreInfoModule(IssueMoreInfoModule issueMoreInfoModule) {
      this.issueMoreInfoModule = Preconditions.checkNotNull(issueMoreInfoModule);
      return this;
    }

    public Builder activityModule(AppContextModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * An unset input makes build throw IllegalStateException naming the missing class; every call
     * returns a new component with its own cached objects.
     */
    public IssueMoreInfoComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(issueMoreInfoModule, IssueMoreInfoModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new IssueMoreInfoComponent2(activityModule, issueMoreInfoModule, applicationComponent);
    }
  }

  // Bridges AppComponent to a Provider; get throws NullPointerException with the message below if
  // AppComponent returns null.
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
