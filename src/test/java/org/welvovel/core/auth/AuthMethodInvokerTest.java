/*
 * Builds an AuthMethodInvoker by hand, without Spring, from an API config at level INTERNAL and
 * one account, then checks that headers good enough for both INTERNAL and INTERNAL_ACCOUNT
 * authenticate only through INTERNAL.
 */
package org.welvovel.core.auth;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.welvovel.core.auth.core.AuthInitializationLevel;
import org.welvovel.core.auth.core.AuthMethodInvoker;
import org.welvovel.core.auth.data.RequestHeaders;
import org.welvovel.core.auth.enums.AuthMethod;
import org.welvovel.core.server.config.ApiConfig;
import org.welvovel.sdk.embedded.dto.common.EmbeddedAccount;
import org.welvovel.sdk.embedded.service.EmbeddedAccountService;
import org.welvovel.sdk.embedded.service.EmbeddedThirdPartyApplicationService;
import org.welvovel.sdk.embedded.service.EmbeddedThirdPartyDeveloperService;
import org.welvovel.sdk.embedded.service.EmbeddedUserService;

class AuthMethodInvokerTest {

    @Test
    void onlyTheMethodsOfTheConfiguredLevelAuthenticate() throws Exception {
        ApiConfig apiConfig = new ApiConfig();
        apiConfig.setAuthorizationHeader("secret");
        // The level caps which methods may authenticate, which is why INTERNAL_ACCOUNT later comes
        // back empty.
        apiConfig.setAuthorizationLevel(AuthInitializationLevel.INTERNAL);
        EmbeddedAccountService accounts = new EmbeddedAccountService();
        EmbeddedAccount account = new EmbeddedAccount();
        account.setName("acme");
        accounts.add(account);
        AuthMethodInvoker invoker = new AuthMethodInvoker(apiConfig, accounts, new EmbeddedUserService(),
                new EmbeddedThirdPartyDeveloperService(), new EmbeddedThirdPartyApplicationService());
        // Both the secret and the account name are valid, so an empty result can only come from
        // the configured level.
        RequestHeaders headers = new RequestHeaders(Map.of("Auth-Internal", "secret", "Auth-Account-Name", "acme"));

        assertThat(invoker.invoke(AuthMethod.INTERNAL, headers)).isPresent();
        assertThat(invoker.invoke(AuthMethod.INTERNAL_ACCOUNT, headers)).isEmpty();
    }
}
