/*
 * Gives the progress button a presenter taken from the sync-library button module through a
 * presenter factory. The builder needs that module and an application component, and no other
 * wiring exists.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button.ProgressButton;
import com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button.ProgressButtonPresenterInjector;

import app.di.factory.MyLibraryModule3;
import app.di.factory.SyncLibraryButtonModule;
import app.di.factory.SyncLibraryPresenterFactory;

import dagger.internal.Preconditions;

public final class SyncLibraryButtonComponent implements ProgressButtonComponent {
  /**
   * The only state this component keeps. Every inject call goes through it to obtain a presenter.
   */
  private final SyncLibraryButtonModule syncLibraryButtonModule;

  private SyncLibraryButtonComponent(SyncLibraryButtonModule syncLibraryButtonModuleParam,
      AppComponent applicationComponentParam) {
    this.syncLibraryButtonModule = syncLibraryButtonModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing memoizes the result, so each call goes back to the module through providePresenter.
   * Whether two buttons share a presenter depends on what the module returns.
   */
  private ProgressButton injectProgressButton(ProgressButton instance) {
    ProgressButtonPresenterInjector.injectPresenter(instance, SyncLibraryPresenterFactory.providePresenter(syncLibraryButtonModule));
    return instance;
  }

  @Override
  public void inject(ProgressButton progressButton) {
    injectProgressButton(progressButton);
  }

  public static final class Builder {
    private SyncLibraryButtonModule syncLibraryButtonModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * @deprecated This module is not used by the component; the argument is only checked for null.
     */
    @Deprecated
    public Builder myLibraryModule(MyLibraryModule3 myLibraryModule) {
      Preconditions.checkNotNull(myLibraryModule);
      return this;
    }

    public Builder syncLibraryButtonModule(SyncLibraryButtonModule syncLibraryButtonModule) {
      this.syncLibraryButtonModule = Preconditions.checkNotNull(syncLibraryButtonModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if the button module or the application component was never
     * set, checked in that order. Setters already rejected nulls with NullPointerException.
     */
    public ProgressButtonComponent build() {
      Preconditions.checkBuilderRequirement(syncLibraryButtonModule, SyncLibraryButtonModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new SyncLibraryButtonComponent(syncLibraryButtonModule, applicationComponent);
    }
  }
}
