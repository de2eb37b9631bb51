/*
 * Drives the example application through MockMvc to check which authentication method a request's
 * headers select and what client data it yields. The two builders set either the internal secret
 * header with optional account and user headers, or the full set of OAuth headers. Each test sends
 * them to "/ping", "/account" or "/user" and reads authMethod, account, user and timeZone from the
 * JSON answer, expecting 401 wherever a value is wrong or missing.
 */
package org.welvovel.core.auth;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.welvovel.core.auth.client.ClientDataFactory;
import org.welvovel.example.ExampleApplication;

@SpringBootTest(classes = ExampleApplication.class)
@AutoConfigureMockMvc
class AuthInterceptorTest {

    /**
     * Must equal the internal authorization header the example application is configured with,
     * since a request carrying any other value is expected to be refused.
     */
    static final String SECRET = "example-internal-secret";

    @Autowired
    MockMvc mvc;

    /**
     * A null account or user leaves that header off, so the tests can check that a missing header
     * is refused rather than defaulted.
     */
    static MockHttpServletRequestBuilder internal(String path, String account, String user) {
        MockHttpServletRequestBuilder request = get(path).header("Auth-Internal", SECRET);
        if (account != null) {
            request.header("Auth-Account-Name", account);
        }
        return user == null ? request : request.header("Auth-Account-User", user);
    }

    /**
     * Only the application name varies, while the developer key, account token and user 1 stay
     * fixed, so an unknown name tests the application lookup alone.
     */
    static MockHttpServletRequestBuilder oAuth(String path, String application) {
        return get(path).header("OAuth-Dev", "dev-key").header("OAuth-App", application)
                .header("OAuth-Account-Token", "acme-oauth-token").header("OAuth-Account-User", "1");
    }

    @Test
    void publicAndInternalRequests() throws Exception {
        // With no auth headers "/ping" still answers, with method NONE, the IP taken from
        // X-Real-IP and UTC as the time zone.
        mvc.perform(get("/ping").header("X-Real-IP", "10.1.2.3")).andExpect(status().isOk())
                .andExpect(jsonPath("$.authMethod").value("NONE")).andExpect(jsonPath("$.ip").value("10.1.2.3"))
                .andExpect(jsonPath("$.timeZone").value("UTC"));
        // The client's data does not outlive the request on its thread
        assertThat(ClientDataFactory.hasClientData()).isFalse();

        // Header names match in any case, so the lower-case name still selects INTERNAL.
        mvc.perform(get("/ping").header("auth-internal", SECRET)).andExpect(jsonPath("$.authMethod").value("INTERNAL"));
        mvc.perform(get("/ping").header("Auth-Internal", "wrong")).andExpect(status().isUnauthorized());
    }

    @Test
    void internalAccountAndUser() throws Exception {
        // The account's own zone, ASIA_TOKYO for globex, is reported in place of the default UTC.
        mvc.perform(internal("/account", "globex", null)).andExpect(status().isOk())
                .andExpect(jsonPath("$.authMethod").value("INTERNAL_ACCOUNT"))
                .andExpect(jsonPath("$.account.name").value("globex"))
                .andExpect(jsonPath("$.timeZone").value("ASIA_TOKYO"));
        // "/account" needs a known account, so both a missing header and a name the account
        // service lacks are refused.
        mvc.perform(internal("/account", null, null)).andExpect(status().isUnauthorized());
        mvc.perform(internal("/account", "unknown", null)).andExpect(status().isUnauthorized());

        // User 0 is the system user, who has no time zone of its own
        mvc.perform(internal("/user", "acme", "0")).andExpect(jsonPath("$.authMethod").value("INTERNAL_ACCOUNT_USER"))
                .andExpect(jsonPath("$.user.id").value(0)).andExpect(jsonPath("$.timeZone").value("EUROPE_LISBON"));
        // User 1 has a zone of its own, which replaces the account's EUROPE_LISBON that user 0
        // gets.
        mvc.perform(internal("/user", "acme", "1")).andExpect(jsonPath("$.timeZone").value("AMERICA_NEW_YORK"));
        mvc.perform(internal("/user", "acme", null)).andExpect(status().isUnauthorized());
        mvc.perform(internal("/user", "acme", "3")).andExpect(status().isUnauthorized()); // suspended
        // An ID with no user in acme is refused just like a missing user header.
        mvc.perform(internal("/user", "acme", "9")).andExpect(status().isUnauthorized());
    }

    @Test
    void oAuthOnlyOnOAuthMethods() throws Exception {
        // The token resolves account acme, the user header gives user 1, and the application is
        // found by its name.
        mvc.perform(oAuth("/user", "crm")).andExpect(status().isOk())
                .andExpect(jsonPath("$.authMethod").value("OAUTH_ACCOUNT_USER"))
                .andExpect(jsonPath("$.thirdPartyApplication.name").value("crm"))
                .andExpect(jsonPath("$.account.name").value("acme")).andExpect(jsonPath("$.user.id").value(1));
        mvc.perform(oAuth("/user", "unknown")).andExpect(status().isUnauthorized());
        // The same valid OAuth headers are refused on "/account", so OAuth succeeds only on
        // endpoints that accept it.
        mvc.perform(oAuth("/account", "crm")).andExpect(status().isUnauthorized());
    }
}
