// Stand-in for the host editor's API: describes a plug-in to the host.
package seeme.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PlugInDetail {
    String provider();

    String plugInId();

    String icon();

    String resourceBundle();

    String imageBase();

    String description();
}
