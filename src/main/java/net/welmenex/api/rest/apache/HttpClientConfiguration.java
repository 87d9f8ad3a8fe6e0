package net.welmenex.api.rest.apache;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.DefaultRoutePlanner;
import org.apache.http.protocol.HttpContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

/**
 * Provides the {@link HttpClient} that the {@link ClientHttpRequestFactoryConfiguration} runs on.
 */
@Configuration
class HttpClientConfiguration {

    private static final String HOST_PREFIX = "host.";

    /**
     * Requests for a logical host, such as COORDINATES or OVERPASS, go to the host and port of the
     * property host.NAME; other hosts go out unchanged.
     */
    @Bean
    public HttpClient getHttpClient(Environment environment) {
        return HttpClients.custom() //
                .setRoutePlanner(new DefaultRoutePlanner(null) {
                    @Override
                    public HttpRoute determineRoute(HttpHost host, HttpRequest request, HttpContext context) throws HttpException {
                        String address = environment.getProperty(HOST_PREFIX + host.getHostName());
                        return super.determineRoute(address == null ? host : HttpHost.create(address), request, context);
                    }
                }) //
                .build();
    }
}
