package org.welvovel.core.cloud.queue;

import lombok.Value;

/**
 * A message received from the queue, with the queue's ID and receipt handle for it.
 */
@Value
public class MessageIncoming {

    String type;
    String body;
    String ip;
    String id;
    String receiptHandle;
}
