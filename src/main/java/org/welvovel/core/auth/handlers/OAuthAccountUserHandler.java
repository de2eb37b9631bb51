/*
 * Authenticates an OAuth request made by a third-party application on behalf of an account user.
 * When all four OAuth headers are present, it runs three lookups concurrently: the application
 * from the developer and app ids, and the account and user from the account token. It then waits
 * for each and packs them with the client IP into the result. A failure in any lookup surfaces as
 * AuthenticationException, while missing headers give null.
 */
package org.welvovel.core.auth.handlers;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.welvovel.core.auth.client.ClientDataContainer;
import org.welvovel.core.auth.data.RequestHeaders;
import org.welvovel.core.auth.enums.AuthMethod;
import org.welvovel.core.auth.exceptions.AuthenticationException;
import org.welvovel.sdk.embedded.dto.app.EmbeddedUser;
import org.welvovel.sdk.embedded.dto.common.EmbeddedAccount;
import org.welvovel.sdk.embedded.dto.common.EmbeddedThirdPartyApplication;
import org.welvovel.sdk.embedded.service.EmbeddedAccountService;
import org.welvovel.sdk.embedded.service.EmbeddedThirdPartyApplicationService;
import org.welvovel.sdk.embedded.service.EmbeddedThirdPartyDeveloperService;
import org.welvovel.sdk.embedded.service.EmbeddedUserService;

public class OAuthAccountUserHandler extends AbstractAuthenticationHandler {

    public static final AuthMethod AUTH_METHOD = AuthMethod.OAUTH_ACCOUNT_USER;

    public OAuthAccountUserHandler(
            EmbeddedThirdPartyDeveloperService thirdPartyDeveloperService,
            EmbeddedThirdPartyApplicationService thirdPartyApplicationService,
            EmbeddedAccountService accountService,
            EmbeddedUserService userService) {
        super();
        this.setThirdPartyDeveloperService(thirdPartyDeveloperService);
        this.setThirdPartyApplicationService(thirdPartyApplicationService);
        this.setAccountService(accountService);
        this.setUserService(userService);
    }

    @Override
    public ClientDataContainer authenticate(RequestHeaders headers) throws AuthenticationException {
        // Check for auth headers
        if (headers.getOAuthDev() != null && headers.getOAuthApp() != null
                && headers.getOAuthAccountToken() != null && headers.getOAuthAccountUser() != null) {
            // A new three-thread pool is made on every call, one thread per lookup, and it is shut
            // down in the finally block whether the lookups succeed or fail.
            ExecutorService executorService = Executors.newFixedThreadPool(3);
            try {
                Future<EmbeddedThirdPartyApplication> thirdPartyApplicationFuture = executorService.submit(() -> this.getThirdPartyApplication(headers.getOAuthDev(), headers.getOAuthApp()));
                Future<EmbeddedAccount> accountFuture = executorService.submit(() -> this.getAccount(headers.getOAuthAccountToken(), AUTH_METHOD));
                // Integer.parseInt runs inside the task, so a non-numeric user header throws
                // NumberFormatException there and reaches this method as an ExecutionException.
                Future<EmbeddedUser> userFuture = executorService.submit(() -> this.getUser(headers.getOAuthAccountToken(), Integer.parseInt(headers.getOAuthAccountUser()), AUTH_METHOD));
                // The get calls block in order, application first; if one fails, the later futures
                // are not awaited, and shutdown lets them finish without waiting.
                return new ClientDataContainer<>(
                        AUTH_METHOD,
                        headers.getXRealIP(),
                        thirdPartyApplicationFuture.get(),
                        accountFuture.get(),
                        userFuture.get());
            } catch (InterruptedException e) {
                throw new AuthenticationException(e.getMessage());
            } catch (ExecutionException e) {
                // Only the message text is kept; the cause itself is dropped.
                throw new AuthenticationException(e.getMessage());
            } finally {
                executorService.shutdown();
            }
        }
        return null;
    }
}
