// Stand-in for the host editor's API: the message controller of one model.
package seeme.controller;

import java.util.ArrayList;
import java.util.List;

import seeme.controller.message.IMessage;

public class MessageController {
    private final List<SeeMeMessageListener> listeners = new ArrayList<SeeMeMessageListener>();

    public void addListener(SeeMeMessageListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SeeMeMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Closes an undo step: the listeners get a message that is recorded.
     */
    public void createUndoStep() {
        IMessage undoStep = () -> true;
        List<SeeMeMessageListener> receivers = new ArrayList<SeeMeMessageListener>(listeners);
        for (SeeMeMessageListener listener : receivers) {
            listener.beforeMessage(undoStep);
        }
        for (SeeMeMessageListener listener : receivers) {
            listener.onMessage(undoStep);
        }
    }
}
