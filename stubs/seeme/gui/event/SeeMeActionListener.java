// Stand-in for the host editor's API: told of the editor's actions.
package seeme.gui.event;

public interface SeeMeActionListener {
    void actionWillPerform(String actionName);

    void actionPerformed(String actionName);
}
