/*
 * Declares one parameterless initialize step that implementations use for setup work.
 */
package app.init

interface Initializer {
    fun initialize()
}
