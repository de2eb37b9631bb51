/*
 * Posts two messages through the example's "/messages" endpoint, then watches the queue that
 * BaseConfig names until both have been consumed and deleted. Captured console output shows each
 * consumed message with the type, body and IP it was sent with. The queue's attributes must show
 * no message waiting and none in flight.
 */
package org.welvovel.core.cloud;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.net.URI;
import java.util.List;
import java.util.Map;

import com.amazonaws.auth.profile.ProfileCredentialsProvider;
import com.amazonaws.client.builder.AwsClientBuilder.EndpointConfiguration;
import com.amazonaws.services.sqs.AmazonSQS;
import com.amazonaws.services.sqs.AmazonSQSClientBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.welvovel.core.server.config.BaseConfig;
import org.welvovel.example.ExampleApplication;

@SpringBootTest(classes = ExampleApplication.class)
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class AwsSQSClientTest {

    @Autowired
    MockMvc mvc;

    @Autowired
    BaseConfig config;

    @Test
    void producedMessagesAreConsumedOnceAndDeleted(CapturedOutput output) throws Exception {
        for (String body : List.of("first", "second")) {
            mvc.perform(post("/messages").header("Auth-Internal", "example-internal-secret")
                    .header("Auth-Account-Name", "acme").header("X-Real-IP", "10.9.8.7")
                    .contentType(MediaType.APPLICATION_JSON).content("{\"type\":\"NOTE\",\"body\":\"" + body + "\"}"))
                    .andExpect(status().isOk());
        }

        AmazonSQS sqs = AmazonSQSClientBuilder.standard()
                .withEndpointConfiguration(new EndpointConfiguration(URI.create(config.getMessageQueueHost()).resolve("/").toString(), "elasticmq"))
                .withCredentials(new ProfileCredentialsProvider()).build();
        Map<String, String> attributes = Map.of();
        // Polls at most 100 times, 100 ms apart, about ten seconds in all, and stops early once
        // the second body is logged and both counts read "0".
        for (int i = 0; i < 100; i++) {
            attributes = sqs.getQueueAttributes(config.getMessageQueueHost(), List.of("All")).getAttributes();
            if (output.getOut().contains("body=second") && attributes.get("ApproximateNumberOfMessages").equals("0")
                    && attributes.get("ApproximateNumberOfMessagesNotVisible").equals("0")) {
                break;
            }
            Thread.sleep(100);
        }

        // Checks the last attributes read, so a timeout fails here and shows the counts that were
        // left.
        assertThat(attributes).containsEntry("ApproximateNumberOfMessages", "0")
                .containsEntry("ApproximateNumberOfMessagesNotVisible", "0");
        // Splitting on the log line gives two pieces only when it appears exactly once, so a
        // message consumed twice, or never, fails.
        assertThat(output.getOut().split("Consumed MessageIncoming\\(type=NOTE, body=first, ip=10.9.8.7")).hasSize(2);
        assertThat(output.getOut().split("Consumed MessageIncoming\\(type=NOTE, body=second, ip=10.9.8.7")).hasSize(2);
    }
}
