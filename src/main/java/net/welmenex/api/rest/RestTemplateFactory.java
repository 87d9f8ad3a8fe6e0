package net.welmenex.api.rest;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.web.client.RestTemplate;

/**
 * Factory to create fully configured {@link RestTemplate} objects.
 */
public class RestTemplateFactory {

    private static final String PACKAGE = "net.welmenex.api";

    private final AnnotationConfigApplicationContext ctx;

    /**
     * Constructor with default class loader.
     */
    public RestTemplateFactory() {
        // This constructor scans the package and refreshes the context in one step, using the
        // default class loader.
        ctx = new AnnotationConfigApplicationContext(PACKAGE);
    }

    /**
     * Constructor with specific class loader.
     * 
     * @param classLoader
     *            the class loader to use
     */
    public RestTemplateFactory(ClassLoader classLoader) {
        ctx = new AnnotationConfigApplicationContext();
        // The class loader has to be set before scan and refresh, or classes are resolved through
        // the default loader.
        ctx.setClassLoader(classLoader);
        ctx.scan(PACKAGE);
        ctx.refresh();
    }

    /**
     * Returns the {@link RestTemplate} bean of the application context.
     *
     * @return configured {@link RestTemplate} object
     */
    public RestTemplate getRestTemplate() {
        // Throws if the context holds no RestTemplate bean, or more than one.
        return ctx.getBean(RestTemplate.class);
    }
}
