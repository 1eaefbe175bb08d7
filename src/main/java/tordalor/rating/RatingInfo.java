package tordalor.rating;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

import plugins.Rating;

import seeme.canvas.event.IDocMouseEvent;
import seeme.canvas.tools.Transformation;
import seeme.gui.SeeMeMessage;
import seeme.gui.SeeMeResourceGrabber;
import seeme.model.structure.Element;
import seeme.model.structure.extensible.ElementExtension;
import seeme.plugin.PlugInException;
import seeme.system.SeeMeContextFactory;

import tordalor.rating.multiuser.ClockFace;
import tordalor.rating.multiuser.ClockFaceManager;
import tordalor.rating.proxies.plugins_UserdistinctionRating;
import tordalor.rating.visual.components.DotsComponent;

/**
 * Klasse für die Bewertungsinformationen der einzelnen Element.
 *
 */
public class RatingInfo {

    /**
     * Logger für Debuggingzwecke
     */
    private static final Logger LOGGER = Logger.getLogger(RatingInfo.class);
    /**
     * Key für einzelne Bewertungen
     */
    public final static String KEY_RATINGCOUNT = "ratingCount";
    /**
     * Schlussel präfix fur die x-position
     */
    public final static String KEYPREFIX_XPOS = "xpos";
    /**
     * Namens Prafix fuer die y-position
     */
    public final static String KEYPREFIX_YPOS = "ypos";
    /**
     * Name prafix fuer den usernamen
     */
    public final static String KEYPREFIX_USER = "user";
    /**
     * Der standard Username bei nicht eingeschalteter Multiusermode;
     */
    public final static String DEFAULT_USERNAME = "default";
    /**
     * Die Größe des Punktes
     */
    public final static int pointSize = 10;
    /**
     * Muss dieses Feld auf true gesetzt sein, so wird ein zuweisen der Poinkte
     * nur nach abarbeitung des Clock Faces vorgenommen, ansonsten sofort
     */
    public static boolean multiUserMode = true;
    /**
     * zeigt an, ob die Uhr immer angezeigt werden soll
     */
    private boolean showUDClockface = false;
    /**
     * repersentiert den Persistenten Teil der Erweiterung des Elements
     */
    private ElementExtension extension;
    /**
     * das Element dessen Erweiterung gehalten wird
     */
    private Element element;

    /**
     * Einfacher Konstruktor eine Ratinginfo Instanz
     * Wird alien Verwendet um ein initiierter Rating-Instanz zu erzeugen
     *
     * @param element Das zemantische Elements dessen rating verwaltet werden
     * soll.
     */
    public RatingInfo(Element element) {
        showUDClockface = false;
        this.element = element;
        // All rating state lives in this per-element extension under ratingCount plus xpos<i>,
        // ypos<i> and user<i> for i in 0..count-1; this object holds nothing else.
        extension = element.getExtensibleComponent().getPersistentElementExtension(RatingInfo.class);
        // An empty extension triggers a one-time import from the older storage; once ratings are
        // written, the keys are no longer empty.
        if (extension.getKeys().size() == 0) {
            importOldData();
        }
    }

    /**
     * louft das RatingInfo initiieren nicht ab um erzeugt ein neues RatingInfo
     * und liefert dieses zurück
     *
     * @param element Das zemantische Elements dessen rating verwaltet werden
     * soll.
     */
    public static RatingInfo getRatingInfo(Element element) {
        // Always a new instance; that costs little because the state stays in the extension.
        return new RatingInfo(element);
    }

    /**
     * Setzt ob die Uhr imemr angezeigt werden soll oder nicht
     *
     * @param showClockfaceAllways bestimmt wann angezeigt werden soll
     */
    public void setShowUDClockface(boolean showClockfaceAllways) {
        showUDClockface = showClockfaceAllways;
    }

    /**
     * Dient zum importieren der fruheren Daten, besonders vor dem Rating aus
     * dem
     */
    private void importOldData() {
        // Imports only when the older count is positive.
        if (element.getExtensibleComponent().getPersistentElementExtension(Rating.class).getInt(Rating.KEY_RATINGCOUNT) > 0) {
            int rating = element.getExtensibleComponent().getPersistentElementExtension(Rating.class).getInt(Rating.KEY_RATINGCOUNT);

            ElementExtension dotsExtension = element.getExtensibleComponent().getPersistentElementExtension(DotsComponent.class);
            Set<String> dotKeys = dotsExtension.getKeys();
            // Each older dot has a posX and a posY key, so 6 keys give 3 dots.
            int dotsCount = dotKeys.size() / 2;
            for (int i = 0; i < dotsCount; i++) {
                double xpos = dotsExtension.getDouble("posX" + i);
                double ypos = dotsExtension.getDouble("posY" + i);
                addRating(xpos, ypos, DEFAULT_USERNAME);
            }

            // Ratings beyond the stored dots get random positions, e.g. count 5 with 3 dots adds 2
            // random ones.
            if (dotsCount < rating) {
                for (int i = dotsCount; i < rating; i++) {
                    try {
                        Point2D.Double pt = createRandomDot();
                        addRating(pt.x, pt.y, DEFAULT_USERNAME);
                    } catch (Exception e) {
                        // Shows how many ratings could not be placed and stops; ratings already
                        // added remain.
                        SeeMeMessage.displayError(SeeMeResourceGrabber.getText(Rating.class, "rating.notenoughspaceerror") + " " + (rating - i));
                        return;
                    }
                } // for
            } // if
        } // if
    }

    /**
     * Erzeugt einen Zufalligen Rating punkt wenn dises nicht geht, 500ms versucht
     * @return der zufallige Punkt als Prozentangabe bezogen auf Rechteck 1.0/1.0
     * @throws Exception Ansonsten bei approximiertem timeout
     */
    private Point2D.Double createRandomDot() throws Exception {
        // Picks a random position, as a fraction of the element's width and height, that is at
        // least 10 units from every rating and outside every child grown by 10 units; throws after
        // about 500 ms.
        double xpos;
        double ypos;
        boolean dotOk;
        long startTime = System.currentTimeMillis();
        boolean timeout = false;

        do {
            dotOk = true;

            // The range 0.1..0.9 keeps dots out of the outer 10% on each side.
            xpos = Math.random() * 0.8 + 0.1;
            ypos = Math.random() * 0.8 + 0.1;
            double absxpos = element.getX() + element.getWidth() * xpos;
            double absypos = element.getY() + element.getHeight() * ypos;
            Point2D.Double newPoint = new Point2D.Double(absxpos, absypos);

            for (int j = 0; j < getRatingCount(); j++) {
                double testxpos = extension.getDouble(KEYPREFIX_XPOS + j);
                double testypos = extension.getDouble(KEYPREFIX_YPOS + j);
                double testabsxpos = element.getX() + element.getWidth() * testxpos;
                double testabsypos = element.getY() + element.getHeight() * testypos;
                Point2D.Double test = new Point2D.Double(testabsxpos, testabsypos);

                // distanceSq < 100 means closer than 10 units in element coordinates.
                if (newPoint.distanceSq(test) < 100) {
                    dotOk = false;
                    break;
                } // if
            } // for

            // Test, ob Kollision mit Kindelementen vorliegt
            for (Element child : element.getAllChilds()) {
                Rectangle2D.Double childBounds = child.getBounds();
                // Grows the child bounds by 10 on each side as a margin.
                childBounds.x -= 10;
                childBounds.y -= 10;
                childBounds.width += 20;
                childBounds.height += 20;
                if (childBounds.contains(newPoint)) {
                    dotOk = false;
                    break;
                }
            } // for

            //after 500ms the loop will break completly
            if (System.currentTimeMillis() > startTime + 500) {
                // Exceeding the time budget ends the search even if the last candidate was
                // acceptable.
                timeout = true;
                break;
            } // if
        } while (!dotOk);
        if (timeout) {
            throw new Exception("Timeout!");
        } else {
            return new Point2D.Double(xpos, ypos);
        } // if
    }

    /**
     * Liefert eine Angele Bewertungslokation
     *
     * @param index Index der Bewertungslokation deren informationen gewuenscht
     * <b>[0..{@link #getRatingCount()}]</b> sind
     * @return Liefert die Relative koordinate des Angefragten Ratings
     */
    public Point2D.Double getRatingLocation(int index) {
        // Valid indices are 0..getRatingCount()-1.
        if (index < getRatingCount()) {
            Point2D.Double result = new Point2D.Double();
            result.x = extension.getDouble(KEYPREFIX_XPOS + index);
            result.y = extension.getDouble(KEYPREFIX_YPOS + index);
            return result;
        } else {
            throw new IndexOutOfBoundsException();
        } // if
    }

    /**
     * Liefert den Usernamen fuer einen gewissen Ratingpunkt
     *
     * @param index Index der Bewertungslokation deren informationen gewuenscht
     * <b>[0..{@link #getRatingCount()}]</b> sind
     * @return liefert den Usernamen
     */
    public String getUser(int index) {
        if (index < getRatingCount()) {
            return extension.getValue(KEYPREFIX_USER + index);
        } else {
            throw new IndexOutOfBoundsException();
        } // if
    }

    /**
     * Liefert die Anzahl der persistent gehaltenen Bewertungen
     *
     * @return Anzahl der Bewertungen
     */
    public int getRatingCount() {
        // The stored count governs; keys beyond it are ignored.
        return extension.getInt(KEY_RATINGCOUNT);
    }

    /**
     * Verarbeitet einen Mausklick
     *
     * @param event Das Mausklickevent welches verarbeitet werden soll
     * @param supportDelete Ob das entfernen von Punkten unterstuzt werden soll
     */
    public void processRating(IDocMouseEvent event, boolean supportDelete) {
        // A click within the dot radius removes that dot when supportDelete is set, otherwise it
        // places the new rating at a random free spot; a click elsewhere adds a rating at the
        // click.
        Point2D.Double point = event.getPoint();
        boolean deleted = false;
        List<String> deletedUsers = new ArrayList<String>(); //die gelöschten nutzer
        Point2D.Double point2add = null;
        List<Point2D.Double> dotsList = new ArrayList<Point2D.Double>();
        List<String> userList = new ArrayList<String>();

        Transformation trans = SeeMeContextFactory.getContext().getMainView().getTransformation();

        int rating = getRatingCount();
        // Es wird durch alle vorhandenen Punkte durchgegangen
        for (int i = 0; i < rating; i++) {
            double xpos = extension.getDouble(KEYPREFIX_XPOS + i);
            double ypos = extension.getDouble(KEYPREFIX_YPOS + i);
            double absxpos = element.getX() + element.getWidth() * xpos;
            double absypos = element.getY() + element.getHeight() * ypos;
            Point2D.Double dotPoint = new Point2D.Double(absxpos, absypos);

            // The radius pointSize is converted to view units, and squared distances are compared.
            if (point.distanceSq(dotPoint) < trans.toView(pointSize) * trans.toView(pointSize)) {
                if (supportDelete) {
                    // Punkt wird geloescht
                    deleted = true;
                    deletedUsers.add(extension.getValue(KEYPREFIX_USER + i));
                } else {
                    try {
                        // On failure point2add stays null, so the rating falls back to the click
                        // position.
                        point2add = createRandomDot();
                    } catch (Exception e) {
                        SeeMeMessage.displayError(SeeMeResourceGrabber.getText(Rating.class, "rating.notenoughspaceerror") + "1");
                    }
                } // if
            } else {
                // Punkt bleibt erhalten
                dotsList.add(new Point2D.Double(xpos, ypos));
                userList.add(extension.getValue(KEYPREFIX_USER + i));
            } // if       
        }

        // Punkt wird geloescht
        if (deleted) {
            // Clear Extensible contrapoint
            extension.clear();

            // Save Points to Extensible Contrapoint
            int i = 0;
            // Surviving dots are renumbered from 0 so indices stay contiguous; clear also removed
            // ratingCount, which is written back below.
            for (Point2D.Double putpoint : dotsList) {
                extension.putDouble(KEYPREFIX_XPOS + i, putpoint.x);
                extension.putDouble(KEYPREFIX_YPOS + i, putpoint.y);
                extension.putValue(KEYPREFIX_USER + i, userList.get(i));
                i++;
            }
            //Quota loeschen
            ClockFaceManager cfm = ClockFaceManager.getInstance(element.getModel());
            for (String deletedUser : deletedUsers) {
                int ui = cfm.indexOf(deletedUser); // User Index
                if (ui >= 0) {
                    // Returns one unit of quota to the user of each removed dot, if that user is
                    // known.
                    cfm.setQuota(ui, cfm.getQuota(ui) + 1);
                }
            }
            // Anzahl der verbliebenen Ratings
            extension.putInt(KEY_RATINGCOUNT, dotsList.size());
        } // if

        // Punkt wird hinzugefuegt
        else {
            if (point2add == null) {
                // Click converted to a fraction of the element, e.g. x=100, width=200, click at
                // 150 gives 0.25.
                double xpos = (point.x - element.getX()) / element.getWidth();
                double ypos = (point.y - element.getY()) / element.getHeight();
                point2add = new Point2D.Double(xpos, ypos);
            } // if

            // user distinction clock face, multiuser clock face or direct assignment to the default user
            if (showUDClockface) {
                try {
                    plugins_UserdistinctionRating udRating = (plugins_UserdistinctionRating) SeeMeContextFactory.getContext().getPlugInManager().getPlugInProxy(plugins_UserdistinctionRating.class);
                    udRating.showClockFace(event, point2add, element);
                } catch (PlugInException e) {
                    // Without the proxy, no rating is added for this click.
                    LOGGER.warn("also wer hat denn nun das showUDClockface auf true gedreht!?", e);
                }
            } else {
                if (multiUserMode) {
                    // The clock face decides the user, so the rating is not added here.
                    ClockFace.showClockFace(event, point2add, element);
                } else {
                    addRating(point2add.x, point2add.y, RatingInfo.DEFAULT_USERNAME);
                }// if
            }
        } // if
        
        // One undo step per click, whether something was added, removed or nothing changed.
        element.getModel().getMessageController().createUndoStep();
    }

    /**
     * Verarbeitet einen Mausklick
     *
     * @param event Das Mausklickevent welches verarbeitet werden soll
     * @param supportDelete Ob das entfernen von Punkten unterstuzt werden soll
     * @param username der Username der dem Punkt zugeordnet werden soll
     */
    public void processRating(IDocMouseEvent event, boolean supportDelete, String username) {
        // Same as above, but a new rating goes straight to the given username, with no clock face.
        Point2D.Double point = event.getPoint();
        boolean deleted = false;
        List<String> deletedUsers = new ArrayList<String>(); //die gelöschten nutzer
        Point2D.Double point2add = null;
        List<Point2D.Double> dotsList = new ArrayList<Point2D.Double>();
        List<String> userList = new ArrayList<String>();

        Transformation trans = SeeMeContextFactory.getContext().getMainView().getTransformation();

        int rating = getRatingCount();
        // Es wird durch alle vorhandenen Punkte durchgegangen
        for (int i = 0; i < rating; i++) {
            double xpos = extension.getDouble(KEYPREFIX_XPOS + i);
            double ypos = extension.getDouble(KEYPREFIX_YPOS + i);
            double absxpos = element.getX() + element.getWidth() * xpos;
            double absypos = element.getY() + element.getHeight() * ypos;
            Point2D.Double dotPoint = new Point2D.Double(absxpos, absypos);

            if (point.distanceSq(dotPoint) < trans.toView(pointSize) * trans.toView(pointSize)) {
                if (supportDelete) {
                    // Punkt wird geloescht
                    deleted = true;
                    deletedUsers.add(extension.getValue(KEYPREFIX_USER + i));
                } else {
                    try {
                        point2add = createRandomDot();
                    } catch (Exception e) {
                        SeeMeMessage.displayError(SeeMeResourceGrabber.getText(Rating.class, "rating.notenoughspaceerror") + "1");
                    }
                } // if
            } else {
                // Punkt bleibt erhalten
                dotsList.add(new Point2D.Double(xpos, ypos));
                userList.add(extension.getValue(KEYPREFIX_USER + i));
            } // if       
        }

        // Punkt wird geloescht
        if (deleted) {
            // Clear Extensible contrapoint
            extension.clear();

            // Save Points to Extensible Contrapoint
            int i = 0;
            for (Point2D.Double putpoint : dotsList) {
                extension.putDouble(KEYPREFIX_XPOS + i, putpoint.x);
                extension.putDouble(KEYPREFIX_YPOS + i, putpoint.y);
                extension.putValue(KEYPREFIX_USER + i, userList.get(i));
                i++;
            }
            //Quota loeschen
            ClockFaceManager cfm = ClockFaceManager.getInstance(element.getModel());
            for (String deletedUser : deletedUsers) {
                int ui = cfm.indexOf(deletedUser); // User Index
                if (ui >= 0) {
                    cfm.setQuota(ui, cfm.getQuota(ui) + 1);
                }
            }
            // Anzahl der verbliebenen Ratings
            extension.putInt(KEY_RATINGCOUNT, dotsList.size());
        } // if

        // Punkt wird hinzugefuegt
        else {
            if (point2add == null) {
                double xpos = (point.x - element.getX()) / element.getWidth();
                double ypos = (point.y - element.getY()) / element.getHeight();
                point2add = new Point2D.Double(xpos, ypos);
            } // if
            addRating(point2add.x, point2add.y, username);
        } // if
        element.getModel().getMessageController().createUndoStep();
    }

    /**
     * Fügt dem Element eine Bewertung hinzu
     *
     * @param x die x-pos als Prozentangabe am element
     * @param y die y-pos als Prozentangabe am element
     * @param user der Username zum x/y Ratingpunkt
     */
    public void addRating(double x, double y, String user) {
        // Appends at index count; the count is raised only after all three keys are written.
        int i = getRatingCount();
        extension.putDouble(KEYPREFIX_XPOS + i, x);
        extension.putDouble(KEYPREFIX_YPOS + i, y);
        extension.putValue(KEYPREFIX_USER + i, user);
        extension.putInt(KEY_RATINGCOUNT, getRatingCount() + 1);
    }
}
