// Stand-in for the host editor's API: an element of a model, a named box that may hold others.
package seeme.model.structure;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import seeme.model.structure.extensible.ExtensibleComponent;

public class Element {
    private final String name;
    private final double x, y, width, height;
    private final List<Element> children = new ArrayList<Element>();
    private final ExtensibleComponent extensibleComponent = new ExtensibleComponent();
    private Element parent;
    private Model model;

    public Element(String name, double x, double y, double width, double height) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    Element(Model model) {
        this("", 0, 0, 0, 0);
        this.model = model;
    }

    public Element addChild(Element child) {
        child.parent = this;
        child.model = model;
        children.add(child);
        return child;
    }

    /**
     * All descendants, each after its parent.
     */
    public List<Element> getAllChilds() {
        List<Element> all = new ArrayList<Element>();
        for (Element child : children) {
            all.add(child);
            all.addAll(child.getAllChilds());
        }
        return all;
    }

    public Rectangle2D.Double getBounds() {
        return new Rectangle2D.Double(x, y, width, height);
    }

    public String getName() {
        return name;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public Element getParent() {
        return parent;
    }

    public Model getModel() {
        return model;
    }

    public ExtensibleComponent getExtensibleComponent() {
        return extensibleComponent;
    }
}
