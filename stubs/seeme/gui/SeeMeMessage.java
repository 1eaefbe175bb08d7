// Stand-in for the host editor's API: shows messages to the user; here they go to the log.
package seeme.gui;

import org.apache.log4j.Logger;

public class SeeMeMessage {
    private static final Logger LOGGER = Logger.getLogger(SeeMeMessage.class);

    public static void displayError(String text) {
        LOGGER.error(text);
    }
}
