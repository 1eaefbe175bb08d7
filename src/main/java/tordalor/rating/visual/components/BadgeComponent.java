/*
 * Draws a rating count as an orange circle with a red outline, centered on the top-right corner of
 * its element.
 */
package tordalor.rating.visual.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import seeme.canvas.tools.Transformation;
import seeme.model.structure.Element;

public class BadgeComponent extends RatingVisualComponent {
    private static final long serialVersionUID = 8579068500047747508L;

    private static final int badgeSize = 20;

    public BadgeComponent(Element parent) {
        super(parent);

        // The badge is 20 model units square and offset by half its size so its center sits on the
        // corner. For an element at x=100 with width 50, x is 140 and the circle spans 140 to 160.
        this.height = badgeSize;
        this.width = badgeSize;
        this.x = parent.getX() + parent.getWidth() - (width / 2d);
        this.y = parent.getY() - (height / 2d);
    }

    public void paint(Graphics2D g, Transformation trans) {
        Rectangle transformed = trans.toView(this);
        int xint = transformed.x;
        int yint = transformed.y;
        int wint = transformed.width;
        int hint = transformed.height;
        
        g.setColor(Color.ORANGE);
        g.fillOval(xint, yint, wint, hint);

        g.setColor(Color.RED);
        g.drawOval(xint, yint, wint, hint);

        g.setColor(Color.BLACK);
        String ratingString = String.valueOf(getRating());
        // The font size is 10 model units converted to view units, so the text scales with the
        // zoom.
        g.setFont(new Font("SansSerif", Font.PLAIN, (int) trans.toView(10d)));
        Rectangle2D stringBounds  = g.getFontMetrics().getStringBounds(ratingString, g);
        
        int drawX = xint + wint / 2 - (int) (stringBounds.getWidth() / 2d);
        // Adding half the string height to the center lowers the baseline, which places the text
        // roughly in the vertical center.
        int drawY = yint + hint / 2 + (int) (stringBounds.getHeight() / 2d);
        g.drawString(ratingString, drawX, drawY);
    }


    @Override
    public void checkBounds() {
        this.x = parent.getX() + parent.getWidth() - (width / 2d);
        this.y = parent.getY() - (height / 2d);
    }
}
