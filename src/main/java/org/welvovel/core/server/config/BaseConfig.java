/*
 * Spring binds properties under welvovel.base into this bean, with accessors from Lombok @Data.
 * Because of @Validated, all nine fields are required, and binding fails if any one is missing.
 */
package org.welvovel.core.server.config;

import javax.validation.constraints.NotNull;

import lombok.Data;
import org.welvovel.base.enums.Environment;
import org.welvovel.base.enums.ServerType;
import org.welvovel.base.enums.TimeZone;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.validation.annotation.Validated;

@Data
@Validated
@Configuration
@ConfigurationProperties(prefix = "welvovel.base")
public class BaseConfig {

    @NotNull private String profileName;
    @NotNull private String projectName;
    /**
     * The three enum fields are converted from property text by Spring's binder, so a value that
     * matches no constant fails binding.
     */
    @NotNull private ServerType serverType;
    @NotNull private Environment environment;
    @NotNull private TimeZone timeZone;
    @NotNull private String messageQueueHost;
    @NotNull private String messageQueueName;
    @NotNull private String slackLogURL;
    @NotNull private String slackErrorsURL;

}
