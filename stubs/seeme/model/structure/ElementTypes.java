// Stand-in for the host editor's API: the kinds of element. Here a model's root is its canvas
// connector and every element drawn into it is a basic element.
package seeme.model.structure;

public class ElementTypes {

    public static boolean isCanvasConnector(Element element) {
        return element.getParent() == null;
    }

    public static boolean isBasicElement(Element element) {
        return element.getParent() != null;
    }
}
