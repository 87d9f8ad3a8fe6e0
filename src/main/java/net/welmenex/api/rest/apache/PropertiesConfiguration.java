/*
 * Loads application.properties from the classpath and registers the placeholder resolver, so
 * ${...} expressions in @Value annotations are resolved.
 */
package net.welmenex.api.rest.apache;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;

/**
 * Provides the application properties configuration.
 */
@Configuration
@PropertySource("classpath:application.properties")
class PropertiesConfiguration {

    /**
     * Declared static so Spring can create this bean post-processor before it instantiates the
     * configuration class and the beans that need resolved placeholders.
     */
    @Bean
    public static PropertySourcesPlaceholderConfigurer propertySourcesPlaceholderConfigurer() {
        return new PropertySourcesPlaceholderConfigurer();
    }
}
