// Stand-in for the host editor's API: the canvas that shows the current model and its layers.
package seeme.canvas;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JComponent;

import seeme.canvas.event.Controller;
import seeme.canvas.event.IDocMouseEvent;
import seeme.canvas.event.Tracker;
import seeme.canvas.layer.CanvasLayer;
import seeme.canvas.layer.LayerComponent;
import seeme.canvas.tools.Transformation;
import seeme.model.structure.Element;
import seeme.model.structure.Model;
import seeme.system.SeeMeContextFactory;

public class MainView extends JComponent {
    private static final long serialVersionUID = 1L;

    private final Transformation transformation = new Transformation();

    public MainView() {
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                dispatch(e, true);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                dispatch(e, false);
            }
        });
    }

    /**
     * A press or release goes to every layer, then to the current tracker. Without a tracker a
     * press selects the element under it; an unlocked tracker is dropped after its release.
     */
    private void dispatch(MouseEvent e, boolean pressed) {
        IDocMouseEvent event = toDocEvent(e);
        for (CanvasLayer layer : new ArrayList<CanvasLayer>(SeeMeContextFactory.getContext().getLayerManager().getLayers())) {
            if (pressed) {
                layer.mousePressed(event);
            } else {
                layer.mouseReleased(event);
            }
        }
        Controller controller = SeeMeContextFactory.getContext().getController();
        Tracker tracker = controller.getCurrentTracker();
        if (tracker == null && pressed) {
            Element element = getModel().getElementAt(event.getPoint());
            getModel().setSelection(element == null ? Collections.<Element>emptyList() : Collections.singletonList(element));
        } else if (pressed) {
            tracker.mousePressed(event);
        } else if (tracker != null) {
            tracker.mouseReleased(event);
            if (!controller.isCurrentTrackerLocked()) {
                controller.setCurrentTracker(null);
            }
        }
        repaint();
    }

    private IDocMouseEvent toDocEvent(MouseEvent e) {
        Point2D.Double point = transformation.toDocument(e.getX(), e.getY());
        boolean shiftDown = e.isShiftDown();
        return new IDocMouseEvent() {
            @Override
            public Point2D.Double getPoint() {
                return point;
            }

            @Override
            public boolean isShiftDown() {
                return shiftDown;
            }
        };
    }

    public Model getModel() {
        return SeeMeContextFactory.getContext().getProjectManager().getCurrentModel().getModel();
    }

    public Transformation getTransformation() {
        return transformation;
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics;
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, getWidth(), getHeight());
        for (Element element : getModel().getAllElements()) {
            Rectangle bounds = transformation.toView(element.getBounds());
            g.setColor(getModel().getSelectedElements().contains(element) ? Color.BLUE : Color.DARK_GRAY);
            g.drawRect(bounds.x, bounds.y, bounds.width, bounds.height);
            g.drawString(element.getName(), bounds.x + 4, bounds.y + 14);
        }
        for (CanvasLayer layer : SeeMeContextFactory.getContext().getLayerManager().getLayers()) {
            if (layer.isVisible()) {
                for (LayerComponent component : layer.getLayerComponents()) {
                    component.paint((Graphics2D) g.create(), transformation);
                }
            }
        }
    }
}
