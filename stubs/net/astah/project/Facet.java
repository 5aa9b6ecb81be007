// Stand-in for the host tool's project facet: an id and the resource that holds the facet's content.
package net.astah.project;

import org.eclipse.emf.ecore.resource.Resource;

public class Facet {
    private final String id;
    private final Resource resource;

    public Facet(String id, Resource resource) {
        this.id = id;
        this.resource = resource;
    }

    public String getId() {
        return id;
    }

    public Resource getResource() {
        return resource;
    }
}
