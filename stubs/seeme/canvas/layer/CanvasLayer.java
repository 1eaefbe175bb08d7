// Stand-in for the host editor's API: a layer of components drawn over the model.
package seeme.canvas.layer;

import java.util.ArrayList;
import java.util.List;

import seeme.canvas.event.IDocMouseEvent;

public class CanvasLayer {
    private final List<LayerComponent> layerComponents = new ArrayList<LayerComponent>();
    private String name;
    private boolean visible = true;
    private boolean printed;
    private boolean viewCoordinateSystem;

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPrinted(boolean printed) {
        this.printed = printed;
    }

    /**
     * Components of such a layer place themselves in view coordinates.
     */
    public void setViewCoordinateSystem(boolean viewCoordinateSystem) {
        this.viewCoordinateSystem = viewCoordinateSystem;
    }

    public List<LayerComponent> getLayerComponents() {
        return layerComponents;
    }

    public void addLayerComponent(LayerComponent component) {
        layerComponents.add(component);
    }

    public void removeLayerComponent(LayerComponent component) {
        layerComponents.remove(component);
    }

    public void mousePressed(IDocMouseEvent e) {
    }

    public void mouseReleased(IDocMouseEvent e) {
    }
}
