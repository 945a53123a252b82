/*
 * Declares a Dagger module that contributes no bindings to any component including it.
 */
package app.di.factory

import dagger.Module

@Module
class EmptyModule
