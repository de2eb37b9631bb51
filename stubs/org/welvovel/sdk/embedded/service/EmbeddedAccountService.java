/*
 * Stand-in for the platform's account service, which can't be had here: it keeps accounts in memory.
 */
package org.welvovel.sdk.embedded.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;
import org.welvovel.sdk.embedded.dto.common.EmbeddedAccount;

@Service
public class EmbeddedAccountService {

    private final Map<String, EmbeddedAccount> accountsByName = new ConcurrentHashMap<>();
    private final Map<String, EmbeddedAccount> accountsByOAuthAccountToken = new ConcurrentHashMap<>();

    /**
     * Adds an account, with the OAuth account tokens that its users granted to applications
     */
    public void add(EmbeddedAccount account, String... oAuthAccountTokens) {
        accountsByName.put(account.getName(), account);
        for (String oAuthAccountToken : oAuthAccountTokens) {
            accountsByOAuthAccountToken.put(oAuthAccountToken, account);
        }
    }

    public EmbeddedAccount getByName(String name) {
        return accountsByName.get(name);
    }

    public EmbeddedAccount getByOAuthAccountToken(String oAuthAccountToken) {
        return accountsByOAuthAccountToken.get(oAuthAccountToken);
    }
}
