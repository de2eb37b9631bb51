/*
 * Offers REST endpoints that show what authentication resolved about the caller at several
 * security levels. Other endpoints forward a posted message to the queue and validate a contact
 * body against ContactMetaData. Each endpoint reads the current request's client data from
 * ClientDataFactory. Authentication failures become 401 responses and client errors become 400
 * responses with the exception's message.
 */
package org.welvovel.example;

import java.util.List;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.welvovel.base.enums.TimeZone;
import org.welvovel.base.exceptions.WelvovelClientException;
import org.welvovel.core.auth.annotations.OAuth;
import org.welvovel.core.auth.annotations.Public;
import org.welvovel.core.auth.annotations.Secured;
import org.welvovel.core.auth.annotations.helper.BY;
import org.welvovel.core.auth.client.ClientData;
import org.welvovel.core.auth.client.ClientDataContainer;
import org.welvovel.core.auth.client.ClientDataFactory;
import org.welvovel.core.auth.enums.AuthMethod;
import org.welvovel.core.auth.exceptions.AuthenticationException;
import org.welvovel.core.cloud.queue.MessageClientInterface;
import org.welvovel.core.cloud.queue.MessageOutgoing;
import org.welvovel.core.server.deserialization.JsonMappingValidator;
import org.welvovel.jackson.Jackson;
import org.welvovel.sdk.embedded.dto.app.EmbeddedUser;
import org.welvovel.sdk.embedded.dto.common.EmbeddedAccount;
import org.welvovel.sdk.embedded.dto.common.EmbeddedThirdPartyApplication;
import org.welvovel.sdk.normalization.TerminologyNormalizer;
import org.welvovel.sdk.response.AckResolver;

@RestController
public class ExampleController {

    @Autowired
    MessageClientInterface messageClient;

    /**
     * The JSON view of the resolved client; fields the auth method didn't fill, such as user for
     * an account-only request, stay null.
     */
    public record Client(AuthMethod authMethod, String ip, EmbeddedThirdPartyApplication thirdPartyApplication,
            EmbeddedAccount account, EmbeddedUser user, TimeZone timeZone) {
    }

    /**
     * The normalized contact, plus the warnings and errors that the validator collected for it.
     */
    public record Validated(JsonNode contact, List<String> warnings, List<String> errors) {
    }

    @GetMapping("/ping")
    @Secured({})
    @Public
    public Client ping() {
        return client();
    }

    @GetMapping("/account")
    @Secured(BY.ACCOUNT)
    public Client account() {
        return client();
    }

    @GetMapping("/user")
    @Secured({ BY.ACCOUNT, BY.USER })
    @OAuth
    public Client user() {
        return client();
    }

    @PostMapping("/messages")
    @Secured(BY.ACCOUNT)
    public void produce(@RequestBody MessageOutgoing message) throws Exception {
        // Overwrites any ip in the posted body with the address that authentication recorded, so
        // the body can't choose it.
        message.setIp(ClientDataFactory.getClientData().getIp());
        messageClient.produce(message);
    }

    @PostMapping("/contacts")
    @Secured(BY.ACCOUNT)
    public Validated contacts(@RequestBody(required = false) JsonNode contact) {
        // The body is optional, so contact can be null when it reaches the validator.
        AckResolver ackResolver = new AckResolver();
        ObjectNode normalized = Jackson.getObjectMapper().createObjectNode();
        // Normalized fields are written into the empty node, and problems are added to
        // ackResolver; both are returned together.
        JsonMappingValidator.validate(contact, normalized, ackResolver, new ContactMetaData(),
                TerminologyNormalizer.Type.OBJECT);
        return new Validated(normalized, ackResolver.getWarnings(), ackResolver.getErrors());
    }

    /**
     * Declared in this controller, so it only covers exceptions thrown by this controller's
     * handlers.
     */
    @ExceptionHandler(AuthenticationException.class)
    public ResponseEntity<Void> unauthorized() {
        return ResponseEntity.status(HttpStatus.UNAUTHORIZED).build();
    }

    @ExceptionHandler(WelvovelClientException.class)
    public ResponseEntity<String> badRequest(WelvovelClientException e) {
        return ResponseEntity.badRequest().body(e.getMessage());
    }

    /**
     * The time zone comes from the static ClientData.getTimeZone, not from the container, so it
     * can differ from the account's or user's own setting.
     */
    private static Client client() {
        ClientDataContainer<?> client = ClientDataFactory.getClientData();
        return new Client(client.getAuthMethod(), client.getIp(), client.getThirdPartyApplication(),
                client.getAccount(), client.getUser(), ClientData.getTimeZone());
    }
}
