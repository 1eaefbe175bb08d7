// Stand-in for the host editor's API: the canvas layers, in drawing order.
package seeme.canvas.layer;

import java.util.ArrayList;
import java.util.List;

public class LayerManager {
    private final List<CanvasLayer> layers = new ArrayList<CanvasLayer>();

    public void addLayer(CanvasLayer layer) {
        layers.add(layer);
    }

    public void removeLayer(CanvasLayer layer) {
        layers.remove(layer);
    }

    public List<CanvasLayer> getLayers() {
        return layers;
    }
}
