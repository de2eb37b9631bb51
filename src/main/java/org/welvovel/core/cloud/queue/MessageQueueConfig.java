/*
 * Process-wide singleton that holds the message queue settings as one pair. initialize() stores
 * the pair in the shared instance, and the two getters read it back. AwsSQSClient uses getHost()
 * as the queue URL.
 */
package org.welvovel.core.cloud.queue;

import org.welvovel.base.helper.Pair;
import org.welvovel.base.interfaces.Initializable;

public class MessageQueueConfig extends Initializable<Pair<String, String>> {

    public static final MessageQueueConfig instance = new MessageQueueConfig();

    public static void initialize(final Pair<String, String> configuration) {
        MessageQueueConfig.getInstance().initializeClass(configuration);
    }

    /**
     * The key of the stored pair is the host, and the value is the name.
     */
    public String getHost() {
        return this.getInitializationData().getKey();
    }

    public String getName() {
        return this.getInitializationData().getValue();
    }

    public static MessageQueueConfig getInstance() {
        return MessageQueueConfig.instance;
    }
}
