/*
 * Checks the layers of the visuals manager, taken by index as 0 heatmaps, 1 badges and 2 dots: one
 * badge and heatmap per rated element, sums up the element tree while accumulating, and dots that
 * are rebuilt on an undo step and hidden while a press is held.
 */
package tordalor.rating.visual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import seeme.canvas.layer.CanvasLayer;
import seeme.canvas.layer.LayerComponent;
import seeme.model.structure.Element;

import tordalor.rating.PlugInTestBase;
import tordalor.rating.RatingController;
import tordalor.rating.RatingInfo;
import tordalor.rating.visual.components.RatingVisualComponent;

public class RatingVisualsManagerTest extends PlugInTestBase {

    private CanvasLayer layer(int index) {
        return context.getLayerManager().getLayers().get(index);
    }

    /**
     * Sorted so the check does not depend on the order of components in the layer.
     */
    private static List<Integer> ratings(CanvasLayer layer) {
        List<Integer> ratings = new ArrayList<Integer>();
        for (LayerComponent component : layer.getLayerComponents()) {
            ratings.add(((RatingVisualComponent) component).getRating());
        }
        Collections.sort(ratings);
        return ratings;
    }

    private static void rate(Element element, int count) {
        for (int i = 0; i < count; i++) {
            // Each rating gets its own x, 0.1, 0.2 and so on, so the dots of one element don't
            // overlap.
            RatingInfo.getRatingInfo(element).addRating(0.1 * (i + 1), 0.5, RatingInfo.DEFAULT_USERNAME);
        }
    }

    @Test
    public void badgesAndHeatmapSumRatingsUpTheTreeWhenAccumulating() {
        rate(element("Prozess"), 2);
        rate(element("Entwurf"), 1);
        rate(element("Umsetzung"), 3);
        RatingController controller = rating.getRatingController();
        controller.performToggleBadges();
        controller.performToggleHeatmap();
        CanvasLayer heatmaps = layer(0);
        CanvasLayer badges = layer(1);

        // Prozess 2 + 1 + 3; Planung has no rating of its own but gets Entwurf's
        controller.performToggleAkkumulation();
        assertTrue(badges.isVisible());
        assertEquals(List.of(1, 1, 3, 6), ratings(badges));
        assertEquals(4, heatmaps.getLayerComponents().size());

        controller.performToggleAkkumulation();
        // Without accumulation only the three elements with their own ratings keep a badge;
        // Planung drops out.
        assertEquals(List.of(1, 2, 3), ratings(badges));
        assertEquals(3, heatmaps.getLayerComponents().size());

        controller.performToggleBadges();
        assertFalse(badges.isVisible());
    }

    @Test
    public void visualsFollowUndoStepsAndHideWhileTheMouseIsHeld() {
        CanvasLayer dots = layer(2);
        rate(element("Abnahme"), 1);
        // The undo step rebuilds the dots layer.
        model().getMessageController().createUndoStep();
        assertEquals(1, dots.getLayerComponents().size());

        // 10,10 lies outside every element, so the press lands on no element.
        mouse(MouseEvent.MOUSE_PRESSED, 10, 10, false);
        assertFalse(dots.isVisible());
        rate(element("Umsetzung"), 1);
        mouse(MouseEvent.MOUSE_RELEASED, 10, 10, false);
        assertTrue(dots.isVisible());
        // Badges were never switched on, so the release leaves their layer hidden.
        assertFalse(layer(1).isVisible());
        // The rating made while the press was held shows after the release.
        assertEquals(2, dots.getLayerComponents().size());
    }
}
