// Stand-in for the host editor's API: the editor's parts and its main window.
package seeme.system;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JToolBar;

import seeme.canvas.MainView;
import seeme.canvas.event.Controller;
import seeme.canvas.layer.LayerManager;
import seeme.canvas.tools.Transformation;
import seeme.gui.InspectorPanel;
import seeme.gui.SeeMeController;
import seeme.gui.SeeMeProjectManager;
import seeme.gui.event.EventCenter;
import seeme.plugin.PlugInManager;

public class SeeMeContext {
    private final EventCenter eventCenter = new EventCenter();
    private final SeeMeController seeMeController = new SeeMeController();
    private final SeeMeProjectManager projectManager = new SeeMeProjectManager();
    private final Controller controller = new Controller();
    private final LayerManager layerManager = new LayerManager();
    private final PlugInManager plugInManager = new PlugInManager();
    private final MainView mainView = new MainView();
    private final InspectorPanel inspectorPanel = new InspectorPanel();
    private final JFrame seeMeFrame = new JFrame("Rating plug-in (host stand-in)");

    SeeMeContext() {
        JToolBar toolBar = new JToolBar();
        toolBar.add(zoomButton("+", "action.zoom.in", 1.25));
        toolBar.add(zoomButton("-", "action.zoom.out", 0.8));
        seeMeFrame.add(toolBar, BorderLayout.NORTH);
        seeMeFrame.add(mainView, BorderLayout.CENTER);
        seeMeFrame.add(inspectorPanel, BorderLayout.EAST);
        seeMeFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        seeMeFrame.setSize(1000, 600);
    }

    private JButton zoomButton(String text, String actionName, double factor) {
        JButton button = new JButton(text);
        button.addActionListener(e -> seeMeController.performAction(actionName, () -> {
            Transformation trans = mainView.getTransformation();
            trans.setScale(trans.getScale() * factor);
            mainView.repaint();
        }));
        return button;
    }

    public EventCenter getEventCenter() {
        return eventCenter;
    }

    public SeeMeController getSeeMeController() {
        return seeMeController;
    }

    public SeeMeProjectManager getProjectManager() {
        return projectManager;
    }

    public Controller getController() {
        return controller;
    }

    public LayerManager getLayerManager() {
        return layerManager;
    }

    public PlugInManager getPlugInManager() {
        return plugInManager;
    }

    public MainView getMainView() {
        return mainView;
    }

    public InspectorPanel getInspectorPanel() {
        return inspectorPanel;
    }

    public JFrame getSeeMeFrame() {
        return seeMeFrame;
    }
}
