package tordalor.rating.visual.components;

import seeme.canvas.layer.LayerComponent;
import seeme.model.structure.Element;

/**
 * Base of the rating visuals: a layer component that follows one element and shows its rating.
 */
public abstract class RatingVisualComponent extends LayerComponent {
    private static final long serialVersionUID = -4619350287016270571L;

    /**
     * Das Element, dessen Bewertung gezeigt wird
     */
    protected Element parent;

    private int rating;

    public RatingVisualComponent(Element parent) {
        this.parent = parent;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    /**
     * Aligns the component with its element again.
     */
    public abstract void checkBounds();
}
