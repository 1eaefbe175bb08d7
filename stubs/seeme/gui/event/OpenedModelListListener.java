// Stand-in for the host editor's API: told of the models that are opened, switched and saved.
package seeme.gui.event;

import seeme.gui.SeeMeModel;
import seeme.model.structure.Model;

public interface OpenedModelListListener {
    void changeCurrentModel(SeeMeModel sm);

    void internalModelChanged(SeeMeModel sm, Model previous);

    void modelClosed(SeeMeModel sm);

    void modelOpened(SeeMeModel sm);

    void modelSaved(SeeMeModel sm);

    void prepareModelSave(SeeMeModel sm);
}
