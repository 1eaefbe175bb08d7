// Stand-in for the host editor's API: an opened model document around its inner model.
package seeme.gui;

import seeme.model.structure.Model;
import seeme.system.SeeMeContextFactory;

public class SeeMeModel {
    private Model model;

    public SeeMeModel(Model model) {
        this.model = model;
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        Model previous = this.model;
        this.model = model;
        SeeMeContextFactory.getContext().getEventCenter().fireInternalModelChanged(this, previous);
    }
}
