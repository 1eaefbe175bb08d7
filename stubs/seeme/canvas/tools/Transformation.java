// Stand-in for the host editor's API: maps document coordinates to the view and back.
package seeme.canvas.tools;

import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class Transformation {
    private final Point2D.Double origin = new Point2D.Double();
    private double scale = 1d;

    public double toView(double length) {
        return length * scale;
    }

    public Rectangle toView(Rectangle2D rect) {
        return new Rectangle((int) toView(rect.getX() - origin.x), (int) toView(rect.getY() - origin.y),
                (int) toView(rect.getWidth()), (int) toView(rect.getHeight()));
    }

    public Point2D.Double toDocument(double viewX, double viewY) {
        return new Point2D.Double(viewX / scale + origin.x, viewY / scale + origin.y);
    }

    public Point2D.Double getOrigin() {
        return origin;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }
}
