/*
 * Checks that starting the plug-in through the launcher wires it into the editor's layers and
 * inspector panel and into four host channels, and that shutdown undoes it. The start test pulls
 * each channel once (undo step, selection change, action, model switch) and checks its effect; the
 * shutdown test pulls the same channels and expects none.
 */
package plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

import seeme.canvas.layer.CanvasLayer;
import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;
import seeme.model.structure.Model;

import tordalor.rating.PlugInTestBase;
import tordalor.rating.RatingInfo;
import tordalor.rating.RatingTracker;

public class RatingTest extends PlugInTestBase {

    /**
     * The dots are taken as the third layer, after heatmaps and badges, as in the visuals tests.
     */
    private CanvasLayer dotsLayer() {
        return context.getLayerManager().getLayers().get(2);
    }

    /**
     * Rates an element and closes the undo step, as the rating tool does.
     */
    private void rate(Element element) {
        // The rating sits at the middle of the element, in coordinates relative to its size.
        RatingInfo.getRatingInfo(element).addRating(0.5, 0.5, RatingInfo.DEFAULT_USERNAME);
        element.getModel().getMessageController().createUndoStep();
    }

    @Test
    public void startLoadsAndWiresThePlugIn() {
        assertSame(rating, Rating.getRatingInstance());
        // Five plug-in layers, one of them the clock face layer.
        assertEquals(5, context.getLayerManager().getLayers().size());
        assertTrue(context.getLayerManager().getLayers().contains(rating.getVisualsManager().getClockFaceLayer()));
        assertEquals(1, context.getInspectorPanel().getComponentCount());

        // message controller: an undo step refreshes the dots
        rate(element("Umsetzung"));
        assertEquals(1, dotsLayer().getLayerComponents().size());

        // model: a selection change refreshes the inspector
        Element process = element("Prozess");
        rate(process);
        model().setSelection(Collections.singletonList(process));
        // Prozess holds one rating and is the only selected element, so the count reads 1.
        assertTrue(inspectorText().endsWith(" 1"));

        // action controller: after an action the tool button mirrors the current tracker
        context.getController().setCurrentTracker(new RatingTracker(context.getController()));
        // The action itself does nothing; only the notification after it matters here.
        context.getSeeMeController().performAction("action.zoom.in", () -> { });
        assertTrue(inspector.getToolButton().isSelected());

        // event center: a switch of the current model refreshes the visuals for that model
        context.getProjectManager().setCurrentModel(new SeeMeModel(new Model()));
        // The new model has no elements, so the rebuilt dots layer is empty.
        assertEquals(0, dotsLayer().getLayerComponents().size());
    }

    @Test
    public void shutdownRemovesLayersInspectorAndListeners() throws Exception {
        // The layer is kept before shutdown because shutdown empties the layer list.
        CanvasLayer dotsLayer = dotsLayer();
        rating.shutdown();

        assertTrue(context.getLayerManager().getLayers().isEmpty());
        assertEquals(0, context.getInspectorPanel().getComponentCount());

        rate(element("Umsetzung"));
        assertTrue(dotsLayer.getLayerComponents().isEmpty());
        model().setSelection(Collections.singletonList(element("Umsetzung")));
        // The label keeps the 0 set at start, though Umsetzung now holds a rating, because the
        // inspector is no longer refreshed.
        assertTrue(inspectorText().endsWith(" 0"));
        context.getController().setCurrentTracker(new RatingTracker(context.getController()));
        context.getSeeMeController().performAction("action.zoom.in", () -> { });
        // The tool button is no longer synced with the tracker after the action.
        assertFalse(inspector.getToolButton().isSelected());
        context.getProjectManager().setCurrentModel(new SeeMeModel(model()));
        assertTrue(dotsLayer.getLayerComponents().isEmpty());
    }
}
