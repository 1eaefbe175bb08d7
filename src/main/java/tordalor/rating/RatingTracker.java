package tordalor.rating;

import seeme.canvas.event.Controller;
import seeme.canvas.event.IDocMouseEvent;
import seeme.canvas.event.Tracker;
import seeme.model.structure.Element;
import seeme.system.SeeMeContextFactory;

import tordalor.rating.multiuser.ClockFace;

/**
 * The rating tool: a press rates the innermost element under it, or picks a user on an open clock
 * face.
 */
public class RatingTracker extends Tracker {

    public RatingTracker(Controller controller) {
        super(controller);
    }

    @Override
    public void mousePressed(IDocMouseEvent event) {
        if (ClockFace.isShowing()) {
            ClockFace.processClick(event);
            return;
        }

        Element element = SeeMeContextFactory.getContext().getMainView().getModel().getElementAt(event.getPoint());
        if (element != null) {
            // A plain press on a dot removes it; with Shift held it adds a rating at a free spot.
            RatingInfo.getRatingInfo(element).processRating(event, !event.isShiftDown());
        }
    }
}
