// Stand-in for the host editor's API: a model, its elements under one root, and its selection.
package seeme.model.structure;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import seeme.controller.MessageController;
import seeme.model.event.ModelChangeListener;
import seeme.model.event.SelectionEvent;

public class Model {
    private final Element canvasConnector = new Element(this);
    private final MessageController messageController = new MessageController();
    private final List<ModelChangeListener> changeListeners = new ArrayList<ModelChangeListener>();
    private List<Element> selection = new ArrayList<Element>();

    public Element getCanvasConnector() {
        return canvasConnector;
    }

    /**
     * All elements but the root.
     */
    public List<Element> getAllElements() {
        return canvasConnector.getAllChilds();
    }

    /**
     * The innermost element at a document point, or null.
     */
    public Element getElementAt(Point2D point) {
        Element found = null;
        for (Element element : getAllElements()) {
            if (element.getBounds().contains(point)) {
                found = element;
            }
        }
        return found;
    }

    public List<Element> getSelectedElements() {
        return selection;
    }

    public void setSelection(List<Element> elements) {
        selection = new ArrayList<Element>(elements);
        for (ModelChangeListener listener : new ArrayList<ModelChangeListener>(changeListeners)) {
            listener.modelChanged(new SelectionEvent(this));
        }
    }

    public void deselectElements() {
        setSelection(new ArrayList<Element>());
    }

    public void addChangeListener(ModelChangeListener listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(ModelChangeListener listener) {
        changeListeners.remove(listener);
    }

    public MessageController getMessageController() {
        return messageController;
    }
}
