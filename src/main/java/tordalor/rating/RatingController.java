/*
 * Keeps the rating visuals and the rating inspector in step with the editor. Recorded messages and
 * zoom actions trigger a full refresh, and selection changes refresh only the inspector. It tracks
 * one current SeeMeModel and moves its change-listener registration when the model changes. Its
 * toggle actions flip a flag and then refresh. The start action installs a RatingTracker with a
 * custom cursor.
 */
package tordalor.rating;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

import seeme.canvas.MainView;
import seeme.canvas.event.Controller;
import seeme.controller.SeeMeMessageListener;
import seeme.controller.message.IMessage;
import seeme.gui.SeeMeModel;
import seeme.gui.event.OpenedModelListListener;
import seeme.gui.event.SeeMeActionListener;
import seeme.model.event.ModelChangeListener;
import seeme.model.event.ModelEvent;
import seeme.model.event.SelectionEvent;
import seeme.model.structure.Model;
import seeme.system.SeeMeContextFactory;

import tordalor.rating.gui.RatingInspector;
import tordalor.rating.visual.RatingVisualsManager;

public class RatingController implements SeeMeMessageListener, OpenedModelListListener, SeeMeActionListener, ModelChangeListener {

    RatingVisualsManager visMan;
    RatingInspector inspector;
    /**
     * This stays null until the first changeCurrentModel call.
     */
    SeeMeModel currentModel;

    public RatingController(RatingVisualsManager visMan, RatingInspector inspector) {
        this.visMan = visMan;
        this.inspector = inspector;
    }

    /**
     * The visuals are redrawn first, then the inspector.
     */
    public void refresh() {
        visMan.refreshVisuals();
        inspector.refresh();
    }

    public void performStartRatingTracker() {
        MainView view = SeeMeContextFactory.getContext().getMainView();
        // Clears the selection before the rating tool takes over the canvas.
        view.getModel().deselectElements();

        Controller controller = SeeMeContextFactory.getContext().getController();

        RatingTracker tracker = new RatingTracker(controller);
        controller.setCurrentTracker(tracker);
        // Locks the rating tracker in as the current tracker.
        controller.setCurrentTrackerLocked(true);

        // The hotspot is at (0,0), so the image's top-left corner marks the click point.
        Cursor cursor = Toolkit.getDefaultToolkit().createCustomCursor(
                new ImageIcon(this.getClass().getResource("/tordalor/rating/gifs/RatingTool.gif")).getImage(),
                new Point(0, 0), "RatingCursor");
        SeeMeContextFactory.getContext().getMainView().setCursor(cursor);
    }

    public void performToggleBadges() {
        visMan.setBadgesActive(!visMan.isBadgesActive());
        refresh();
    }

    public void performToggleHeatmap() {
        visMan.setHeatmapActive(!visMan.isHeatmapActive());
        refresh();
    }

    public void performToggleDots() {
        visMan.setDotsActive(!visMan.isDotsActive());
        refresh();
    }

    public void performToggleAkkumulation() {
        visMan.setAkkumulationActive(!visMan.isAkkumulationActive());
        refresh();
    }

    public void performToggleMultiuser() {
        // This is a static flag shared by all RatingInfo instances. When it is true and the
        // user-distinction clock face is off, a click opens a ClockFace; when it is false, the
        // point goes straight to the default user.
        RatingInfo.multiUserMode = !RatingInfo.multiUserMode;
        refresh();
    }

    @Override
    public void beforeMessage(IMessage message) {
    }

    @Override
    public void onMessage(IMessage message) {
        // Messages that are not recorded are ignored.
        if (message.shallBeRecorded()) {
            refresh();
        }
    }

    @Override
    public void changeCurrentModel(SeeMeModel sm) {
        // The check skips deregistration on the first call, when no model is held yet.
        if (currentModel != null) {
            // Container deregistrieren
            currentModel.getModel().removeChangeListener(this);
        }

        currentModel = sm;
        // sm must not be null.
        sm.getModel().addChangeListener(this);
        refresh();
    }

    @Override
    public void internalModelChanged(SeeMeModel sm, Model previous) {
        // Moves both the message listener and the change listener from the replaced Model to the
        // new one.
        previous.getMessageController().removeListener(this);
        sm.getModel().getMessageController().addListener(this);
        previous.removeChangeListener(this);
        sm.getModel().addChangeListener(this);

        refresh();
    }

    @Override
    public void modelClosed(SeeMeModel sm) {
    }

    @Override
    public void modelOpened(SeeMeModel sm) {
    }

    @Override
    public void modelSaved(SeeMeModel sm) {
    }

    @Override
    public void prepareModelSave(SeeMeModel sm) {
    }

    @Override
    public void actionPerformed(String actionName) {
        // Dot positions and hit radius depend on the view transformation, so zooming requires a
        // redraw.
        if ("action.zoom.in".equals(actionName) || "action.zoom.out".equals(actionName) || "action.zoom.changed".equals(actionName)) {
            refresh();
        } // if

        // On every action, the tool button is selected exactly when a RatingTracker is the current
        // tracker. This keeps it correct after another tool is chosen.
        inspector.getToolButton().setSelected(SeeMeContextFactory.getContext().getController().getCurrentTracker() instanceof RatingTracker);
    }

    @Override
    public void actionWillPerform(String actionName) {
    }

    @Override
    public void modelChanged(ModelEvent event) {
        // Selection changes affect only the inspector, so the visuals are not redrawn.
        if (event instanceof SelectionEvent) {
            inspector.refresh();
        }
    }
}
