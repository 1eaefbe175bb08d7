// Stand-in for the host editor's API: a mouse event on the canvas.
package seeme.canvas.event;

import java.awt.geom.Point2D;

public interface IDocMouseEvent {
    /**
     * The point in document coordinates.
     */
    Point2D.Double getPoint();

    boolean isShiftDown();
}
