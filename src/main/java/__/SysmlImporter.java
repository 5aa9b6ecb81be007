/*
 * Provides the SysML importer and a factory that creates it. The import context comes from a
 * factory registered in the service registry under that factory's class name. The SysML facet is
 * read from the project that owns a resource set.
 */
package __;

import net.astah.project.Facet;
import net.astah.project.Project;
import net.astah.project.ProjectUtil;

import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Importer for SysML.
 */
public class SysmlImporter extends AbstractSysmlImporter {
    /**
     * ID of this importer.
     */
    public static final String IMPORTER_ID = "net.astah.importer.asml.sysml";

    /**
     * {@link Importer.ImporterFactory} to create {@link SysmlImporter}.
     */
    public static class DefaultImporterFactory implements Importer.ImporterFactory {
        public Importer createImporter() {
            return new SysmlImporter();
        }
    }

    protected ImportContext getImportContext() throws Exception {
        return ServiceRegistry.get(i18nImportContextFactory.class.getName()).createImportContext();
    }
    
    protected Facet findSysmlFacet(ResourceSet resourceSet) {
        Project project = ProjectUtil.getProject(resourceSet);
        // With no project for the resource set the result is null, so callers must handle a
        // missing facet.
        if (project != null) {
            return project.getFacet("net.astah.sysml");
        } else {
            return null;
        }
    }
    
    protected Facet getSysmlFacet(ResourceSet resourceSet) {
        // Uses the inherited lookup with the same facet ID that findSysmlFacet reads directly.
        return getFacet(resourceSet, "net.astah.sysml");
    }

}
