/*
 * Starts a Spring Boot service that scans the org.welvovel packages and wires up a local queue. It
 * starts an embedded SQS server on the configured queue URL and creates the queue. It then builds
 * the queue client, whose consumer logs each message. Because messageClient takes the
 * SQSRestServer bean as a parameter, Spring builds the server and queue first, so the client never
 * starts against a server that isn't listening. Once the context is ready, an ApplicationRunner
 * fills the embedded account, user, developer and application services with sample records that
 * the auth handlers look up.
 */
package org.welvovel.example;

import java.net.URI;

import com.amazonaws.auth.profile.ProfileCredentialsProvider;
import com.amazonaws.client.builder.AwsClientBuilder.EndpointConfiguration;
import com.amazonaws.services.sqs.AmazonSQSClientBuilder;
import org.elasticmq.rest.sqs.SQSRestServer;
import org.elasticmq.rest.sqs.SQSRestServerBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.welvovel.base.enums.TimeZone;
import org.welvovel.base.helper.Pair;
import org.welvovel.core.cloud.AwsSQSClient;
import org.welvovel.core.cloud.queue.MessageClientInterface;
import org.welvovel.core.cloud.queue.MessageQueueConfig;
import org.welvovel.core.server.config.BaseConfig;
import org.welvovel.sdk.embedded.dto.app.EmbeddedUser;
import org.welvovel.sdk.embedded.dto.common.EmbeddedAccount;
import org.welvovel.sdk.embedded.dto.common.EmbeddedThirdPartyApplication;
import org.welvovel.sdk.embedded.service.EmbeddedAccountService;
import org.welvovel.sdk.embedded.service.EmbeddedThirdPartyApplicationService;
import org.welvovel.sdk.embedded.service.EmbeddedThirdPartyDeveloperService;
import org.welvovel.sdk.embedded.service.EmbeddedUserService;

/**
 * An API service that builds on welvovel core: its configuration, authentication, message queue and JSON validation.
 */
@SpringBootApplication(scanBasePackages = "org.welvovel")
public class ExampleApplication {

    private static final Logger LOGGER = LoggerFactory.getLogger(ExampleApplication.class);

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * ElasticMQ, an in-process SQS server, on the host and port of the configured queue URL
     */
    @Bean(destroyMethod = "stopAndWait")
    public SQSRestServer sqsServer(BaseConfig config) {
        // The setting is a full URL. Only its host and port choose where the server listens; the
        // queue's name comes from a separate setting.
        URI queueUrl = URI.create(config.getMessageQueueHost());
        SQSRestServer server = SQSRestServerBuilder.withInterface(queueUrl.getHost()).withPort(queueUrl.getPort()).start();
        // Blocks until the server is up, so that the createQueue call below doesn't reach a port
        // that isn't listening yet.
        server.waitUntilStarted();
        AmazonSQSClientBuilder.standard()
                .withEndpointConfiguration(new EndpointConfiguration(queueUrl.resolve("/").toString(), "elasticmq"))
                .withCredentials(new ProfileCredentialsProvider()).build()
                .createQueue(config.getMessageQueueName());
        return server;
    }

    /**
     * The queue's client, consuming with a handler that logs each message and takes all as done
     */
    @Bean
    public MessageClientInterface messageClient(SQSRestServer sqsServer, BaseConfig config) throws Exception {
        // The shared queue configuration must be initialized here, before getInstance is read on
        // the next line.
        MessageQueueConfig.initialize(new Pair<>(config.getMessageQueueHost(), config.getMessageQueueName()));
        MessageClientInterface client = new AwsSQSClient(MessageQueueConfig.getInstance());
        // The handler returns the same list it got, which marks every received message as done.
        client.consume(messages -> {
            messages.forEach(message -> LOGGER.info("Consumed {}", message));
            return messages;
        });
        return client;
    }

    /**
     * Fills the stand-ins of the platform's account services
     */
    @Bean
    public ApplicationRunner records(EmbeddedAccountService accounts, EmbeddedUserService users,
            EmbeddedThirdPartyDeveloperService developers, EmbeddedThirdPartyApplicationService applications) {
        // Runs once the application context has started, so each injected service already exists
        // when the records are added.
        return arguments -> {
            // Only the first account gets an OAuth account token, the key that getAccount uses for
            // OAuth methods; the second account can be found only by name.
            accounts.add(account(1, "acme", TimeZone.EUROPE_LISBON), "acme-oauth-token");
            accounts.add(account(2, "globex", TimeZone.ASIA_TOKYO));
            // Users are added under an account ID. User 1 exists under both accounts, user 2 has
            // no time zone of its own, and user 3 is suspended, so getUser rejects it.
            users.add(1, user(1, TimeZone.AMERICA_NEW_YORK, false));
            users.add(1, user(2, null, false));
            users.add(1, user(3, null, true));
            users.add(2, user(1, null, false));
            // The developer key maps to developer ID 7, which the application below names as its
            // developer, so getThirdPartyApplication can find it.
            developers.add("dev-key", 7);
            EmbeddedThirdPartyApplication application = new EmbeddedThirdPartyApplication();
            application.setId(70);
            application.setDeveloperId(7);
            application.setName("crm");
            applications.add(application);
        };
    }

    private static EmbeddedAccount account(int id, String name, TimeZone timeZone) {
        EmbeddedAccount account = new EmbeddedAccount();
        account.setId(id);
        account.setName(name);
        account.setTimeZone(timeZone);
        return account;
    }

    private static EmbeddedUser user(int id, TimeZone timeZone, boolean suspended) {
        EmbeddedUser user = new EmbeddedUser();
        user.setId(id);
        user.setTimeZone(timeZone);
        user.setSuspended(suspended);
        return user;
    }
}
