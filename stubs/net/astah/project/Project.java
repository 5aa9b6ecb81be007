// Stand-in for the host tool's project: an adapter on the project's resource set that holds its facets by id.
package net.astah.project;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class Project extends AdapterImpl {
    private final Map<String, Facet> facets = new HashMap<>();

    public void addFacet(Facet facet) {
        facets.put(facet.getId(), facet);
    }

    public Facet getFacet(String id) {
        return facets.get(id);
    }
}
