// Stand-in for the host editor's API: the selection of a model changed.
package seeme.model.event;

import seeme.model.structure.Model;

public class SelectionEvent extends ModelEvent {
    private static final long serialVersionUID = 1L;

    public SelectionEvent(Model source) {
        super(source);
    }
}
