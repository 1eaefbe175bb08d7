// Stand-in for the host editor's API: tells the listeners of the opened models what happens.
package seeme.gui.event;

import java.util.ArrayList;
import java.util.List;

import seeme.gui.SeeMeModel;
import seeme.model.structure.Model;

public class EventCenter {
    private final List<OpenedModelListListener> listeners = new ArrayList<OpenedModelListListener>();

    public void addOpenedModelListListener(OpenedModelListListener listener) {
        listeners.add(listener);
    }

    public void removeOpenedModelListListener(OpenedModelListListener listener) {
        listeners.remove(listener);
    }

    public void fireChangeCurrentModel(SeeMeModel sm) {
        for (OpenedModelListListener listener : new ArrayList<OpenedModelListListener>(listeners)) {
            listener.changeCurrentModel(sm);
        }
    }

    public void fireInternalModelChanged(SeeMeModel sm, Model previous) {
        for (OpenedModelListListener listener : new ArrayList<OpenedModelListListener>(listeners)) {
            listener.internalModelChanged(sm, previous);
        }
    }
}
