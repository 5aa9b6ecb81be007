// Stand-in for the host tool's EMF id helper.
package net.astah.emf.common.ecore;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.NamedElement;

public class IdUtil {
    /** A UML named element's qualified name with "." for "::", as "SysML.Block". */
    public static String getID(EObject object) {
        return ((NamedElement) object).getQualifiedName().replace("::", ".");
    }
}
