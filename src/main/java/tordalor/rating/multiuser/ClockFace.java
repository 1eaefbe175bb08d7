package tordalor.rating.multiuser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

import plugins.Rating;

import seeme.canvas.event.IDocMouseEvent;
import seeme.canvas.layer.CanvasLayer;
import seeme.canvas.layer.LayerComponent;
import seeme.canvas.tools.Transformation;
import seeme.model.structure.Element;
import seeme.system.SeeMeContextFactory;

import tordalor.rating.RatingInfo;

/**
 * Shows the twelve users of the ClockFaceManager in a ring around a press, on the clock face
 * layer in view coordinates. The next press picks the user who gets the rating.
 */
public class ClockFace extends LayerComponent {
    private static final long serialVersionUID = -2398170470932415286L;

    /**
     * Abstand der Benutzer vom Mittelpunkt, in Pixeln
     */
    public static final int RADIUS = 60;
    /**
     * Durchmesser eines Benutzerfeldes, in Pixeln
     */
    public static final int USER_SIZE = 24;
    /**
     * Die gezeigte Uhr; es gibt hoechstens eine
     */
    private static ClockFace current;

    /**
     * Die Lage der neuen Bewertung relativ zum Element
     */
    private Point2D.Double point;

    private Element element;

    private ClockFace(Point2D.Double center, Point2D.Double point, Element element) {
        this.point = point;
        this.element = element;
        setFrame(center.x - RADIUS - USER_SIZE, center.y - RADIUS - USER_SIZE, 2 * (RADIUS + USER_SIZE), 2 * (RADIUS + USER_SIZE));
    }

    /**
     * Zeigt die Uhr um den Mausklick
     *
     * @param event der Mausklick, um den die Uhr gezeigt wird
     * @param point die Lage der neuen Bewertung relativ zum Element
     * @param element das zu bewertende Element
     */
    public static void showClockFace(IDocMouseEvent event, Point2D.Double point, Element element) {
        hide();
        current = new ClockFace(toView(event.getPoint()), point, element);
        Rating.getRatingInstance().getVisualsManager().getClockFaceLayer().addLayerComponent(current);
        SeeMeContextFactory.getContext().getMainView().repaint();
    }

    public static boolean isShowing() {
        return current != null;
    }

    /**
     * A press on a user who can rate gives that user the rating and closes the clock face; a press
     * on a user whose quota is used up changes nothing; a press anywhere else only closes it.
     */
    public static void processClick(IDocMouseEvent event) {
        ClockFace face = current;
        ClockFaceManager cfm = ClockFaceManager.getInstance(face.element.getModel());
        int user = face.userAt(toView(event.getPoint()));
        if (user >= 0 && !cfm.canRate(user)) {
            return;
        }

        hide();
        if (user >= 0) {
            RatingInfo.getRatingInfo(face.element).addRating(face.point.x, face.point.y, cfm.getUser(user));
            cfm.userRated(user);
            face.element.getModel().getMessageController().createUndoStep();
        }
    }

    private static void hide() {
        if (current != null) {
            Rating.getRatingInstance().getVisualsManager().getClockFaceLayer().removeLayerComponent(current);
            current = null;
            SeeMeContextFactory.getContext().getMainView().repaint();
        }
    }

    private static Point2D.Double toView(Point2D.Double point) {
        Transformation trans = SeeMeContextFactory.getContext().getMainView().getTransformation();
        return new Point2D.Double(trans.toView(point.x - trans.getOrigin().x), trans.toView(point.y - trans.getOrigin().y));
    }

    /**
     * The users sit clockwise from twelve o'clock, one every 30 degrees.
     */
    private Point2D.Double userCenter(int i) {
        double angle = Math.toRadians(30 * i);
        return new Point2D.Double(getCenterX() + RADIUS * Math.sin(angle), getCenterY() - RADIUS * Math.cos(angle));
    }

    /**
     * @return the index of the user at a view point, or -1
     */
    private int userAt(Point2D.Double viewPoint) {
        for (int i = 0; i < 12; i++) {
            if (userCenter(i).distance(viewPoint) <= USER_SIZE / 2d) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The layer is in view coordinates, so the transformation is not needed.
     */
    public void paint(Graphics2D g, Transformation trans) {
        ClockFaceManager cfm = ClockFaceManager.getInstance(element.getModel());
        g.setFont(new Font("SansSerif", Font.BOLD, 14));

        for (int i = 0; i < 12; i++) {
            int drawx = (int) (userCenter(i).x - USER_SIZE / 2d);
            int drawy = (int) (userCenter(i).y - USER_SIZE / 2d);

            // Users whose quota is used up are greyed.
            g.setColor(cfm.canRate(i) ? cfm.getColor(i) : Color.lightGray);
            g.fillOval(drawx, drawy, USER_SIZE, USER_SIZE);
            g.setColor(Color.darkGray);
            g.drawOval(drawx, drawy, USER_SIZE, USER_SIZE);

            // A black copy offset by one pixel goes under the white label as a shadow.
            g.setColor(Color.black);
            g.drawString(cfm.getUser(i), drawx + 8, drawy + 18);
            g.setColor(Color.white);
            g.drawString(cfm.getUser(i), drawx + 7, drawy + 17);
        }
    }
}
