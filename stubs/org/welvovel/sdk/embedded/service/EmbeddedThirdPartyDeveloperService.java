/*
 * Stand-in for the platform's third-party developer service, which can't be had here: it keeps the developers' IDs
 * in memory, by the developer key that the OAuth-Dev header carries.
 */
package org.welvovel.sdk.embedded.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;

@Service
public class EmbeddedThirdPartyDeveloperService {

    private final Map<String, Integer> developerIds = new ConcurrentHashMap<>();

    public void add(String developer, int developerId) {
        developerIds.put(developer, developerId);
    }

    public Integer getId(String developer) {
        return developerIds.get(developer);
    }
}
