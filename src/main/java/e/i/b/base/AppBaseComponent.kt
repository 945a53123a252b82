/*
 * Application base with multidex support that exposes a screen marker and a repository provider.
 */
package e.i.b.base

import app.base.common.ScreenMarker
import di.RepositoryProvider

abstract class AppBaseComponent : androidx.multidex.MultiDexApplication() {
  abstract val androidResourcesBaseComponent: ScreenMarker
  abstract val configurationBaseComponent: RepositoryProvider
}
