// Stand-in for the host editor's API: told of each message of a model.
package seeme.controller;

import seeme.controller.message.IMessage;

public interface SeeMeMessageListener {
    void beforeMessage(IMessage message);

    void onMessage(IMessage message);
}
