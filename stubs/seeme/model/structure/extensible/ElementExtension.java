// Stand-in for the host editor's API: named values that an element keeps for a plug-in.
package seeme.model.structure.extensible;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ElementExtension {
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public void putInt(String key, int value) {
        values.put(key, String.valueOf(value));
    }

    public void putDouble(String key, double value) {
        values.put(key, String.valueOf(value));
    }

    public void putValue(String key, String value) {
        values.put(key, value);
    }

    /**
     * An absent key reads 0.
     */
    public int getInt(String key) {
        return values.containsKey(key) ? Integer.parseInt(values.get(key)) : 0;
    }

    public double getDouble(String key) {
        return values.containsKey(key) ? Double.parseDouble(values.get(key)) : 0d;
    }

    public String getValue(String key) {
        return values.get(key);
    }

    public Set<String> getKeys() {
        return values.keySet();
    }

    public void clear() {
        values.clear();
    }
}
