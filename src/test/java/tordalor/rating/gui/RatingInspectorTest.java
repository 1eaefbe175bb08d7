/*
 * Checks through the inspector's own widgets that the badges box switches badges and their layer
 * on, and that selecting a rated element shows its rating count.
 */
package tordalor.rating.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;

import org.junit.Test;

import tordalor.rating.PlugInTestBase;
import tordalor.rating.RatingInfo;

public class RatingInspectorTest extends PlugInTestBase {

    @Test
    public void switchesTurnVisualsOnAndTheSelectionShowsItsRatings() {
        // the check boxes follow the tool button: badges, heatmap, dots, accumulation, multi-user
        ((JCheckBox) inspector.getComponent(1)).doClick();
        assertTrue(rating.getVisualsManager().isBadgesActive());
        assertTrue(context.getLayerManager().getLayers().get(1).isVisible());

        RatingInfo.getRatingInfo(element("Umsetzung")).addRating(0.2, 0.2, "M");
        RatingInfo.getRatingInfo(element("Umsetzung")).addRating(0.8, 0.8, "N");
        // No tracker is active, so the press selects Umsetzung under it.
        click(350, 150, false);
        assertEquals(1, model().getSelectedElements().size());
        // The two ratings added above give the count 2.
        assertTrue(inspectorText(), inspectorText().endsWith(" 2"));
    }
}
