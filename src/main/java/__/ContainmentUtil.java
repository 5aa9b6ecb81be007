package __;

import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Property;

public class ContainmentUtil {
    /**
     * The classifier that owns the property, an association excepted; null otherwise.
     */
    public static Classifier getContainer(Property property) {
        Element owner = property.getOwner();
        return owner instanceof Classifier && !(owner instanceof Association) ? (Classifier) owner : null;
    }
}
