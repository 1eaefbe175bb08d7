// Stand-in for the host editor's API: the panel beside the canvas that holds the inspectors.
package seeme.gui;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class InspectorPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public InspectorPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    public void addInspector(Component inspector) {
        add(inspector);
        revalidate();
    }

    public void removeInspector(Component inspector) {
        remove(inspector);
        revalidate();
        repaint();
    }
}
