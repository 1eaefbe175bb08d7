// Stand-in for the host editor's API: told of changes to a model.
package seeme.model.event;

public interface ModelChangeListener {
    void modelChanged(ModelEvent event);
}
