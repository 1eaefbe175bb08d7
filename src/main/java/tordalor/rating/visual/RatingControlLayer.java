/*
 * Canvas layer that hides every rating visual while the mouse is held down and restores them on
 * release.
 */
package tordalor.rating.visual;

import seeme.canvas.event.IDocMouseEvent;
import seeme.canvas.layer.CanvasLayer;

public class RatingControlLayer extends CanvasLayer {

    private RatingVisualsManager visualsManager;

    public RatingControlLayer(RatingVisualsManager visualsManager) {
        this.visualsManager = visualsManager;
    }

    public void mousePressed(IDocMouseEvent e) {
        visualsManager.hideAll();
    }

    /**
     * Visibility is restored before the refresh because refreshVisuals only updates visible
     * layers.
     */
    public void mouseReleased(IDocMouseEvent e) {
        visualsManager.showActive();
        visualsManager.refreshVisuals();
    }
}
