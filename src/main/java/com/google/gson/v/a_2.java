package com.google.gson.v;

import com.google.gson.u.b_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
  final Class<? super T> a;
  final int c;

  /**
   * The represented type in canonical form, for example {@code java.util.List<java.lang.String>}.
   */
  final Type b;

  /**
   * Derives the represented type from the type argument of a subclass.
   *
   * <p>Clients create an empty anonymous subclass, which embeds the type argument in the
   * class hierarchy so that it can be read back at runtime despite erasure.
   */
  protected a_2() {
    // Reads the direct superclass of the runtime class, so the type argument must be written on
    // the class that extends this one directly.
    this.b = d(getClass());
    this.a = (Class<? super T>) b_2.k(b);
    // Computed once; it has to agree with equals, which compares the stored types.
    this.c = b.hashCode();
  }

  /** Returns an instance for the given class. */
  public static <T> a_2<T> a(Class<T> type) {
    return new a_2<>(type);
  }

  /** Returns an instance for the given type. */
  public static a_2<?> b(Type type) {
    return new a_2<>(type);
  }

  /**
   * Returns the type from super class's type parameter in {@link b_2#b(Type)
   * canonical form}.
   */
  static Type d(Class<?> subclass) {
    Type superclass = subclass.getGenericSuperclass();
    if (superclass instanceof Class) {
      // A subclass written without a type argument has a plain Class as its superclass and is
      // rejected here.
      throw new RuntimeException("Missing type parameter.");
    }
    ParameterizedType parameterized = (ParameterizedType) superclass;
    // Only the first type argument is used.
    return b_2.b(parameterized.getActualTypeArguments()[0]);
  }

  /** Returns the raw (non-generic) type for this type. */
  public final Class<? super T> c() {
    return a;
  }

  /** Gets underlying {@code Type} instance. */
  public final Type e() {
    return b;
  }

  @Override public final boolean equals(Object o) {
    return o instanceof a_2<?>
        && b_2.f(b, ((a_2<?>) o).b);
  }

  @Override public final int hashCode() {
    return this.c;
  }

  @Override public final String toString() {
    return b_2.t(b);
  }

  /** Constructs an instance for the given type. */
  @SuppressWarnings("unchecked")
  a_2(Type type) {
    com.google.gson.u.a_2.b(type);
    this.b = b_2.b(type);
    this.a = (Class<? super T>) b_2.k(this.b);
    this.c = this.b.hashCode();
  }
}
