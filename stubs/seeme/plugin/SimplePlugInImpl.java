// Stand-in for the host editor's API: the base of a plug-in, whose steps the host calls.
package seeme.plugin;

public class SimplePlugInImpl {

    public void init() {
    }

    public void initAfterStart() {
    }

    public void editorStarted() {
    }

    public void shutdown() throws PlugInException {
    }
}
