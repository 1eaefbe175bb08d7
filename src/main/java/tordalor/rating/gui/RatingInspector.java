/*
 * Builds the plug-in's inspector panel as one column: a toggle button for the rating tool, five
 * check boxes that each forward to a toggle on the plug-in's rating controller, and a label with
 * the rating count of the current selection. initInspector must run before refresh or
 * getToolButton, because it creates every field they use. refresh copies the state of the visuals
 * manager and RatingInfo.multiUserMode back into the boxes, so the boxes show that state rather
 * than keep their own.
 */
package tordalor.rating.gui;

import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import plugins.Rating;

import seeme.gui.SeeMeResourceGrabber;
import seeme.model.structure.Element;
import seeme.plugin.PlugInDetail;
import seeme.system.SeeMeContextFactory;

import tordalor.rating.RatingInfo;
import tordalor.rating.visual.RatingVisualsManager;

/**
 * Der Inspector des Plugins: das Bewertungswerkzeug, die Schalter der Anzeigen und des
 * Mehrbenutzermodus und die Anzahl der Bewertungen der Auswahl.
 */
public class RatingInspector extends JPanel {
    private static final long serialVersionUID = 6029375176325413532L;

    private JToggleButton toolButton;

    private JCheckBox badgesBox;

    private JCheckBox heatmapBox;

    private JCheckBox dotsBox;

    private JCheckBox akkumulationBox;

    private JCheckBox multiuserBox;

    /**
     * Zeigt die Anzahl der Bewertungen der ausgewaehlten Elemente
     */
    private JLabel ratingCountLabel;

    public void initInspector() {
        // Zero rows means one row per added component in a single column, so the add order fixes
        // the indices: the tests take component 0 as the tool button, 1 as the badges box and the
        // last one as the count label.
        setLayout(new GridLayout(0, 1));

        // The icon path is built from the imageBase of the PlugInDetail annotation on Rating, so
        // this needs Rating to carry that annotation.
        String imageBase = Rating.class.getAnnotation(PlugInDetail.class).imageBase();
        toolButton = new JToggleButton(getText("rating.tool"), new ImageIcon(getClass().getResource(imageBase + "/RatingTool.gif")));
        // The listener runs after the button has flipped its own state, so isSelected gives the
        // new state.
        toolButton.addActionListener(e -> {
            if (toolButton.isSelected()) {
                Rating.getRatingInstance().getRatingController().performStartRatingTracker();
            } else {
                // Pressed again, the button leaves the rating tool.
                SeeMeContextFactory.getContext().getController().setCurrentTracker(null);
                SeeMeContextFactory.getContext().getMainView().setCursor(Cursor.getDefaultCursor());
            }
        });
        add(toolButton);

        // Each box only forwards to the controller; its checked state is set again from the
        // visuals manager in refresh.
        badgesBox = addCheckBox("rating.badges", e -> Rating.getRatingInstance().getRatingController().performToggleBadges());
        heatmapBox = addCheckBox("rating.heatmap", e -> Rating.getRatingInstance().getRatingController().performToggleHeatmap());
        dotsBox = addCheckBox("rating.dots", e -> Rating.getRatingInstance().getRatingController().performToggleDots());
        akkumulationBox = addCheckBox("rating.akkumulation", e -> Rating.getRatingInstance().getRatingController().performToggleAkkumulation());
        multiuserBox = addCheckBox("rating.multiuser", e -> Rating.getRatingInstance().getRatingController().performToggleMultiuser());

        ratingCountLabel = new JLabel();
        add(ratingCountLabel);
        // Sets the first state of all boxes and the count; it must come last because refresh
        // writes to every box and the label.
        refresh();
    }

    private JCheckBox addCheckBox(String key, ActionListener action) {
        JCheckBox box = new JCheckBox(getText(key));
        box.addActionListener(action);
        add(box);
        return box;
    }

    private static String getText(String key) {
        return SeeMeResourceGrabber.getText(Rating.class, key);
    }

    /**
     * Stellt die Schalter nach dem Zustand der Anzeigen und zeigt die Bewertungen der Auswahl.
     */
    public void refresh() {
        RatingVisualsManager visualsManager = Rating.getRatingInstance().getVisualsManager();
        badgesBox.setSelected(visualsManager.isBadgesActive());
        heatmapBox.setSelected(visualsManager.isHeatmapActive());
        dotsBox.setSelected(visualsManager.isDotsActive());
        akkumulationBox.setSelected(visualsManager.isAkkumulationActive());
        multiuserBox.setSelected(RatingInfo.multiUserMode);

        // The counts of all selected elements are summed, e.g. two selected elements with 2 and 1
        // ratings give 3; an empty selection gives 0.
        int ratingCount = 0;
        for (Element element : SeeMeContextFactory.getContext().getMainView().getModel().getSelectedElements()) {
            ratingCount += RatingInfo.getRatingInfo(element).getRatingCount();
        }
        // The number follows the resource text after one space; the tests match on that trailing "
        // n".
        ratingCountLabel.setText(getText("rating.count") + " " + ratingCount);
    }

    public JToggleButton getToolButton() {
        return toolButton;
    }
}
