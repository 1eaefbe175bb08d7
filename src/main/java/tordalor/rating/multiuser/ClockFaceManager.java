/*
 * Keeps one shared table of twelve user labels, each with a display color and a rating quota, and
 * stores the quotas in a persistent extension of a model's canvas connector, keyed by user label.
 * getInstance builds the table once and then binds it to whichever model it is given, either
 * loading that model's stored quotas or seeding them with the default. Position i ties users,
 * colors and quotas together, so userRated and setQuota change the array and write the same key
 * back to the extension.
 */
package tordalor.rating.multiuser;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import seeme.model.structure.Model;
import seeme.model.structure.extensible.ElementExtension;

public class ClockFaceManager {
    
    /**
     * users, colors and quotas are parallel: index i in each refers to the same user.
     */
    List<String> users = new ArrayList<String>();
    List <Color> colors = new ArrayList<Color>();
    int[] quotas = new int[12];
    private static final int DEFAULT_QUOTA = 5;
    
    private ElementExtension extension;
    
    
    private static ClockFaceManager instance;
    
    /**
     * Every call rebinds the single instance to the given model, so the quotas always come from
     * the last model passed in.
     */
    public static ClockFaceManager getInstance (Model model) {
        if (instance == null) {
            instance = new ClockFaceManager();
        }
        
        instance.setModel(model);
        
        return instance;
    }
    
    
    private ClockFaceManager () {
        // Each of the four arrays must hold twelve entries to match the loop bound below.
        String userStrings[] = {"M", "N", "S", "K", "R", "E", "A", "G", "T", "L", "H", "Z"};
        float hues[]         = {0.58f, 0.0f,  0.16f, 0.33f, 0.5f, 0.66f, 0.83f, 0f, 0f, 0f, 0.08f, 0.25f};
        float sats[]         = {0.3f,  1.f,  1.f,   1.f,   1.f,   1.f,    1.f,   0f, 0f, 0f,  1.f, 0.5f};
        float brights[]      = {1.f,   1.f,  1.f,   1.f,   1.f,   1.f,    1.f, 1f, 0.5f, 0f,  1.f, 1.f};
        
        for (int i = 0; i < 12; ++i) {
            users.add(userStrings[i]);            
            colors.add(Color.getHSBColor(hues[i], sats[i], brights[i]));
            quotas[i] = DEFAULT_QUOTA;
        }

        
    }
    
    
    private void setModel (Model model) {
        
        // A model that already holds this extension keeps its stored quotas. Otherwise every user
        // gets DEFAULT_QUOTA, and it is written through so the next call finds it.
        if (model.getCanvasConnector().getExtensibleComponent().containsExtension(ClockFaceManager.class)) {
            extension = model.getCanvasConnector().getExtensibleComponent ().getPersistentElementExtension(ClockFaceManager.class);
            for (int i = 0; i < 12; ++i) {
                quotas[i] = extension.getInt(users.get(i));
            }
        } else {
            
            extension = model.getCanvasConnector().getExtensibleComponent().getPersistentElementExtension(ClockFaceManager.class);
            for (int i = 0; i < 12; ++i) {
                quotas[i] = DEFAULT_QUOTA;
                extension.putInt(users.get(i), DEFAULT_QUOTA);
            }
            
        }
        
    }
    
    public int indexOf (String user) {
        return users.indexOf(user);
    }
    
    public String getUser (int i) {
        return users.get(i);
    }
    
    public Color getColor (int i) {
        return colors.get(i);
    }
    
    public Color getColor (String user) {
        // An unknown user, or null, gets red instead of causing a failure.
        if (users.contains(user))
            return getColor(users.indexOf(user));
        else return Color.red;
    }
    
    /**
     * A user may rate while the quota is above zero. With the default of 5, five calls to
     * userRated bring it to 0, and canRate then returns false.
     */
    public boolean canRate (int i) {
        return quotas[i] > 0;
    }
    
    public void insertColorAt (int index, Color col) {
        colors.add(index, col);
    }
    
    public void insertUserAt (int index, String user) {
        users.add(index, user);
    }
    
    /**
     * Decrements with no bound check of its own and persists the new count under the user's label.
     */
    public void userRated (int i) {
        quotas[i] -= 1;
        extension.putInt(users.get(i), quotas[i]);
    }
    
    public int getQuota (int index) {
        return quotas[index];
    }
    
    public void setQuota (int index, int quota) {
        quotas[index] = quota;
        extension.putInt(users.get(index), quotas[index]);
    }

    
}
