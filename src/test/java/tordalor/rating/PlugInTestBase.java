package tordalor.rating;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

import plugins.Rating;

import seeme.Launcher;
import seeme.canvas.MainView;
import seeme.model.structure.Element;
import seeme.model.structure.Model;
import seeme.system.SeeMeContext;
import seeme.system.SeeMeContextFactory;

import tordalor.rating.gui.RatingInspector;

/**
 * Starts the editor with the plug-in as the launcher does, and runs each test on the Swing event
 * thread, where the editor calls the plug-in.
 */
public abstract class PlugInTestBase {

    static {
        // MouseEvent's class initialiser takes the toolkit lock. When a test first builds a
        // MouseEvent while the X event thread holds that lock and waits for the same initialiser,
        // both hang, so it runs here, before any window shows.
        MouseEvent.getMouseModifiersText(0);
    }

    @Rule
    public final TestRule onEventThread = (base, description) -> new Statement() {
        @Override
        public void evaluate() throws Throwable {
            Throwable[] failure = new Throwable[1];
            SwingUtilities.invokeAndWait(() -> {
                try {
                    base.evaluate();
                } catch (Throwable t) {
                    failure[0] = t;
                }
            });
            if (failure[0] != null) {
                throw failure[0];
            }
        }
    };

    protected Rating rating;
    protected SeeMeContext context;
    protected RatingInspector inspector;

    @Before
    public void startEditor() throws Exception {
        RatingInfo.multiUserMode = true;
        rating = Launcher.start();
        context = SeeMeContextFactory.getContext();
        inspector = (RatingInspector) context.getInspectorPanel().getComponent(0);
    }

    @After
    public void closeEditor() {
        context.getSeeMeFrame().dispose();
    }

    protected Model model() {
        return context.getMainView().getModel();
    }

    protected Element element(String name) {
        for (Element element : model().getAllElements()) {
            if (element.getName().equals(name)) {
                return element;
            }
        }
        throw new IllegalArgumentException(name);
    }

    /**
     * The inspector's last line: the number of ratings of the selection.
     */
    protected String inspectorText() {
        return ((JLabel) inspector.getComponent(inspector.getComponentCount() - 1)).getText();
    }

    protected void mouse(int id, double x, double y, boolean shift) {
        MainView view = context.getMainView();
        int modifiers = shift ? InputEvent.SHIFT_DOWN_MASK : 0;
        view.dispatchEvent(new MouseEvent(view, id, System.currentTimeMillis(), modifiers, (int) x, (int) y, 1, false, MouseEvent.BUTTON1));
    }

    /**
     * Presses and releases the mouse on the canvas at a view point.
     */
    protected void click(double x, double y, boolean shift) {
        mouse(MouseEvent.MOUSE_PRESSED, x, y, shift);
        mouse(MouseEvent.MOUSE_RELEASED, x, y, shift);
    }
}
