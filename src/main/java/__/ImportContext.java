/*
 * Holds the state of one import: the map from host objects to the EObjects made for them, the root
 * diagnostic that collects problems, and the resource set searched for EObjects by id.
 * setResourceSet must be called before getEObjectById.
 */
package __;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * The state of one import.
 */
public class ImportContext {
    /**
     * Keyed by the sources' own equals and hashCode; a second put for a source replaces the first.
     */
    private final Map<Object, EObject> eobjects = new HashMap<>();
    /**
     * BasicDiagnostic.add raises this root's severity to that of the worst child added.
     */
    private final BasicDiagnostic diagnostics = new BasicDiagnostic("net.astah.importer.asta", 0, "SysML import", null);
    private ResourceSet resourceSet;

    public void setResourceSet(ResourceSet resourceSet) {
        this.resourceSet = resourceSet;
    }

    public EObject getEObject(Object source) {
        return eobjects.get(source);
    }

    public void putEObject(Object source, EObject eobject) {
        eobjects.put(source, eobject);
    }

    public EObject getEObjectById(String id) {
        // Resources are searched in set order and the first hit wins, so the same id in a later
        // resource is never found.
        for (Resource resource : resourceSet.getResources()) {
            EObject eobject = resource.getEObject(id);
            if (eobject != null) {
                return eobject;
            }
        }
        return null;
    }

    public BasicDiagnostic getDiagnostics() {
        return diagnostics;
    }
}
