/*
 * Names the two kinds of server: API and WORKER.
 */
package org.welvovel.base.enums;

public enum ServerType {

    API, WORKER
}
