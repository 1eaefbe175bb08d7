// Stand-in for the host editor's API: a message about a change to a model.
package seeme.controller.message;

public interface IMessage {
    boolean shallBeRecorded();
}
