// Stand-in for the host editor's API: the canvas controller, which holds the current tool.
package seeme.canvas.event;

import seeme.controller.MessageController;
import seeme.system.SeeMeContextFactory;

public class Controller {
    private Tracker currentTracker;
    private boolean currentTrackerLocked;

    /**
     * The current model's message controller.
     */
    public MessageController getMessageController() {
        return SeeMeContextFactory.getContext().getProjectManager().getCurrentModel().getModel().getMessageController();
    }

    public Tracker getCurrentTracker() {
        return currentTracker;
    }

    public void setCurrentTracker(Tracker tracker) {
        currentTracker = tracker;
        currentTrackerLocked = false;
    }

    public boolean isCurrentTrackerLocked() {
        return currentTrackerLocked;
    }

    /**
     * A locked tracker stays after a release; otherwise the canvas drops it.
     */
    public void setCurrentTrackerLocked(boolean locked) {
        currentTrackerLocked = locked;
    }
}
