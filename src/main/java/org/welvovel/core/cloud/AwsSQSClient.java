package org.welvovel.core.cloud;

import com.amazonaws.auth.profile.ProfileCredentialsProvider;
import com.amazonaws.services.sqs.AmazonSQSAsync;
import com.amazonaws.services.sqs.AmazonSQSAsyncClient;
import com.amazonaws.services.sqs.model.DeleteMessageBatchRequest;
import com.amazonaws.services.sqs.model.DeleteMessageBatchRequestEntry;
import com.amazonaws.services.sqs.model.DeleteMessageBatchResult;
import com.amazonaws.services.sqs.model.Message;
import com.amazonaws.services.sqs.model.ReceiveMessageRequest;
import com.amazonaws.services.sqs.model.SendMessageRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welvovel.base.utils.UtilsLogger;
import org.welvovel.core.cloud.queue.MessageClientInterface;
import org.welvovel.core.cloud.queue.MessageDeliveryHandler;
import org.welvovel.core.cloud.queue.MessageIncoming;
import org.welvovel.core.cloud.queue.MessageOutgoing;
import org.welvovel.core.cloud.queue.MessageQueueConfig;
import org.welvovel.jackson.Jackson;

/**
 * SQS-backed message client. Messages go out as JSON and are read back as the same type. A message
 * is deleted only after the handler reports it handled.
 */
public class AwsSQSClient implements MessageClientInterface {

    /**
     * Upper bound on messages per receive call. SQS accepts values from 1 to 10.
     */
    private static final int MAXIMUM_MESSAGES = 3;
    /**
     * Long-poll wait in seconds, and 20 is the SQS maximum. An empty queue keeps each receive open
     * for up to 20 s, so the polling loop does not spin.
     */
    private static final int MAXIMUM_POLL_TIME = 20;
    /**
     * Pause after a non-empty batch. 2 s becomes 2000 ms in sleepTime().
     */
    private static final int SECONDS_TO_SLEEP_AFTER_RETRIEVAL = 2;

    private final AmazonSQSAsync amazonSQS;
    private final String queueURL;
    private final ReceiveMessageRequest messageRequest;

    public AwsSQSClient(final MessageQueueConfig config) throws Exception {

        // Built once and reused for every poll. The queue URL is the configured host.
        ReceiveMessageRequest messageRequest = new ReceiveMessageRequest();
        messageRequest.setMaxNumberOfMessages(MAXIMUM_MESSAGES);
        messageRequest.setWaitTimeSeconds(MAXIMUM_POLL_TIME);
        messageRequest.setQueueUrl(config.getHost());

        // Credentials are resolved once, here, from the local profile. Changing the profile later
        // needs a new client, and construction fails if the profile cannot be read.
        this.amazonSQS = new AmazonSQSAsyncClient(new ProfileCredentialsProvider().getCredentials());
        this.queueURL = config.getHost();
        this.messageRequest = messageRequest;
    }

    public void produce(final MessageOutgoing message) throws Exception {
        // The consumer side parses this JSON back into MessageOutgoing. Any change to that type
        // must stay readable by both ends.
        final String messageBody = Jackson.getObjectMapper().writeValueAsString(message);
        this.amazonSQS.sendMessage(new SendMessageRequest(this.queueURL, messageBody));
    }

    /**
     * Every call starts another endless polling thread, so two calls give two pollers competing on
     * the same queue.
     */
    public void consume(final MessageDeliveryHandler messageDeliveryHandler) {

        // Poll for messages on a new thread.
        final Thread messagePoller = new Thread() {

            public void run() {
                // Messages the handler does not return are never deleted. SQS makes them visible
                // again after the visibility timeout and delivers them again.
                while (true) {

                    // Wrap the polling logic in a try-catch block so polling continues after a failure.
                    try {
                        // Retrieve SQS messages.
                        final List<MessageIncoming> messages = getMessages();

                        // If SQS messages were retrieved ...
                        if (messages.size() > 0) {

                            // Invoke the provided method to handle the messages.
                            List<MessageIncoming> successfulMessages = messageDeliveryHandler.handleDelivery(messages);

                            // If any of the messages have been processed ...
                            if (successfulMessages.size() > 0) {

                                // Build a container for the request.
                                Map<String, String> messagesToDelete = new HashMap<>();

                                // For each of those messages ...
                                for (MessageIncoming successfulMessage : successfulMessages) {

                                    // Add their ID and receipt handle to the request.
                                    messagesToDelete.put(successfulMessage.getId(), successfulMessage.getReceiptHandle());
                                }

                                // Delete the messages.
                                deleteMessages(messagesToDelete);
                            }

                            // Reached only after a non-empty receive. Empty polls go straight back
                            // into the long poll.
                            if (sleepTime() > 0) {
                                // Sleep for the amount of time specified by sleepTime().
                                Thread.sleep(sleepTime());
                            }
                        }
                    } catch (final InterruptedException e) {
                        UtilsLogger.alertDeveloper("The thread which polls for Amazon SQS messages was interrupted.", e);

                    } catch (final Exception e) {
                        // This also catches a null result from the handler. In that case nothing
                        // from the batch is deleted.
                        UtilsLogger.alertDeveloper("Something went wrong whilst polling for Amazon SQS messages.", e);
                    }
                }
            }
        };

        messagePoller.start();
    }

    /**
     * Never returns null. If a receive or parse fails, this returns only the messages parsed
     * before the failure. The rest, including the unreadable body, stay on the queue and come back
     * later.
     */
    private List<MessageIncoming> getMessages() {
        List<MessageIncoming> sqsMessages = new ArrayList<>();
        try {
            // Retrieve messages from SQS.
            final List<Message> messages = this.amazonSQS.receiveMessage(this.messageRequest).getMessages();
            // If any messages were retrieved ...
            if (messages.size() > 0) {
                // ... parse them into MessageIncoming objects.
                for (final Message message : messages) {
                    // Map the body to MessageOutgoing.
                    final MessageOutgoing sqsMessageContent = Jackson.getObjectMapper().readValue(message.getBody(), MessageOutgoing.class);
                    // Create a new MessageIncoming object.
                    final MessageIncoming sqsMessage = new MessageIncoming(
                            sqsMessageContent.getType(),
                            sqsMessageContent.getBody(),
                            sqsMessageContent.getIp(),
                            message.getMessageId(),
                            message.getReceiptHandle()
                    );
                    // The receipt handle from this receive is what deleteMessages() needs to
                    // remove the message.
                    sqsMessages.add(sqsMessage);
                }
            }
        } catch (Exception e) {
            UtilsLogger.alertDeveloper("Failed to retrieve message(s) from Amazon SQS.", e);
        }
        return sqsMessages;
    }

    /**
     * A batch delete can fail for single entries without throwing. Those failures are only logged,
     * so the affected messages will be delivered again.
     */
    private void deleteMessages(final Map<String, String> messageIds) {
        // If the HashMap is empty ...
        if (messageIds.size() == 0) {
            // The consume loop only calls this with a non-empty map. SQS rejects an empty batch.
            UtilsLogger.alertDeveloper("An empty HashMap (of messages) was passed to " + AwsSQSClient.class.getSimpleName() + ".deleteMessages().");
            return;
        }
        // Send the request to Amazon SQS.
        final DeleteMessageBatchResult deleteMessageBatchResult = this.amazonSQS.deleteMessageBatch(deleteMessageBatchRequest(messageIds));

        // If any of the deletions failed ...
        if (deleteMessageBatchResult.getFailed().size() > 0) {
            // Create a container to hold each error message.
            List<String> errorEntries = new ArrayList<>();

            deleteMessageBatchResult.getFailed().forEach(errorEntry -> errorEntries.add(errorEntry.getMessage()));

            UtilsLogger.alertDeveloper("Failed to delete message(s) from Amazon SQS. Received the following error(s):", errorEntries.toString());

        }
    }

    /**
     * Each entry ID is the message ID. Map keys are unique, which keeps entry IDs unique within
     * the batch, as SQS requires.
     */
    private DeleteMessageBatchRequest deleteMessageBatchRequest(final Map<String, String> messages) {
        // Create a container to hold our List<DeleteMessageBatchRequestEntry>
        List<DeleteMessageBatchRequestEntry> deleteMessageBatchRequestEntries = new ArrayList<>();
        // If the HashMap contains anything ...
        if (messages.size() > 0) {
            // For every message ... build a DeleteMessageBatchRequestEntry
            messages.forEach((id, receiptHandle) -> {
                DeleteMessageBatchRequestEntry deleteMessageBatchRequestEntry = new DeleteMessageBatchRequestEntry();
                deleteMessageBatchRequestEntry.setId(id);
                deleteMessageBatchRequestEntry.setReceiptHandle(receiptHandle);

                // Add the DeleteMessageBatchRequestEntry to the list.
                deleteMessageBatchRequestEntries.add(deleteMessageBatchRequestEntry);
            });
        }

        // Create our batch delete request.
        DeleteMessageBatchRequest deleteMessageBatchRequest = new DeleteMessageBatchRequest();
        // Set the DeleteMessageBatchRequestEntries.
        deleteMessageBatchRequest.setEntries(deleteMessageBatchRequestEntries);
        // Define the URL of the queue.
        deleteMessageBatchRequest.setQueueUrl(this.queueURL);

        return deleteMessageBatchRequest;
    }

    private int sleepTime() {
        return 1000 * SECONDS_TO_SLEEP_AFTER_RETRIEVAL;
    }
}
