// Stand-in for the host editor's API: the extensions of one element, one per class.
package seeme.model.structure.extensible;

import java.util.HashMap;
import java.util.Map;

public class ExtensibleComponent {
    private final Map<Class<?>, ElementExtension> extensions = new HashMap<Class<?>, ElementExtension>();

    /**
     * The extension of that class, made on the first call.
     */
    public ElementExtension getPersistentElementExtension(Class<?> owner) {
        return extensions.computeIfAbsent(owner, key -> new ElementExtension());
    }

    public boolean containsExtension(Class<?> owner) {
        return extensions.containsKey(owner);
    }
}
