/*
 * Caches the first value of a delegate Provider without any locking. get() reads the volatile
 * instance, calls the delegate only while the sentinel remains, stores the result and then drops
 * the delegate. Two threads that both see the sentinel may each call the delegate, and the last
 * write to instance wins.
 */
package dependency.internal;

import javax.inject.Provider;

public final class SingleCheck<T> implements Provider<T> {
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> delegate;
  private volatile Object instance = UNINITIALIZED;

  private SingleCheck(Provider<T> delegate) {
    this.delegate = delegate;
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
    // Existing SingleCheck or DoubleCheck wrappers are returned as they are. A null delegate fails
    // both instanceof tests and is then rejected by checkNotNull.
    if (delegate instanceof SingleCheck || delegate instanceof DoubleCheck) {
      return delegate;
    }
    return new SingleCheck<T>(Preconditions.checkNotNull(delegate));
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    //  非空就直接返回实例
    Object result = instance;
    if (result == UNINITIALIZED) {
      Provider<T> provider = delegate;
//      原来初始化了之后就直接移除了其他实例化实例的中间类，包括依赖模块的提供类
      if (provider == null) {
        return (T) instance;
      }
      instance = (result = provider.get());
      delegate = null;
    }
    return (T) result;
  }
}
