// Stand-in for the host editor's API: something a layer shows, in document coordinates.
package seeme.canvas.layer;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import seeme.canvas.tools.Transformation;

public abstract class LayerComponent extends Rectangle2D.Double {
    private static final long serialVersionUID = 1L;

    public abstract void paint(Graphics2D g, Transformation trans);
}
