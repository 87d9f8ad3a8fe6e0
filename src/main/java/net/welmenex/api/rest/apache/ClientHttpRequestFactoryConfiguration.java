package net.welmenex.api.rest.apache;

import org.apache.http.client.HttpClient;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;

/**
 * {@link ClientHttpRequestFactoryConfiguration} configures a new
 * {@link ClientHttpRequestFactory} from the given {@link HttpClient}. Further,
 * it's registered as a Spring bean.
 */
@Configuration
class ClientHttpRequestFactoryConfiguration {

    /**
     * The HttpClient comes from another bean in the context; if none exists, the context fails to
     * refresh.
     */
    @Bean
    public ClientHttpRequestFactory getRequestFactory(HttpClient httpClient) {
        HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
        requestFactory.setHttpClient(httpClient);
        return requestFactory;
    }
}
