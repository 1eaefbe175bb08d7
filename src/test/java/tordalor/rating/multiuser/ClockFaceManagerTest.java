/*
 * Checks that userRated uses up a user's quota of five and that getInstance keeps one manager per
 * model, so a new model starts with full quotas.
 */
package tordalor.rating.multiuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import seeme.model.structure.Model;

public class ClockFaceManagerTest {

    @Test
    public void quotasAreKeptPerModel() {
        Model first = new Model();
        ClockFaceManager cfm = ClockFaceManager.getInstance(first);
        for (int i = 0; i < 5; i++) {
            cfm.userRated(0);
        }
        assertFalse(cfm.canRate(0));

        assertEquals(5, ClockFaceManager.getInstance(new Model()).getQuota(0));
        // Asking for the first model again returns its spent quota.
        assertEquals(0, ClockFaceManager.getInstance(first).getQuota(0));
    }
}
