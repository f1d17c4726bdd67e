// Stand-in for the consent SDK's lazy provider: makes its object on the first get() and keeps it.
package consent;

import java.util.function.Supplier;

public final class LazyProvider {
    final Supplier<Object> factory;
    Object value;

    public LazyProvider(Supplier<Object> factory) {
        this.factory = factory;
    }

    public synchronized Object get() {
        if (value == null) value = factory.get();
        return value;
    }
}
