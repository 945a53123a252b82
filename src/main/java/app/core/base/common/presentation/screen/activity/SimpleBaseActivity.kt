package app.core.base.common.presentation.screen.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the plain screens that need no injection or presenter, such as the full-size issue
 * cover: they use the AppCompatActivity calls as they are.
 */
abstract class SimpleBaseActivity : AppCompatActivity()
