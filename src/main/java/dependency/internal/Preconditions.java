/*
 * Null checks that throw when a value is missing. The checkNotNull pair throws
 * NullPointerException and otherwise returns the reference for inline use. checkBuilderRequirement
 * throws IllegalStateException naming the class.
 */
package dependency.internal;

public final class Preconditions {
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  public static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  /** Precondition-style validation that a reference was not null. */
  public static <T> void checkBuilderRequirement(T reference, Class<T> clazz) {
    if (reference == null) {
      // Example: a null reference with String.class gives the message "java.lang.String must be
      // set".
      throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
    }
  }
}
