/*
 * Carries what authentication learned about a request's client: the method, the IP address, and
 * any third-party application, account and user. The constructors chain, each one adding one field
 * to the shorter form, so the fields a constructor doesn't take stay null. Lombok generates the
 * getters.
 */
package org.welvovel.core.auth.client;

import lombok.Getter;
import org.welvovel.core.auth.enums.AuthMethod;
import org.welvovel.sdk.embedded.dto.app.EmbeddedUser;
import org.welvovel.sdk.embedded.dto.common.EmbeddedAccount;
import org.welvovel.sdk.embedded.dto.common.EmbeddedThirdPartyApplication;

/**
 * What authentication found out about the client of a request.
 */
@Getter
public class ClientDataContainer<U extends EmbeddedUser> {

    private AuthMethod authMethod;
    private String ip;
    private EmbeddedThirdPartyApplication thirdPartyApplication;
    private EmbeddedAccount account;
    /**
     * Typed by U, so code that fills the container with an EmbeddedUser subtype gets that subtype
     * back from getUser.
     */
    private U user;

    /**
     * Account-only context: only the account's name is known
     */
    public ClientDataContainer(String account) {
        this.account = new EmbeddedAccount();
        this.account.setName(account);
    }

    public ClientDataContainer(AuthMethod authMethod, String ip) {
        this.authMethod = authMethod;
        this.ip = ip;
    }

    public ClientDataContainer(AuthMethod authMethod, String ip, EmbeddedAccount account) {
        this(authMethod, ip);
        this.account = account;
    }

    public ClientDataContainer(AuthMethod authMethod, String ip, EmbeddedAccount account, U user) {
        this(authMethod, ip, account);
        this.user = user;
    }

    public ClientDataContainer(AuthMethod authMethod, String ip, EmbeddedThirdPartyApplication thirdPartyApplication,
            EmbeddedAccount account, U user) {
        // Sets the application after the other fields, through the chain of shorter constructors.
        this(authMethod, ip, account, user);
        this.thirdPartyApplication = thirdPartyApplication;
    }
}
