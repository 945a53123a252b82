/*
 * Wraps a Provider so that the first value its delegate produces is cached and returned to later
 * callers. provider() wraps a delegate unless it is already a DoubleCheck. get() reads the
 * volatile instance field. Only while that field still holds the private sentinel does it lock,
 * call the delegate, record the result through checkRecursiveResult and drop the delegate.
 */
package dependency.internal;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class DoubleCheck implements Provider {
  /**
   * Private sentinel for a value that has not been computed yet. No delegate can return this
   * object, so a null result from the delegate is cached like any other value.
   */
  private static final Object UNINITIALIZED = new Object();

  //  缓存依赖模块生成的提供类
  private volatile Provider delegate;
  //  通过提供类初始实例化依赖模块之后缓存的实例
  private volatile Object instance = UNINITIALIZED;

  private DoubleCheck(Provider delegate) {
    this.delegate = delegate;
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
    Preconditions.checkNotNull(delegate);
    /*
    如果已经有实例化的提供类了就直接返回
    提供类是个Provider的装饰模式类，利用Provider接口的实现方式封装延迟内部实例的初始化
    同时双重检测限制初始化的静态实例，多线程也可以安全使用，
    此处有单例模式的影子，因为Provider类持有的实例就是单例的
     */
    if (delegate instanceof DoubleCheck) {
      return delegate;
    }
    return new DoubleCheck(delegate);
  }

  public static Object checkRecursiveResult(Object oldResult, Object newResult) {
    //  oldResult初始化应该是等于UNINITIALIZED的，如果相等就判断不是循环调用的情况
    //  如果是同个实例就是循环创建实例，虽不符合单例思想，但最后还是拿到最新创建的实例
    //  如果不同的实例就是新创建了不同的内部提供类，就会导致获得多个实例，违背单例模式
    boolean isCircularInvoke = oldResult != UNINITIALIZED;
    // Example: the delegate calls back into get() on the same thread, which the reentrant lock
    // allows. The inner call stores A, then the outer delegate call returns B, so A != B and this
    // throws.
    if (isCircularInvoke && oldResult != newResult) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + oldResult
              + " & "
              + newResult
              + ". This "
              + "is likely due to a circular dependency.");
    }
    return newResult;
  }

  @Override
  public Object get() {
    // The volatile field is read once on the fast path, so once it is filled, callers return
    // without taking the lock.
    Object result = instance;
    //  如果instance之前没创建过实例，那么就通过提供类获取实例，之后直接返回前面生成的实例
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock, because another thread may have filled instance while this one
        // waited; calling the delegate again would produce a second object.
        result = instance;
        if (result == UNINITIALIZED) {
          // If the delegate throws, instance keeps the sentinel and delegate stays set, so the
          // next get() tries again.
          result = delegate.get();
          instance = checkRecursiveResult(instance, result);
          //  获取一次实例后就可以移除内部繁琐的提供类，负责实例化这项工作就交给了这里了
          delegate = null;
        }
      }
    }
    return result;
  }
}
