// Stand-in for the host tool's project lookup.
package net.astah.project;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class ProjectUtil {
    /** The project adapter of the resource set, or null. */
    public static Project getProject(ResourceSet resourceSet) {
        for (Adapter adapter : resourceSet.eAdapters()) {
            if (adapter instanceof Project) {
                return (Project) adapter;
            }
        }
        return null;
    }
}
