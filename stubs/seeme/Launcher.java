// Stand-in for the host editor: does the host's part of the start. It builds the editor with a
// small model, loads the Rating plug-in, shows the window and tells the plug-in that the editor
// has started.
package seeme;

import org.apache.log4j.BasicConfigurator;

import plugins.Rating;

import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;
import seeme.model.structure.Model;
import seeme.system.SeeMeContext;
import seeme.system.SeeMeContextFactory;

public class Launcher {

    public static void main(String[] args) throws Exception {
        BasicConfigurator.configure();
        start();
    }

    public static Rating start() throws Exception {
        SeeMeContext context = SeeMeContextFactory.createContext();

        Model model = new Model();
        Element process = model.getCanvasConnector().addChild(new Element("Prozess", 40, 40, 420, 320));
        Element planning = process.addChild(new Element("Planung", 70, 90, 160, 110));
        planning.addChild(new Element("Entwurf", 90, 130, 80, 50));
        process.addChild(new Element("Umsetzung", 270, 90, 160, 110));
        model.getCanvasConnector().addChild(new Element("Abnahme", 500, 40, 200, 140));
        context.getProjectManager().setCurrentModel(new SeeMeModel(model));

        Rating rating = (Rating) context.getPlugInManager().loadPlugIn(Rating.class, context.getController(),
                context.getEventCenter(), context.getSeeMeController(), context.getProjectManager());
        context.getSeeMeFrame().setVisible(true);
        rating.editorStarted();
        return rating;
    }
}
