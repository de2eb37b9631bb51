/*
 * Contract for a queue client that sends messages and starts consuming them.
 */
package org.welvovel.core.cloud.queue;

public interface MessageClientInterface {

    void produce(final MessageOutgoing message) throws Exception;

    void consume(final MessageDeliveryHandler messageDeliveryHandler);

}
