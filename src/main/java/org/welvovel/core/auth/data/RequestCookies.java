/*
 * Mutable bean holding four auth-related string values, each null until set.
 */
package org.welvovel.core.auth.data;

import lombok.Data;

@Data
public class RequestCookies {

    private String authIdentifier;
    private String authToken;
    private String authAccountName;
    private String authAccountUser;
}
