package app.di;

/**
 * A {@link ScopedProvider} that memoizes the value returned by its delegate, using double-checked
 * locking.
 */
@SuppressWarnings("unchecked")
public final class SingletonProvider implements ScopedProvider {
  /**
   * Sentinel for "not yet computed", distinct from every delegate result, so a null result is
   * cached like any other value.
   */
  public static final Object UNINITIALIZED = new Object();

  /**
   * Volatile so that an unlocked read in get() sees the write-once value only after it is fully
   * published.
   */
  public volatile Factory delegate;
  public volatile Object cachedValue;

  /** Returns a scoped provider that delegates to and memoizes the given delegate. */
  public static ScopedProvider of(Factory delegate) {
    if ((Object) delegate instanceof SingletonProvider) {
      return (ScopedProvider) delegate;
    }
    SingletonProvider provider = new SingletonProvider();
    provider.cachedValue = UNINITIALIZED;
    provider.delegate = delegate;
    return provider;
  }


  @Override
  public Object get() {
    Object result = cachedValue;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // re-read cachedValue under the lock in case it was initialized meanwhile
        result = cachedValue;
        if (result == UNINITIALIZED) {
          // The delegate may call back into get() on this thread, since the lock is reentrant, and
          // cache a value first.
          result = delegate.get();

          Object currentInstance = cachedValue;
          // A nested call that cached a different object means the delegate is circular; the same
          // object is accepted.
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". This is likely due to a circular "
                    + "dependency.");
          }

          cachedValue = result;
          // Releases the delegate, which is never read again once a value is cached.
          delegate = null;
        }
      }
    }
    return result;
  }
}
