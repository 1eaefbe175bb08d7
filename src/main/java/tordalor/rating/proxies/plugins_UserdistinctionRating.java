package tordalor.rating.proxies;

import java.awt.geom.Point2D;

import seeme.canvas.event.IDocMouseEvent;
import seeme.model.structure.Element;

/**
 * Proxy of the plug-in plugins.UserdistinctionRating, which the host hands on by this name.
 */
public interface plugins_UserdistinctionRating {

    /**
     * Shows that plug-in's clock face for a new rating at point, relative to the element.
     */
    void showClockFace(IDocMouseEvent event, Point2D.Double point, Element element);
}
