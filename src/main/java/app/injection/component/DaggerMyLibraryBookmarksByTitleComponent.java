/*
 * Builds the graph for the bookmarks-by-title activity. build() insists on a
 * MyLibraryBookmarksModule and passes it to the private constructor, whose initialize() wraps the
 * module's presenter factory in DoubleCheck. inject() then hands that cached presenter to the
 * activity through BookmarksByTitleActivityMembersInjector, so every inject on one component sets
 * the same presenter.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarksSelectionListener;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.BookmarksByTitleActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryBookmarksByTitleActivity;

import app.di.factory.AppContextModule;
import app.di.factory.MyLibraryBookmarksByTitlePresenterFactory;
import app.di.factory.MyLibraryBookmarksModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for MyLibraryBookmarksByTitleActivity. Its one binding is the presenter from
 * MyLibraryBookmarksModule, which needs nothing from the activity module or the parent component.
 */
public final class DaggerMyLibraryBookmarksByTitleComponent implements MyLibraryBookmarksByTitleComponent {
  /**
   * Typed BookmarksSelectionListener; set once in initialize() and read by every inject.
   */
  private Provider<BookmarksSelectionListener> provideMyLibraryBookmarksByTitlePresenterProvider;

  private DaggerMyLibraryBookmarksByTitleComponent(MyLibraryBookmarksModule myLibraryBookmarksByTitleModuleParam) {
    initialize(myLibraryBookmarksByTitleModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MyLibraryBookmarksModule myLibraryBookmarksByTitleModuleParam) {
    // DoubleCheck defers creation until the first get(), then returns that same instance to every
    // later call, from any thread.
    this.provideMyLibraryBookmarksByTitlePresenterProvider = DoubleCheck.provider(MyLibraryBookmarksByTitlePresenterFactory.create(myLibraryBookmarksByTitleModuleParam));
  }

  @Override
  public void inject(MyLibraryBookmarksByTitleActivity myLibraryBookmarksByTitleActivity) {
    injectMyLibraryBookmarksByTitleActivity(myLibraryBookmarksByTitleActivity);
  }

  /**
   * The presenter is resolved at this point, so the first inject is what creates it.
   */
  private MyLibraryBookmarksByTitleActivity injectMyLibraryBookmarksByTitleActivity(MyLibraryBookmarksByTitleActivity instance) {
    BookmarksByTitleActivityMembersInjector.injectInjectedPresenter(instance, provideMyLibraryBookmarksByTitlePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyLibraryBookmarksModule myLibraryBookmarksByTitleModule;

    private Builder() {
    }

    /**
     * Accepted and null-checked, then dropped: no binding of this component uses it.
     */
    @Deprecated
    public Builder applicationComponent(AppComponent applicationComponent) {
      Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Accepted and null-checked, then dropped: no binding of this component uses it.
     */
    @Deprecated
    public Builder activityModule(AppContextModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * A later call replaces the earlier module; a null argument throws NullPointerException at
     * once.
     */
    public Builder myLibraryBookmarksByTitleModule(MyLibraryBookmarksModule myLibraryBookmarksByTitleModule) {
      this.myLibraryBookmarksByTitleModule = Preconditions.checkNotNull(myLibraryBookmarksByTitleModule);
      return this;
    }

    /**
     * Fails with IllegalStateException naming MyLibraryBookmarksModule when that module was never
     * set; each call builds a separate component, and so a separate presenter.
     */
    public MyLibraryBookmarksByTitleComponent build() {
      Preconditions.checkBuilderRequirement(myLibraryBookmarksByTitleModule, MyLibraryBookmarksModule.class);
      return new DaggerMyLibraryBookmarksByTitleComponent(myLibraryBookmarksByTitleModule);
    }
  }
}
