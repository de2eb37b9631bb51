/*
 * Stand-in for the platform's third-party application service, which can't be had here: it keeps each developer's
 * applications in memory, by the application name that the OAuth-App header carries.
 */
package org.welvovel.sdk.embedded.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;
import org.welvovel.sdk.embedded.dto.common.EmbeddedThirdPartyApplication;

@Service
public class EmbeddedThirdPartyApplicationService {

    private final Map<String, EmbeddedThirdPartyApplication> applications = new ConcurrentHashMap<>();

    public void add(EmbeddedThirdPartyApplication application) {
        applications.put(application.getDeveloperId() + ":" + application.getName(), application);
    }

    public EmbeddedThirdPartyApplication get(int developerId, String name) {
        return applications.get(developerId + ":" + name);
    }
}
