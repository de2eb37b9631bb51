/*
 * Stand-in for the platform's user service, which can't be had here: it keeps each account's users in memory.
 */
package org.welvovel.sdk.embedded.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;
import org.welvovel.sdk.embedded.dto.app.EmbeddedUser;

@Service
public class EmbeddedUserService {

    private final Map<String, EmbeddedUser> users = new ConcurrentHashMap<>();

    public void add(int accountId, EmbeddedUser user) {
        users.put(accountId + ":" + user.getId(), user);
    }

    public EmbeddedUser get(int accountId, int userId) {
        return users.get(accountId + ":" + userId);
    }
}
