/*
 * Runs one SysML import: canImport only checks that findSysmlFacet finds something, while
 * importInto fetches the facet, takes a fresh ImportContext, binds it to the resource set, maps
 * the tracker with SysmlPresentationMapper and appends the resulting roots to the facet's
 * resource. The returned diagnostic is the context's root, holding whatever the mapping reported.
 */
package __;

import JP.co.esm.caddies.uml.util.IExObservable;

import java.util.Map;

import net.astah.project.Facet;
import net.astah.project.Project;
import net.astah.project.ProjectUtil;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Maps the tracked diagrams and shapes into the resource of the project's SysML facet.
 */
public abstract class AbstractSysmlImporter implements Importer {

    protected abstract ImportContext getImportContext() throws Exception;

    protected abstract Facet findSysmlFacet(ResourceSet resourceSet);

    protected abstract Facet getSysmlFacet(ResourceSet resourceSet);

    /**
     * Throws IllegalStateException both when the resource set has no project and when the project
     * lacks the facet.
     */
    protected Facet getFacet(ResourceSet resourceSet, String id) {
        Project project = ProjectUtil.getProject(resourceSet);
        Facet facet = project != null ? project.getFacet(id) : null;
        if (facet == null) {
            throw new IllegalStateException("The resource set's project has no facet " + id);
        }
        return facet;
    }

    public boolean canImport(ResourceSet resourceSet) {
        return findSysmlFacet(resourceSet) != null;
    }

    public Diagnostic importInto(ResourceSet resourceSet, Map<String, IExObservable> tracker) throws Exception {
        Facet facet = getSysmlFacet(resourceSet);
        ImportContext context = getImportContext();
        // Must precede mapping, since getEObjectById searches this set's resources.
        context.setResourceSet(resourceSet);
        // addAll appends, so the facet resource keeps any roots it already held.
        facet.getResource().getContents().addAll(new SysmlPresentationMapper(context, tracker).map());
        return context.getDiagnostics();
    }
}
