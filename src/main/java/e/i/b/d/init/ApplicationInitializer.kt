/*
 * Turns on Branch logging, then sets up the Branch instance for the application.
 */
package e.i.b.d.init

import android.app.Application
import app.init.Initializer
import io.branch.referral.Branch

class ApplicationInitializer(private val application: Application) : Initializer {
  override fun initialize() {
    Branch.enableLogging()
    Branch.getAutoInstance(application)
  }
}
