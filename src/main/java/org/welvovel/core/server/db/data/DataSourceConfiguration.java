/*
 * Database connection settings, a URL, user name and password, with Lombok accessors.
 */
package org.welvovel.core.server.db.data;

import lombok.Data;

@Data
public class DataSourceConfiguration {

    private String url;
    private String username;
    private String password;
}
