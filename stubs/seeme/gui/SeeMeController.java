// Stand-in for the host editor's API: performs the editor's actions and tells the listeners.
package seeme.gui;

import java.util.ArrayList;
import java.util.List;

import seeme.gui.event.SeeMeActionListener;

public class SeeMeController {
    private final List<SeeMeActionListener> listeners = new ArrayList<SeeMeActionListener>();

    public void addSeeMeActionListener(SeeMeActionListener listener) {
        listeners.add(listener);
    }

    public void removeSeeMeActionListener(SeeMeActionListener listener) {
        listeners.remove(listener);
    }

    public void performAction(String actionName, Runnable action) {
        List<SeeMeActionListener> receivers = new ArrayList<SeeMeActionListener>(listeners);
        for (SeeMeActionListener listener : receivers) {
            listener.actionWillPerform(actionName);
        }
        action.run();
        for (SeeMeActionListener listener : receivers) {
            listener.actionPerformed(actionName);
        }
    }
}
