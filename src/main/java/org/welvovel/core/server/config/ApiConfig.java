/*
 * Spring binds properties under the welvovel.api prefix into this bean, and Lombok @Data generates
 * its accessors. With @Validated, a missing @NotNull property makes binding fail instead of
 * leaving the field null.
 */
package org.welvovel.core.server.config;

import javax.validation.constraints.NotNull;

import lombok.Data;
import org.welvovel.core.auth.core.AuthInitializationLevel;
import org.welvovel.core.server.db.data.DataSourceConfiguration;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.validation.annotation.Validated;

@Data
@Validated
@Configuration
@ConfigurationProperties(prefix = "welvovel.api")
public class ApiConfig {

    private String authorizationHeader;
    @NotNull private AuthInitializationLevel authorizationLevel;
    @NotNull private String encryptionKey;
    @NotNull private String encryptionIv;
    @NotNull private DataSourceConfiguration configDatabase;
    @NotNull private DataSourceConfiguration commonDatabase;

}
