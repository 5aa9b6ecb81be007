/*
 * Turns the host's tracked presentations into notation EObjects in two passes over shared state.
 * map first asks findEObject for every tracked object. findEObject makes an empty EObject only for
 * a source whose toEClass is non-null and that passes isValidFor, records the pair in the
 * ImportContext and appends the source to sources. The second pass fills each EObject's features:
 * attributes come from getFeatureValue, and references go through findEObject, which may create
 * more EObjects that join the same pass. The tried set keeps a source from being considered twice,
 * and subclasses supply EClasses and feature values through the protected hooks.
 */
package __;

import JP.co.esm.caddies.jomt.jmodel.ClassifierPresentation;
import JP.co.esm.caddies.jomt.jmodel.ConnectorPresentation;
import JP.co.esm.caddies.jomt.jmodel.ILabelPresentation;
import JP.co.esm.caddies.jomt.jmodel.JomtPresentation;
import JP.co.esm.caddies.table.UModelElementTable;
import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UPresentation;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.util.IExObservable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.astah.golf.geom2D.Point2D;
import net.astah.jmodel.JmodelPackage;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * Maps the tracked diagrams and presentations onto notation EObjects.
 */
public abstract class AbstractPresentationMapper {
    /**
     * Shared with the importer: the source-to-EObject map lives here, so an EObject made by one
     * lookup is found by every later one.
     */
    private final ImportContext context;
    /**
     * Inverse of the tracker; if one object is tracked under two ids, the id put last wins.
     */
    private final Map<Object, String> ids = new LinkedHashMap<>();
    /**
     * Every source findEObject has considered, whether made or rejected, so a rejected source
     * stays rejected and the recursion through isValidPresentation cannot loop.
     */
    private final Set<Object> tried = new HashSet<>();
    /**
     * Sources in the order their EObjects were made; the fill pass and the returned roots both
     * follow this order.
     */
    private final List<Object> sources = new ArrayList<>();

    public AbstractPresentationMapper(ImportContext context, Map<String, IExObservable> tracker) {
        this.context = context;
        tracker.forEach((id, object) -> ids.put(object, id));
    }

    /** Maps every tracked object, fills the EObjects made, and returns those left without a container. */
    public List<EObject> map() {
        // Objects that are not tracked are reached later only through references.
        for (Object object : ids.keySet()) {
            findEObject(object);
        }
        // Filling makes name labels: they are filled in turn.
        for (int i = 0; i < sources.size(); i++) {
            Object self = sources.get(i);
            // Never null, because each source is put in the context before it joins sources.
            EObject eobject = context.getEObject(self);
            for (EStructuralFeature feature : eobject.eClass().getEAllStructuralFeatures()) {
                if (feature instanceof EReference) {
                    setReferenceValue((EReference) feature, self, eobject);
                } else {
                    // A null value leaves the feature at its default instead of clearing it.
                    Object value = getFeatureValue(feature, self);
                    if (value != null) {
                        eobject.eSet(feature, value);
                    }
                }
            }
        }
        // EObjects placed in a containment reference while filling, such as the shapes in a
        // diagram's presentations, have a container and drop out, leaving only the roots.
        return sources.stream().map(context::getEObject).filter(e -> e.eContainer() == null).collect(Collectors.toList());
    }

    /** The EObject made for the source in this import, else the resource set's EObject with its tracker id. */
    protected EObject toEObject(Object source) {
        EObject eobject = context.getEObject(source);
        String id = ids.get(source);
        // A host UModelElement gets no EObject of its own, so its tracker id leads to the UML
        // element, e.g. car resolves to the Class with XMI id car; a source that is neither mapped
        // nor tracked gives null.
        return eobject != null || id == null ? eobject : context.getEObjectById(id);
    }

    /** toEObject, else maps the source now. Each source is tried once. */
    protected EObject findEObject(Object source) {
        EObject eobject = toEObject(source);
        // Returns early when an EObject already exists, the source is null, or tried.add is false
        // because the source was considered before.
        if (eobject != null || source == null || !tried.add(source)) {
            return eobject;
        }
        EClass eclass = toEClass(source);
        // A rejected source stays in tried, so later calls return null without checking again.
        if (eclass == null || !isValidFor(source, eclass)) {
            return null;
        }
        eobject = eclass.getEPackage().getEFactoryInstance().create(eclass);
        // Registered before any filling, so references to it made while filling other EObjects
        // resolve to this same instance.
        context.putEObject(source, eobject);
        sources.add(source);
        return eobject;
    }

    /**
     * Order matters: ConnectorPresentation and ClassifierPresentation both extend JomtPresentation
     * and would map to NODE_PRESENTATION if that test came first; labels are checked before all of
     * them, and anything unmatched gives null.
     */
    protected EClass toEClass(Object object) {
        if (object instanceof ILabelPresentation) {
            return JmodelPackage.Literals.LABEL_PRESENTATION;
        } else if (object instanceof ConnectorPresentation) {
            return JmodelPackage.Literals.CONNECTOR_PRESENTATION;
        } else if (object instanceof ClassifierPresentation) {
            return JmodelPackage.Literals.CLASSIFIER_PRESENTATION;
        } else if (object instanceof JomtPresentation) {
            return JmodelPackage.Literals.NODE_PRESENTATION;
        }
        return null;
    }

    protected boolean isValidFor(Object object, EClass eclass) {
        // Sources that are not a UPresentation need no further check.
        return !(object instanceof UPresentation) || isValidPresentation((UPresentation) object, eclass);
    }

    protected boolean isValidPresentation(UPresentation presentation, EClass eclass) {
        // The diagram is mapped on demand, but the model is only looked up with toEObject, so a
        // presentation whose model has neither an EObject nor a resolvable id is dropped.
        return findEObject(presentation.getDiagram()) != null
                && (presentation.getModel() == null || toEObject(presentation.getModel()) != null);
    }

    /**
     * Hook for the model feature; the base returns the presentation's own model.
     */
    protected UModelElement modelOf(UPresentation presentation) {
        return presentation.getModel();
    }

    protected String describe(Object object) {
        if (object instanceof UPresentation) {
            UModelElement model = ((UPresentation) object).getModel();
            // A BlockPresentation of the element Car reads "BlockPresentation Car", and one
            // without a model just "BlockPresentation"; other elements give their name, anything
            // else String.valueOf.
            return object.getClass().getSimpleName() + (model != null ? " " + model.getName() : "");
        }
        return object instanceof UModelElement ? ((UModelElement) object).getName() : String.valueOf(object);
    }

    protected BasicDiagnostic getDiagnostics() {
        return context.getDiagnostics();
    }

    protected Object getFeatureValue(EStructuralFeature feature, Object self) {
        // Chosen by feature name, whatever EClass the feature belongs to; each case casts self, so
        // a name may only occur on EClasses made from sources of that type, and String.valueOf
        // keeps a null name from throwing in the switch.
        switch (String.valueOf(feature.getName())) {
        case "style":
            return getPresentationStyleMap(self);
        case "presentations":
            return ((UDiagram) self).getPresentations();
        case "model":
            return modelOf((UPresentation) self);
        case "location":
            return toPoint(((ILabelPresentation) self).getLocalMovement());
        case "stereotypeHidden":
            return isStereotypeHidden((UPresentation) self);
        case "hiddenStereotypes":
            return getHiddenStereotypeNames((UPresentation) self);
        case "constraintsVisible":
            return isConstraintsVisible((JomtPresentation) self);
        case "constraintParameterVisible":
            return isConstraintParameterVisible((UPresentation) self);
        case "classifierVisible":
            return isClassifierVisible((ClassifierPresentation) self);
        case "compartmentVisible":
            return isCompartmentVisible((ClassifierPresentation) self);
        default:
            return null;
        }
    }

    protected void setReferenceValue(EReference eref, Object self, EObject value) {
        // The values may be one object or a collection; each goes through findEObject, which may
        // map it now, and values that do not resolve are dropped.
        Object source = getFeatureValue(eref, self);
        if (source == null) {
            return;
        }
        List<EObject> targets = new ArrayList<>();
        for (Object item : source instanceof Collection ? (Collection<?>) source : Collections.singleton(source)) {
            EObject target = findEObject(item);
            if (target != null) {
                targets.add(target);
            }
        }
        // A many-valued reference is replaced by the resolved list even when it is empty; a
        // single-valued one keeps its old value unless something resolved, and then takes the
        // first target.
        if (eref.isMany()) {
            getSetting(eref, self, value).set(targets);
        } else if (!targets.isEmpty()) {
            getSetting(eref, self, value).set(targets.get(0));
        }
    }

    protected EStructuralFeature.Setting getSetting(EStructuralFeature feature, Object self, EObject value) {
        // Hook over InternalEObject.eSetting, through which a subclass can redirect where a
        // reference value is stored.
        return ((InternalEObject) value).eSetting(feature);
    }

    protected Point2D toPoint(java.awt.geom.Point2D point) {
        return new Point2D(point.getX(), point.getY());
    }

    protected Boolean getTableHierarchy(UModelElementTable table) {
        // Example: hierarchyValue 2 gives true, allHierarchy alone gives true, and neither gives
        // false.
        return table.isAllHierarchy() || table.getHierarchyValue() > 0;
    }

    protected Map<String, String> getPresentationStyleMap(Object presentation) {
        // A fresh HashMap, so edits to the EObject's style never reach the host's map, which may
        // be immutable, as Map.of is.
        return presentation instanceof IUPresentation
                ? new HashMap<>(((IUPresentation) presentation).getStyleMap()) : new HashMap<>();
    }

    protected boolean isMappedTo(Object object, EClass eclass) {
        // Exact EClass identity, not a subtype test.
        return toEClass(object) == eclass;
    }

    /**
     * Constant defaults for the visibility features, which subclasses override per shape kind.
     */
    protected boolean isClassifierVisible(ClassifierPresentation presentation) {
        return true;
    }

    protected boolean isCompartmentVisible(ClassifierPresentation presentation) {
        return true;
    }

    protected boolean isConstraintsVisible(JomtPresentation presentation) {
        return false;
    }

    protected boolean isConstraintParameterVisible(UPresentation presentation) {
        return false;
    }

    protected boolean isStereotypeHidden(UPresentation presentation) {
        List<UStereotype> stereotypes = presentation.getVisibleStereotypes();
        // Example: when there are visible-stereotype entries and isStereotypeVisible accepts none
        // of them, the result is true; an empty list gives false.
        return !stereotypes.isEmpty() && stereotypes.stream().noneMatch(presentation::isStereotypeVisible);
    }

    protected List<String> getHiddenStereotypeNames(UPresentation presentation) {
        // Null leaves hiddenStereotypes unset, since the fill pass skips null values.
        return null;
    }
}
