/*
 * Empty class whose simple name UIUtilsKt uses as its log tag.
 */
package app.ui.support

class UIUtils constructor()
