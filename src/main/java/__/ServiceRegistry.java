/*
 * A static registry from name to import-context factory, shared by the whole JVM, so a
 * registration made once, as the tests' @BeforeAll does, holds for every later import. Registering
 * a name again replaces the earlier factory, and get throws IllegalStateException for a name with
 * none.
 */
package __;

import java.util.HashMap;
import java.util.Map;

/**
 * The services that the host registers by name.
 */
public class ServiceRegistry {
    private static final Map<String, i18nImportContextFactory> services = new HashMap<>();

    public static void register(String name, i18nImportContextFactory service) {
        services.put(name, service);
    }

    public static i18nImportContextFactory get(String name) {
        i18nImportContextFactory service = services.get(name);
        if (service == null) {
            throw new IllegalStateException("No service is registered under " + name);
        }
        return service;
    }
}
