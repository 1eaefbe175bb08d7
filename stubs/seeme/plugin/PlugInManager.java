// Stand-in for the host editor's API: loads plug-ins and hands them on to each other.
package seeme.plugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Resource;

public class PlugInManager {
    private final Map<Class<?>, SimplePlugInImpl> plugIns = new LinkedHashMap<Class<?>, SimplePlugInImpl>();

    /**
     * Creates the plug-in, sets each @Resource field to the resource of that field's type and
     * calls init().
     */
    public SimplePlugInImpl loadPlugIn(Class<? extends SimplePlugInImpl> type, Object... resources) throws Exception {
        SimplePlugInImpl plugIn = type.getDeclaredConstructor().newInstance();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Resource.class)) {
                for (Object resource : resources) {
                    if (field.getType().isInstance(resource)) {
                        field.setAccessible(true);
                        field.set(plugIn, resource);
                    }
                }
            }
        }
        plugIns.put(type, plugIn);
        plugIn.init();
        return plugIn;
    }

    public SimplePlugInImpl getPlugIn(Class<?> type) {
        return plugIns.get(type);
    }

    /**
     * An interface named plugins_X forwards each call, by method name, to the loaded plug-in
     * whose plugInId is plugins.X.
     */
    public Object getPlugInProxy(Class<?> type) throws PlugInException {
        String plugInId = type.getSimpleName().replace('_', '.');
        for (SimplePlugInImpl plugIn : plugIns.values()) {
            if (plugInId.equals(plugIn.getClass().getAnnotation(PlugInDetail.class).plugInId())) {
                return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                    for (Method target : plugIn.getClass().getMethods()) {
                        if (target.getName().equals(method.getName()) && target.getParameterCount() == method.getParameterCount()) {
                            return target.invoke(plugIn, args);
                        }
                    }
                    throw new PlugInException(plugInId + " has no method " + method.getName());
                });
            }
        }
        throw new PlugInException("plug-in not loaded: " + plugInId);
    }
}
