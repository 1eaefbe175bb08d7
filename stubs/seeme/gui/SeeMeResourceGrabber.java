// Stand-in for the host editor's API: reads a plug-in's texts from its resource bundle.
package seeme.gui;

import java.util.ResourceBundle;

import seeme.plugin.PlugInDetail;

public class SeeMeResourceGrabber {

    /**
     * The text under key in the bundle that the class's @PlugInDetail names.
     */
    public static String getText(Class<?> plugInClass, String key) {
        String bundle = plugInClass.getAnnotation(PlugInDetail.class).resourceBundle();
        return ResourceBundle.getBundle(bundle, java.util.Locale.getDefault(), plugInClass.getClassLoader()).getString(key);
    }
}
