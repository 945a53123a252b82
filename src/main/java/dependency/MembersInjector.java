/*
 * Declares an empty generic interface that defines no methods.
 */
package dependency;

public interface MembersInjector<T> {}
