package app.component

import app.injection.component.AppComponent
import e.i.b.base.AppBaseComponent

/**
 * Base class for owners of an ApplicationComponent
 */
abstract class AppComponentHost : AppBaseComponent() {
    /**
     * Subclasses must expose the component; this base class never creates one itself.
     */
    abstract val applicationComponent: AppComponent
}
