/*
 * Supplies the text tools dialog with its presenter. The builder takes a TextToolsDialogModule and
 * an ApplicationComponent, and inject hands the fragment a presenter made by the module alone. The
 * presenter is memoized per component, so dialog fragments injected from one component share a
 * presenter, while a newly built component makes a fresh one.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.dagger.module.TextToolsDialogModule;
import com.calnovo.sdk.presentation.dagger.module.TextToolsDialogModule_ProvideTextToolsPresenter$reader_releaseFactory;
import com.calnovo.sdk.presentation.reader.view.TextToolsContract;
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment;
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component for the text tools dialog; it needs nothing from ApplicationComponent beyond being
 * built with it.
 */
public final class DaggerTextToolsDialogComponent implements TextToolsDialogComponent {
  /**
   * Typed as the ViewActions side of the contract; the module's factory is asked for it at most
   * once, on the first inject.
   */
  private Provider<TextToolsContract.ViewActions> provideTextToolsPresenterProvider;

  private DaggerTextToolsDialogComponent(TextToolsDialogModule textToolsDialogModuleParam, ApplicationComponent applicationComponentParam) {
    initialize(textToolsDialogModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final TextToolsDialogModule textToolsDialogModuleParam, final ApplicationComponent applicationComponentParam) {
    this.provideTextToolsPresenterProvider = DoubleCheck.provider(TextToolsDialogModule_ProvideTextToolsPresenter$reader_releaseFactory.create(textToolsDialogModuleParam));
  }

  @Override
  public void inject(TextToolsDialogFragment instance) {
    // Field injection goes through the members injector rather than a setter on the fragment, and
    // every call passes the same cached presenter.
    TextToolsDialogFragment_MembersInjector.injectPresenter(instance, provideTextToolsPresenterProvider.get());
  }

  public static final class Builder {
    private TextToolsDialogModule textToolsDialogModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder textToolsDialogModule(TextToolsDialogModule textToolsDialogModule) {
      this.textToolsDialogModule = Preconditions.checkNotNull(textToolsDialogModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was skipped; the setters themselves reject
     * null with NullPointerException.
     */
    public TextToolsDialogComponent build() {
      Preconditions.checkBuilderRequirement(textToolsDialogModule, TextToolsDialogModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTextToolsDialogComponent(textToolsDialogModule, applicationComponent);
    }
  }
}
