/*
 * Object pools behind a two-method contract: one call takes an instance out, or gives null when
 * none is pooled, and the other puts one back and reports whether it was kept. The array-backed
 * pool keeps instances in slots 0 to count-1 and hands out the last one stored first. Its subclass
 * wraps both calls in a lock held on a private object so threads can share one pool.
 */
package android.support.v4.g;

public final class l {

    public interface a_2<T> {
        T a();

        boolean a(T instance);
    }

    public static class b<T> implements a_2<T> {
        // Pooled instances
        private final Object[] a;
        // Number of instances currently in the pool
        private int b;

        public b(int maxPoolSize) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            this.a = new Object[maxPoolSize];
        }

        @SuppressWarnings("unchecked")
        public T a() {
            if (this.b > 0) {
                int lastPooledIndex = this.b - 1;
                T instance = (T) this.a[lastPooledIndex];
                // Clearing the slot stops the pool from holding a reference to an instance it has
                // already handed out.
                this.a[lastPooledIndex] = null;
                this.b--;
                return instance;
            }
            return null;
        }

        public boolean a(T instance) {
            if (b(instance)) {
                throw new IllegalStateException("Already in the pool!");
            } else if (this.b >= this.a.length) {
                return false;
            } else {
                this.a[this.b] = instance;
                this.b++;
                return true;
            }
        }

        // Checks whether the instance is already pooled
        private boolean b(T instance) {
            // Compares by identity, not equals, and checks only the occupied slots.
            for (int i = 0; i < this.b; i++) {
                if (this.a[i] == instance) {
                    return true;
                }
            }
            return false;
        }
    }

    public static class c<T> extends b<T> {
        private final Object a = new Object();

        public c(int maxPoolSize) {
            super(maxPoolSize);
        }

        public T a() {
            T acquire;
            synchronized (this.a) {
                acquire = super.a();
            }
            return acquire;
        }

        public boolean a(T instance) {
            boolean release;
            synchronized (this.a) {
                release = super.a(instance);
            }
            return release;
        }
    }
}
