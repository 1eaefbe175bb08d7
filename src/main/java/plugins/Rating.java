/*
 * Runs the rating plug-in. It creates a visuals manager and an inspector and adds the inspector to
 * the inspector panel. It then connects one RatingController to the editor's message controller,
 * to the opened-model list and to action events. That wiring happens in initAfterStart, which init
 * calls at once if the main frame is already visible; otherwise editorStarted calls it later.
 * shutdown removes every registration and cleans up the visuals.
 */
package plugins;

import javax.annotation.Resource;

import org.apache.log4j.Logger;

import seeme.canvas.event.Controller;
import seeme.gui.SeeMeController;
import seeme.gui.SeeMeProjectManager;
import seeme.gui.event.EventCenter;
import seeme.plugin.PlugInDetail;
import seeme.plugin.PlugInException;
import seeme.plugin.SimplePlugInImpl;
import seeme.system.SeeMeContextFactory;

import tordalor.rating.RatingController;
import tordalor.rating.gui.RatingInspector;
import tordalor.rating.visual.RatingVisualsManager;

/**
 * The imageBase matches the folder that RatingController loads its cursor image from.
 */
@PlugInDetail(provider = "CL", plugInId = "plugins.Rating", icon = "plugins/medal_gold_1.png", resourceBundle = "tordalor.rating.rating", imageBase = "/tordalor/rating/gifs", description = "Experimentelle Werkzeuge für's Rating")
public class Rating extends SimplePlugInImpl {
    /**
     * @deprecated moved to tordalor.rating.RatingInfo
     */
    @Deprecated
    public static final String KEY_RATINGCOUNT = "ratingCount";
    /**
     * logger für debugging
     */
    private static final Logger LOGGER = Logger.getLogger(Rating.class);
    /**
     * Visual manager for handling the visuals
     */
    private RatingVisualsManager visualsManager;
    /**
     * Die Inspectoren des Plugins
     */
    private RatingInspector inspector;
    /**
     * Kontroller für ein Dokument
     */
    private RatingController ratingController;
    /**
     * None of the four injected fields is assigned in this class. They must be filled before
     * initAfterStart or shutdown runs, or those calls fail on null.
     */
    @Resource
    private Controller controller;
    @Resource
    private EventCenter eventCenter;
    @Resource
    private SeeMeController seeMeController;
    @Resource
    private SeeMeProjectManager seeMeProjectManager;

    @Override
    public void init() {
        LOGGER.info("Starting: Rating");
        visualsManager = new RatingVisualsManager();
        inspector = new RatingInspector();
        inspector.initInspector();
        SeeMeContextFactory.getContext().getInspectorPanel().addInspector(inspector);

        // If the frame is not yet visible, the wiring is left to editorStarted.
        if (SeeMeContextFactory.getContext().getSeeMeFrame().isVisible()) {
            initAfterStart();
        }
    }

    @Override
    public void initAfterStart() {
        // Each call creates a new controller, but it shares the visuals manager and inspector
        // built in init.
        ratingController = new RatingController(visualsManager, inspector);
        controller.getMessageController().addListener(ratingController);
        eventCenter.addOpenedModelListListener(ratingController);
        seeMeController.addSeeMeActionListener(ratingController);
        // changeCurrentModel registers the controller on the current model and refreshes it, so a
        // current model must exist at this point.
        ratingController.changeCurrentModel(seeMeProjectManager.getCurrentModel());
    }

    @Override
    public void shutdown() throws PlugInException {
        controller.getMessageController().removeListener(ratingController);
        eventCenter.removeOpenedModelListListener(ratingController);
        seeMeController.removeSeeMeActionListener(ratingController);
        // This undoes the change listener that changeCurrentModel added, but only on the model
        // that is current at shutdown.
        seeMeProjectManager.getCurrentModel().getModel().removeChangeListener(ratingController);
        SeeMeContextFactory.getContext().getInspectorPanel().removeInspector(inspector);
        visualsManager.cleanup();
    }

    @Override
    public void editorStarted() {
        initAfterStart();
    }

    public RatingVisualsManager getVisualsManager() {
        return visualsManager;
    }

    public RatingController getRatingController() {
        return ratingController;
    }

    //
    // static methods for retrieving the plugin
    //

    public static Rating getRatingInstance() {
        // Looks up the instance held by the plug-in manager instead of creating a new one.
        return (Rating)SeeMeContextFactory.getContext().getPlugInManager().getPlugIn(Rating.class);
    }
}
