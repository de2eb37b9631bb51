/*
 * Callback for a received batch; it returns the messages it handled successfully.
 */
package org.welvovel.core.cloud.queue;

import java.util.List;

public interface MessageDeliveryHandler {
    List<MessageIncoming> handleDelivery(List<MessageIncoming> messages);
}
