/*
 * Declares the single method that injects a CategoriesFragment.
 */
package app.injection.component;

import app.categories.view.CategoriesFragment;

public interface StoreInjector {

  void inject(CategoriesFragment categoriesFragment);
}
