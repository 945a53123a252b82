package dependency.internal;

/** A {@link Factory} implementation that returns a constant reference. */
@SuppressWarnings("rawtypes")
public final class InstanceFactory implements Factory {
  private final Object instance;

  private InstanceFactory(Object instance) {
    this.instance = instance;
  }

  /**
   * Returns a factory that returns the instance provided.
   *
   * @param instance instance cannot be null
   */
  public static <T> Factory<T> create(T instance) {
    Preconditions.checkNotNull(instance, "instance cannot be null");
    return new InstanceFactory(instance);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object get() {
    // Always the reference given to create, never null since create rejects null.
    return instance;
  }
}
