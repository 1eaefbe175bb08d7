// Stand-in for the host editor's API: a change to a model.
package seeme.model.event;

import java.util.EventObject;

import seeme.model.structure.Model;

public class ModelEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    public ModelEvent(Model source) {
        super(source);
    }
}
