package __;

import JP.co.esm.caddies.uml.util.IExObservable;

import java.util.Map;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Imports the host tool's tracked model into a project's resource set.
 */
public interface Importer {
    boolean canImport(ResourceSet resourceSet);

    Diagnostic importInto(ResourceSet resourceSet, Map<String, IExObservable> tracker) throws Exception;

    interface ImporterFactory {
        Importer createImporter();
    }
}
