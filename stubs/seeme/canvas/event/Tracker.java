// Stand-in for the host editor's API: a tool that takes the mouse on the canvas.
package seeme.canvas.event;

public class Tracker {
    protected Controller controller;

    public Tracker(Controller controller) {
        this.controller = controller;
    }

    public void mousePressed(IDocMouseEvent event) {
    }

    public void mouseReleased(IDocMouseEvent event) {
    }
}
