/*
 * Builds a dependency component on request and exposes it afterwards.
 */
package com.calnovo.sdk.presentation.dagger;

public interface GraphInjector<C> {

    void initializeInjector();

    C getComponent();
}
