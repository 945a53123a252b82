/*
 * Marks a javax.inject.Provider as a factory without adding methods.
 */
package dependency.internal;

import javax.inject.Provider;

public interface Factory<T> extends Provider<T> {}
