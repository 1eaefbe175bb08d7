// Stand-in for the host editor's API: hands out the editor's one context.
package seeme.system;

public class SeeMeContextFactory {
    private static SeeMeContext context;

    public static SeeMeContext getContext() {
        return context;
    }

    /**
     * Builds the editor anew; the launcher calls this once at the start.
     */
    public static SeeMeContext createContext() {
        context = new SeeMeContext();
        return context;
    }
}
