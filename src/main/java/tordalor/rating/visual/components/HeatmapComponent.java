package tordalor.rating.visual.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import seeme.canvas.tools.Transformation;
import seeme.model.structure.Element;

/**
 * Spans the whole element and fills it with a translucent red that grows stronger with the rating.
 */
public class HeatmapComponent extends RatingVisualComponent {
    private static final long serialVersionUID = 3862160425127370104L;

    /**
     * Each rating adds this much alpha, up to maxAlpha, so 8 ratings reach the cap.
     */
    private static final int alphaPerRating = 20;

    private static final int maxAlpha = 160;

    public HeatmapComponent(Element parent) {
        super(parent);
        checkBounds();
    }

    public void paint(Graphics2D g, Transformation trans) {
        Rectangle transformed = trans.toView(this);
        g.setColor(new Color(255, 0, 0, Math.min(maxAlpha, alphaPerRating * getRating())));
        g.fillRect(transformed.x, transformed.y, transformed.width, transformed.height);
    }

    /**
     * Like the dots, the heatmap follows the element's place and size.
     */
    @Override
    public void checkBounds() {
        this.x = parent.getX();
        this.y = parent.getY();
        this.height = parent.getHeight();
        this.width = parent.getWidth();
    }
}
