/*
 * Drives the rating tool with synthetic presses on the canvas, and RatingInfo directly, in
 * multi-user mode (set by the test base) and in single-user mode. The cases cover picking a user
 * on the clock face and spending or returning quota, adding, removing and shift-adding ratings,
 * rating straight for a named user, and reading ratings stored as a count under Rating's extension
 * with positions under DotsComponent's, including the logged shortfall when they do not fit.
 */
package tordalor.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

import plugins.Rating;

import seeme.canvas.event.IDocMouseEvent;
import seeme.gui.SeeMeMessage;
import seeme.gui.SeeMeResourceGrabber;
import seeme.model.structure.Element;
import seeme.model.structure.extensible.ElementExtension;

import tordalor.rating.multiuser.ClockFace;
import tordalor.rating.multiuser.ClockFaceManager;
import tordalor.rating.visual.components.DotsComponent;

public class RatingTrackerTest extends PlugInTestBase {

    @Test
    public void multiUserRatingPicksTheUserOnTheClockFaceAndSpendsQuota() {
        Element implementation = element("Umsetzung");
        RatingInfo info = RatingInfo.getRatingInfo(implementation);
        ClockFaceManager cfm = ClockFaceManager.getInstance(model());
        // doClick selects the button and starts the rating tracker.
        inspector.getToolButton().doClick();

        // The first press only opens a clock face centred on it; the rating waits for the user
        // pick.
        click(350, 150, false);
        assertTrue(ClockFace.isShowing());
        assertEquals(0, info.getRatingCount());

        // K sits at three o'clock
        click(350 + ClockFace.RADIUS, 150, false);
        assertFalse(ClockFace.isShowing());
        assertEquals(1, info.getRatingCount());
        assertEquals("K", info.getUser(0));
        // The rating keeps the place of the first press, relative to Umsetzung at 270,90 sized 160
        // by 110: (350 - 270) / 160 = 0.5 and (150 - 90) / 110 = 60/110.
        assertEquals(new Point2D.Double(0.5, 60 / 110d), info.getRatingLocation(0));
        // A rating costs one of the user's five quota points.
        assertEquals(4, cfm.getQuota(cfm.indexOf("K")));

        // M at twelve o'clock has no quota left: nothing is added and the clock face stays
        cfm.setQuota(cfm.indexOf("M"), 0);
        // The clock face opens at 300,170 inside Umsetzung; the next press is at twelve o'clock,
        // where processClick returns early for a user without quota.
        click(300, 170, false);
        click(300, 170 - ClockFace.RADIUS, false);
        assertTrue(ClockFace.isShowing());
        // a press beside the users only closes it
        click(300, 170, false);
        assertFalse(ClockFace.isShowing());
        assertEquals(1, info.getRatingCount());

        // a press on the dot removes it and M's dot beside it, and gives both quotas back
        info.addRating(0.51, 60 / 110d, "M");
        click(350, 150, false);
        assertEquals(0, info.getRatingCount());
        assertEquals(5, ClockFaceManager.getInstance(model()).getQuota(cfm.indexOf("K")));
        // K goes back from 4 to 5 and M from 0 to 1.
        assertEquals(1, cfm.getQuota(cfm.indexOf("M")));
    }

    @Test
    public void singleUserRatingAddsAtThePressRemovesADotAndShiftAddsElsewhere() {
        RatingInfo info = RatingInfo.getRatingInfo(element("Abnahme"));
        // Multi-user mode was on, so this turns it off and presses rate at once for the default
        // user.
        rating.getRatingController().performToggleMultiuser();
        rating.getRatingController().performStartRatingTracker();

        // Abnahme lies at 500,40, sized 200 by 140: the press at 550,100 gives (0.25, 60/140) and
        // the press at 600,140 gives (0.5, 100/140).
        click(550, 100, false);
        click(600, 140, false);
        assertEquals(2, info.getRatingCount());
        assertEquals(RatingInfo.DEFAULT_USERNAME, info.getUser(0));
        assertEquals(new Point2D.Double(0.25, 60 / 140d), info.getRatingLocation(0));

        // With Shift held, a press on the first dot adds a third rating at another spot.
        click(552, 101, true);
        assertEquals(3, info.getRatingCount());
        assertNotEquals(info.getRatingLocation(0), info.getRatingLocation(2));

        // A plain press there removes the first rating, so the rating from 600,140 moves to index
        // 0.
        click(552, 101, false);
        assertEquals(2, info.getRatingCount());
        assertEquals(new Point2D.Double(0.5, 100 / 140d), info.getRatingLocation(0));
    }

    /**
     * A bare event with a document point and Shift never held, enough to call processRating
     * without the canvas.
     */
    private static IDocMouseEvent pressAt(double x, double y) {
        return new IDocMouseEvent() {
            public Point2D.Double getPoint() {
                return new Point2D.Double(x, y);
            }

            public boolean isShiftDown() {
                return false;
            }
        };
    }

    @Test
    public void aCallerRatesStraightForItsUser() {
        RatingInfo info = RatingInfo.getRatingInfo(element("Abnahme"));
        // With a user given, the rating is added for that user without a clock face; 600,110 is
        // the middle of Abnahme.
        info.processRating(pressAt(600, 110), true, "Gast");
        assertEquals("Gast", info.getUser(0));
        assertFalse(ClockFace.isShowing());
        // a press within two dots removes both
        info.addRating(0.505, 0.5, "Gast");
        info.processRating(pressAt(600, 110), true, "Gast");
        assertEquals(0, info.getRatingCount());

        // without the user-distinction plug-in the rating is dropped
        info.setShowUDClockface(true);
        info.processRating(pressAt(520, 60), true);
        assertEquals(0, info.getRatingCount());
    }

    @Test
    public void olderRatingsAreTakenOverAndLackOfSpaceIsReported() {
        Element acceptance = element("Abnahme");
        // The count claims three ratings, but only the first has a stored position.
        acceptance.getExtensibleComponent().getPersistentElementExtension(Rating.class).putInt(Rating.KEY_RATINGCOUNT, 3);
        ElementExtension oldDots = acceptance.getExtensibleComponent().getPersistentElementExtension(DotsComponent.class);
        oldDots.putDouble(DotsComponent.POSITION_X + 0, 0.2);
        oldDots.putDouble(DotsComponent.POSITION_Y + 0, 0.3);

        RatingInfo info = RatingInfo.getRatingInfo(acceptance);
        assertEquals(3, info.getRatingCount());
        assertEquals(new Point2D.Double(0.2, 0.3), info.getRatingLocation(0));
        // Ratings read from the count carry the default user.
        assertEquals(RatingInfo.DEFAULT_USERNAME, info.getUser(2));

        StringWriter log = new StringWriter();
        // The appender catches what is logged through SeeMeMessage's logger.
        Logger.getLogger(SeeMeMessage.class).addAppender(new WriterAppender(new SimpleLayout(), log));
        Element draft = element("Entwurf");
        // Entwurf is only 80 by 50, so not all 500 ratings find a place; the message ends with the
        // number left out.
        draft.getExtensibleComponent().getPersistentElementExtension(Rating.class).putInt(Rating.KEY_RATINGCOUNT, 500);
        int placed = RatingInfo.getRatingInfo(draft).getRatingCount();
        assertTrue(placed > 0 && placed < 500);
        assertTrue(log.toString(), log.toString().contains(SeeMeResourceGrabber.getText(Rating.class, "rating.notenoughspaceerror") + " " + (500 - placed)));
    }
}
