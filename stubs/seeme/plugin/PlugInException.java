// Stand-in for the host editor's API: a plug-in could not be reached or stopped.
package seeme.plugin;

public class PlugInException extends Exception {
    private static final long serialVersionUID = 1L;

    public PlugInException(String message) {
        super(message);
    }
}
