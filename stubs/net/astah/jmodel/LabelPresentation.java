// Stand-in for the host tool's notation label, an object of the jmodel class LabelPresentation.
package net.astah.jmodel;

import net.astah.golf.geom2D.Point2D;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class LabelPresentation extends DynamicEObjectImpl {
    public LabelPresentation() {
        super(JmodelPackage.Literals.LABEL_PRESENTATION);
    }

    public void setLocation(Point2D location) {
        eSet(eClass().getEStructuralFeature("location"), location);
    }
}
