/*
 * Names the deployment stages a server can be configured for.
 */
package org.welvovel.base.enums;

public enum Environment {

    LOCAL, DEVELOPMENT, STAGING, PRODUCTION
}
