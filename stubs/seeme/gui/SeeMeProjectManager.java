// Stand-in for the host editor's API: knows which opened model is the current one.
package seeme.gui;

import seeme.system.SeeMeContextFactory;

public class SeeMeProjectManager {
    private SeeMeModel currentModel;

    public SeeMeModel getCurrentModel() {
        return currentModel;
    }

    public void setCurrentModel(SeeMeModel model) {
        currentModel = model;
        SeeMeContextFactory.getContext().getEventCenter().fireChangeCurrentModel(model);
        SeeMeContextFactory.getContext().getMainView().repaint();
    }
}
