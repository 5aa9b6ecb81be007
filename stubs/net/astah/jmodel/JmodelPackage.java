// Stand-in for the host tool's jmodel notation metamodel: a dynamic EMF package built when the class loads.
package net.astah.jmodel;

import static org.eclipse.emf.ecore.EcorePackage.Literals.*;

import java.util.Map;

import net.astah.golf.geom2D.Point2D;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EClassifierImpl;

public interface JmodelPackage {
    EPackage eINSTANCE = newPackage("jmodel");
    EDataType STYLE_MAP = newDataType(eINSTANCE, "StyleMap", Map.class);

    interface Literals {
        EClass PRESENTATION = newClass(eINSTANCE, "Presentation", 1, 91, null, "model", EOBJECT, 1, "style", STYLE_MAP, 1,
                "stereotypeHidden", EBOOLEAN, 1, "hiddenStereotypes", ESTRING, -1, "constraintsVisible", EBOOLEAN, 1,
                "constraintParameterVisible", EBOOLEAN, 1);
        EClass NODE_PRESENTATION = newClass(eINSTANCE, "NodePresentation", 2, 100, PRESENTATION);
        EClass CONNECTOR_PRESENTATION = newClass(eINSTANCE, "ConnectorPresentation", 3, 107, PRESENTATION);
        EClass CLASSIFIER_PRESENTATION = newClass(eINSTANCE, "ClassifierPresentation", 4, 155, NODE_PRESENTATION,
                "classifierVisible", EBOOLEAN, 1, "compartmentVisible", EBOOLEAN, 1);
        EClass ENUMERATION_PRESENTATION = newClass(eINSTANCE, "EnumerationPresentation", 5, 155, CLASSIFIER_PRESENTATION);
        EClass LABEL_PRESENTATION = newClass(eINSTANCE, "LabelPresentation", 6, 1, null,
                "location", newDataType(eINSTANCE, "Point2D", Point2D.class), 1);
        EClass DIAGRAM = newClass(eINSTANCE, "Diagram", 0, 10, null, "style", STYLE_MAP, 1, "presentations", PRESENTATION, -1);
    }

    static EPackage newPackage(String name) {
        EPackage p = EcoreFactory.eINSTANCE.createEPackage();
        p.setName(name);
        p.setNsPrefix(name);
        p.setNsURI("urn:" + name);
        p.setEFactoryInstance(EcoreFactory.eINSTANCE.createEFactory());
        return p;
    }

    static EDataType newDataType(EPackage p, String name, Class<?> instanceClass) {
        EDataType type = EcoreFactory.eINSTANCE.createEDataType();
        type.setName(name);
        type.setInstanceClass(instanceClass);
        p.getEClassifiers().add(type);
        return type;
    }

    /** A class with features (name, type, upper bound), then unnamed slots for the host's others up to total, so that feature ids match. */
    static EClass newClass(EPackage p, String name, int id, int total, EClass superType, Object... features) {
        EClass c = EcoreFactory.eINSTANCE.createEClass();
        c.setName(name);
        ((EClassifierImpl) c).setClassifierID(id);
        if (superType != null) {
            c.getESuperTypes().add(superType);
        }
        p.getEClassifiers().add(c);
        for (int i = 0; i < features.length; i += 3) {
            newFeature(c, (String) features[i], (EClassifier) features[i + 1], (Integer) features[i + 2]);
        }
        while (c.getEAllStructuralFeatures().size() < total) {
            newFeature(c, null, ESTRING, 1);
        }
        return c;
    }

    private static void newFeature(EClass c, String name, EClassifier type, int upperBound) {
        EStructuralFeature feature = type instanceof EClass ? EcoreFactory.eINSTANCE.createEReference() : EcoreFactory.eINSTANCE.createEAttribute();
        if (feature instanceof EReference) {
            // Notation objects own the notation objects that they hold and refer to model elements.
            ((EReference) feature).setContainment(type.getEPackage() == c.getEPackage() || type.getEPackage() == eINSTANCE);
        }
        feature.setName(name);
        feature.setEType(type);
        feature.setUpperBound(upperBound);
        c.getEStructuralFeatures().add(feature);
    }
}
