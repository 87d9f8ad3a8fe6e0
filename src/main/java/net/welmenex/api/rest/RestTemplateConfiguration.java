package net.welmenex.api.rest;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

/**
 * Provides the {@link RestTemplate} bean that {@link RestTemplateFactory} hands out.
 */
@Configuration
class RestTemplateConfiguration {

    /**
     * Its default converters read the JSON of the coordinates service and the OSM XML of the
     * OverpassAPI.
     */
    @Bean
    public RestTemplate getRestTemplate(ClientHttpRequestFactory requestFactory) {
        return new RestTemplate(requestFactory);
    }
}
