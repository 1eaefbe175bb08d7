/*
 * Draws one circle per rating over its element. Each circle sits at the rating's stored location,
 * read as fractions of the element's width and height. In multi-user mode, each circle and a
 * shadowed user label take that user's color from ClockFaceManager. Otherwise the circles are red.
 */
package tordalor.rating.visual.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

import seeme.canvas.tools.Transformation;
import seeme.model.structure.Element;

import tordalor.rating.RatingInfo;
import tordalor.rating.multiuser.ClockFaceManager;

public class DotsComponent extends RatingVisualComponent {

    private static final long serialVersionUID = 1092666802761679323L;

    public static final int pointSize = 10;

    public static final String POSITION_X = "posX";

    public static final String POSITION_Y = "posY";

    /**
     * Covers exactly the element's bounds, which checkBounds keeps in step.
     */
    public DotsComponent(Element parent) {
        super(parent);
        
        this.height = parent.getHeight();
        this.width = parent.getWidth();
        this.x = parent.getX();
        this.y = parent.getY();
    }

    public void paint(Graphics2D g, Transformation trans) {
        // Reads the element's ratings afresh on every paint. getInstance also rebinds
        // ClockFaceManager to this model and reloads its quotas.
        RatingInfo ratingInfo = new RatingInfo(parent);
        ClockFaceManager cfm = ClockFaceManager.getInstance(parent.getModel());

        for (int i = 0; i < ratingInfo.getRatingCount(); i++) {
            double xpos = ratingInfo.getRatingLocation(i).x;
            double ypos = ratingInfo.getRatingLocation(i).y;
            // Relative coordinates become model coordinates. An element at x=100 with width 200
            // and a stored x of 0.25 gives 150.
            xpos = x + width * xpos;
            ypos = y + height * ypos;

            if (RatingInfo.multiUserMode)
                g.setColor(cfm.getColor(ratingInfo.getUser(i)));
            else
                g.setColor(Color.red);

            g.setStroke(new BasicStroke((float) trans.toView(3d)));

            // The 10-unit circle is centered on that point, and the view origin is subtracted
            // before the coordinate goes through toView.
            int drawx = (int) trans.toView((xpos - pointSize / 2d) - trans.getOrigin().x );
            int drawy = (int) trans.toView((ypos - pointSize / 2d) - trans.getOrigin().y);
            int drawSize = (int) trans.toView(pointSize);

            g.drawOval(drawx, drawy, drawSize, drawSize);

            if (RatingInfo.multiUserMode) {
                g.setFont(new Font("SansSerif", Font.BOLD, (int)trans.toView(12d)));
                // The label's offsets are fixed pixels and do not scale with the zoom.
                drawx = drawx + drawSize + 2;
                drawy = drawy + drawSize + 14;

                g.setColor(Color.black);

                String str = ratingInfo.getUser(i);
                // Drawing the name in black one pixel down and to the right first gives the
                // colored text a shadow.
                g.drawString(str, drawx + 1, drawy + 1);
                g.setColor(cfm.getColor(str));
                g.drawString(str, drawx, drawy);
            }
        }
    }

    @Override
    public void checkBounds() {
        this.x = parent.getX();
        this.y = parent.getY();
        this.height = parent.getHeight();
        this.width = parent.getWidth();
    }

}
