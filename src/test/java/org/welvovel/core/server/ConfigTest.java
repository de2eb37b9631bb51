/*
 * Binds the example's application.properties into ApiConfig and BaseConfig in a small context,
 * without starting the full application. The tests check the bound values, and that leaving out a
 * required property stops start-up with an error naming it. runner copies every property but the
 * one named into that context.
 */
package org.welvovel.core.server;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.IOException;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.context.ConfigurationPropertiesAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.welvovel.base.enums.TimeZone;
import org.welvovel.core.auth.core.AuthInitializationLevel;
import org.welvovel.core.server.config.ApiConfig;
import org.welvovel.core.server.config.BaseConfig;

class ConfigTest {

    /**
     * The example's properties, less the one named
     */
    static ApplicationContextRunner runner(String without) throws IOException {
        Properties properties = PropertiesLoaderUtils.loadProperties(new ClassPathResource("application.properties"));
        // Removing a key that isn't there, such as the empty name, leaves all properties in place,
        // which bindsTheProperties relies on.
        properties.remove(without);
        // Only property binding is auto-configured, so just the two config classes and their
        // validation take part.
        return new ApplicationContextRunner()
                .withConfiguration(AutoConfigurations.of(ConfigurationPropertiesAutoConfiguration.class))
                .withUserConfiguration(ApiConfig.class, BaseConfig.class)
                .withPropertyValues(properties.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue())
                        .toArray(String[]::new));
    }

    @Test
    void bindsTheProperties() throws IOException {
        runner("").run(context -> {
            assertThat(context.getBean(ApiConfig.class).getAuthorizationLevel())
                    .isEqualTo(AuthInitializationLevel.OAUTH_ACCOUNT_USER);
            assertThat(context.getBean(ApiConfig.class).getCommonDatabase().getUrl()).endsWith("/common");
            assertThat(context.getBean(BaseConfig.class).getTimeZone()).isEqualTo(TimeZone.UTC);
            assertThat(context.getBean(BaseConfig.class).getSlackErrorsURL()).endsWith("/slack/errors");
        });
    }

    @Test
    void aMissingRequiredValueStopsStartUpNamingIt() throws IOException {
        // Properties are removed by their kebab-case file key, but the failure names the field, so
        // slack-errors-url is expected to appear as slackErrorsURL.
        runner("welvovel.base.slack-errors-url").run(context -> assertThat(context.getStartupFailure())
                .hasStackTraceContaining("welvovel.base.slackErrorsURL"));
        runner("welvovel.api.authorization-level").run(context -> assertThat(context.getStartupFailure())
                .hasStackTraceContaining("welvovel.api.authorizationLevel"));
    }
}
