/*
 * Attaches an emitted value to a throwable as its final cause, so an error can be traced to the
 * item being emitted. attachOnNextValue swaps a null throwable for a new NullPointerException and
 * asks a_2.b for the current cause. It returns early when that cause is an OnNextValue already
 * holding the same value by reference; otherwise it hands the throwable and a fresh OnNextValue to
 * a_2.a. OnNextValue builds its message from describeValue and stores either the value itself or
 * its string form.
 */
package rx.exceptions;

import j.j.f_2;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 用来处理由发射值引起的OnError
 */
public final class OnErrorThrowable extends RuntimeException {
    /**
     * 把onNext的值作为最终原因附加到异常上，已附加同一值时不再附加
     *
     * @param value
     *            onNext value
     * @param throwable
     *            要附加值的异常，为null时使用NullPointerException
     * @return 附加了值的异常
     */
    public static Throwable attachOnNextValue(Throwable throwable, Object value) {
        if (throwable == null) {
            throwable = new NullPointerException();
        }

        Throwable cause = a_2.b(throwable);
        // The values are compared with ==, so an equal but distinct value still gets a new
        // OnNextValue attached.
        if (cause instanceof OnNextValue && ((OnNextValue) cause).getValue() == value) {
            return throwable;
        }

        a_2.a(throwable, new OnNextValue(value));
        return throwable;
    }

    public static class OnNextValue extends RuntimeException {

        private final Object value;

        public OnNextValue(Object value) {
            super("OnError while emitting onNext value: " + describeValue(value));
            // Serializable values are kept as they are so the exception stays serializable; for
            // example, an Integer 5 is kept, while a plain Object is kept only as its
            // String.valueOf text.
            if (value instanceof Serializable) {
                this.value = value;
            } else {
                // 非Serializable的值只保存其字符串形式
                String v;
                try {
                    v = String.valueOf(value);
                } catch (Throwable e) {
                    // If toString throws, the message of the thrown exception is stored instead,
                    // and that message may be null.
                    v = e.getMessage();
                }
                this.value = v;
            }
        }

        /**
         * 返回文本描述的特定的值。
         */
        static String describeValue(Object value) {
            if (value == null) {
                return "null";
            } else if (WrapperTypes.wrapperTypes.contains(value.getClass())) {
                return value.toString();
            } else if (value instanceof String) {
                return (String) value;
            } else if (value instanceof Enum<?>) {
                return ((Enum<?>) value).name();
            } else {
                // 尝试由外部渲染，否则使用类名
                String defaultToString = f_2.c().b().b(value);
                // A null from the f_2 call chain falls back to the class name plus .class, for
                // example "java.lang.Object.class" for a plain Object.
                if (defaultToString != null) {
                    return defaultToString;
                } else {
                    String objectToString = value.getClass().getName() + ".class";
                    return objectToString;
                }
            }
        }

        public Object getValue() {
            return value;
        }

        /**
         * 基本类型的包装类集合
         */
        static final class WrapperTypes {
            static final Set<Class<?>> wrapperTypes = createWrapperTypes();

            private static Set<Class<?>> createWrapperTypes() {
                Set<Class<?>> ret = new HashSet<Class<?>>();
                ret.add(Boolean.class);
                ret.add(Character.class);
                ret.add(Byte.class);
                ret.add(Short.class);
                ret.add(Integer.class);
                ret.add(Long.class);
                ret.add(Float.class);
                ret.add(Double.class);
                return ret;
            }
        }
    }
}
