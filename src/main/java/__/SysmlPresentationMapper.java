/*
 * Maps SysML presentations and diagrams from the source model onto SysML notation EClasses and
 * supplies the values of their notation features. toEClass picks a target class from the runtime
 * type and, for connectors and diagrams, the diagram type string. isValidFor filters part
 * presentations and records warnings in the inherited diagnostics. setReferenceValue and
 * getFeatureValue intercept specific classifier and feature IDs: they build requirement table
 * columns and connector labels, and they read hierarchy, visibility and style-map values. Any
 * other class or feature is passed to the superclass. The visibility hooks and the stereotype
 * logic read string style flags through getStyleFlag.
 */
package __;

import JP.co.esm.caddies.jomt.jmodel.ClassifierPresentation;
import JP.co.esm.caddies.jomt.jmodel.ConnectorPresentation;
import JP.co.esm.caddies.jomt.jmodel.ILabelPresentation;
import JP.co.esm.caddies.jomt.jmodel.JomtPresentation;
import JP.co.esm.caddies.jomt.jmodel.PartPresentation;
import JP.co.esm.caddies.jomt.jmodel.RequirementPresentation;
import JP.co.esm.caddies.jomt.jmodel.TestCasePresentation;
import JP.co.esm.caddies.table.UModelElementTable;
import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UAttribute;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UProperty;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.util.IExObservable;

import com.change_vision.astah.extension.sysml.model.BlockPresentation;
import com.change_vision.astah.extension.sysml.model.ConstraintParameterPresentation;
import com.change_vision.astah.extension.sysml.model.ConstraintPropertyPresentation;
import com.change_vision.astah.extension.sysml.model.ParametricDgmValuePropertyPresentation;
import com.change_vision.astah.extension.sysml.model.QuantityKindPresentation;
import com.change_vision.astah.extension.sysml.model.UnitPresentation;
import com.change_vision.astah.extension.sysml.model.ValueTypePresentation;
import com.change_vision.astah.extension.sysml.util.SysMLUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.astah.emf.common.ecore.IdUtil;
import net.astah.golf.geom2D.Point2D;
import net.astah.jmodel.JmodelFactory;
import net.astah.jmodel.JmodelPackage;
import net.astah.jmodel.LabelPresentation;
import net.astah.sysml15.sysml.notation.SysMLNotationFactory;
import net.astah.sysml15.sysml.notation.SysMLNotationPackage;
import net.astah.sysml15.sysml.notation.SysMLRequirementTableColumn;
import net.astah.table.SortOrder;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ObjectNode;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * A mapper for SysML presentations.
 */
public class SysmlPresentationMapper extends AbstractPresentationMapper {

    private static final long VERSION = 1L;

    public SysmlPresentationMapper(ImportContext context, Map<String, IExObservable> tracker) {
        super(context, tracker);
    }

    @Override
    protected EClass toEClass(Object object) {
        if (object instanceof ConstraintParameterPresentation) {
            return SysMLNotationPackage.Literals.CONSTRAINT_PARAMETER_PRESENTATION;
        } else if (object instanceof BlockPresentation) {
            if (object instanceof UnitPresentation || object instanceof QuantityKindPresentation) {
                return JmodelPackage.Literals.ENUMERATION_PRESENTATION;
            }
            if (object instanceof ValueTypePresentation) {
                return SysMLNotationPackage.Literals.VALUE_TYPE_PRESENTATION;
            }
            return SysMLNotationPackage.Literals.BLOCK_PRESENTATION;
        } else if (object instanceof ConnectorPresentation) {
            ConnectorPresentation conn = (ConnectorPresentation) object;
            UDiagram diagram = conn.getDiagram();
            // A connector with no diagram compares as an empty type, so it falls to the superclass
            // mapping.
            String diagramType = diagram != null ? diagram.getDiagramType() : "";
            if (Objects.equals(diagramType, "InternalBlock Diagram")) {
                return SysMLNotationPackage.Literals.CONNECTOR_PRESENTATION;
            }
            return super.toEClass(object);
        } else if (object instanceof PartPresentation) {
            if (object instanceof ConstraintPropertyPresentation) {
                return SysMLNotationPackage.Literals.CONSTRAINT_PROPERTY_PRESENTATION;
            }
            return SysMLNotationPackage.Literals.PART_PRESENTATION;
        } else if (object instanceof RequirementPresentation) {
            return SysMLNotationPackage.Literals.REQUIREMENT_PRESENTATION;
        } else if (object instanceof TestCasePresentation) {
            return SysMLNotationPackage.Literals.TEST_CASE_PRESENTATION;
        } else if (object instanceof UDiagram) {
            // Objects.toString turns a null diagram type into an empty string, because a switch on
            // a null String throws NullPointerException.
            switch (Objects.toString(((UDiagram) object).getDiagramType(), "")) {
            case "Activity Diagram":
                return SysMLNotationPackage.Literals.ACTIVITY_DIAGRAM;
            case "BlockDefinition Diagram":
                return SysMLNotationPackage.Literals.BLOCK_DEFINITION_DIAGRAM;
            case "InternalBlock Diagram":
                return SysMLNotationPackage.Literals.INTERNAL_BLOCK_DIAGRAM;
            case "Parametric Diagram":
                return SysMLNotationPackage.Literals.PARAMETRIC_DIAGRAM;
            case "Requirement Diagram":
                return SysMLNotationPackage.Literals.REQUIREMENT_DIAGRAM;
            case "Requirement Table":
                return SysMLNotationPackage.Literals.REQUIREMENT_TABLE;
            case "Sequence Diagram":
                return SysMLNotationPackage.Literals.SEQUENCE_DIAGRAM;
            case "StateChart Diagram":
                return SysMLNotationPackage.Literals.STATECHART_DIAGRAM;
            case "UseCase Diagram":
                return SysMLNotationPackage.Literals.USE_CASE_DIAGRAM;
            // An unrecognized diagram type yields null here instead of falling back to the
            // superclass mapping.
            default:
                return null;
            }
        } else {
            return super.toEClass(object);
        }
    }

    @Override
    protected boolean isValidFor(Object object, EClass eclass) {
        if (object instanceof PartPresentation) {
            return isValidPart((PartPresentation) object, eclass);
        } else {
            return super.isValidFor(object, eclass);
        }
    }

    protected boolean isValidPart(PartPresentation presentation, EClass eclass) {
        // Three checks run in order and the first failure returns false. The first two record a
        // warning (codes 1004 and 1010) naming the presentation and diagram.
        if (!isValidPresentation(presentation, eclass)) {
            return false;
        }

        // check if the part has containment property
        EObject target = findEObject(modelOf(presentation));
        // A Property for which ContainmentUtil finds no container is rejected.
        if (target instanceof Property && ContainmentUtil.getContainer((Property) target) == null) {
            UDiagram diagram = presentation.getDiagram();
            getDiagnostics().add(new BasicDiagnostic(
                    Diagnostic.WARNING,
                    "net.astah.importer.asta",
                    1004,
                    MessageFormat.format(DiagnosticMessages.Diagnostic_ignore_containment,
                            describe(presentation),
                            describe(diagram)),
                    new Object[] { presentation, diagram }));
            return false;
        }

        // check if the property has duplicate containments on the same diagram
        if (presentation instanceof ParametricDgmValuePropertyPresentation) {
            UDiagram diagram = presentation.getDiagram();
            // Presentations are scanned in diagram order up to this one, so the first presentation
            // of a Property wins. Example: A and B both show property P. A reaches itself first
            // and passes, while B meets A with the same target and is rejected.
            for (Object object : diagram.getPresentations()) {
                if (object == presentation) {
                    break;  // only presentations placed before this one are compared
                }
                if (object instanceof ParametricDgmValuePropertyPresentation) {
                    EObject otherTarget = toEObject(modelOf((UPresentation) object));
                    if (target == otherTarget) {
                        // same Property is contained as ParametricDgmValueProperty by multiple presentations
                        getDiagnostics().add(new BasicDiagnostic(
                                Diagnostic.WARNING,
                                "net.astah.importer.asta",
                                1010,
                                MessageFormat.format(DiagnosticMessages.Diagnostic_duplicate_containments,
                                        describe(presentation),
                                        describe(diagram)),
                                new Object[] { presentation, diagram }));
                        return false;
                    }
                }
            }
        }

        EObject container = findEObject(presentation.getContainer());
        // A part whose container presentation has no mapped EObject is rejected without any
        // diagnostic.
        if (container == null) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings({ "incomplete-switch", "unchecked" })
    protected void setReferenceValue(EReference eref, Object self, EObject value) {
        // Dispatches on the containing class's classifier ID and then the feature ID. For the two
        // matched references the supplied value is ignored and a freshly built list is set
        // instead. Any other reference goes to the superclass.
        switch (eref.getEContainingClass().getClassifierID()) {
        case 0: // UModelElementTable
            switch (eref.getFeatureID()) {
            case 14:
                getSetting(eref, self, value).set(createRequirementColumns((UModelElementTable) self));
                return;
            }
            break;
        case 21: // ConnectorPresentation
            switch (eref.getFeatureID()) {
            case 107:
                getSetting(eref, self, value).set(createLabelPresentations((ConnectorPresentation) self));
                return;
            }
            break;
        }
        super.setReferenceValue(eref, self, value);
    }

    protected List<LabelPresentation> createLabelPresentations(ConnectorPresentation self) {
        // compute label presentations for the standard UML connector name label
        ILabelPresentation namePresentation = self.getNamePresentation();
        int count = SysMLNotationPackage.Literals.CONNECTOR_PRESENTATION__LABELS.getUpperBound();
        List<LabelPresentation> labels = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            LabelPresentation label = JmodelFactory.INSTANCE.createLabelPresentation();
            // if the name label exists, use its location for the first SysML label
            if (i == 0 && namePresentation != null) {
                // Only the first label takes the name label's position, moved up 9 units. Example:
                // a local movement of (40, 20) gives a first label at (40, 11). The other labels
                // keep the factory default location.
                Point2D loc = toPoint(namePresentation.getLocalMovement());
                loc.y -= 9;
                label.setLocation(loc);
            }
            labels.add(label);
        }
        return labels;
    }

    protected List<SysMLRequirementTableColumn> createRequirementColumns(UModelElementTable self) {
        // Columns always come in the order id, name, text, whatever the table's visibility or sort
        // settings.
        List<SysMLRequirementTableColumn> columns = new ArrayList<>();
        columns.add(createColumn(self, "id"));
        columns.add(createColumn(self, "name"));
        columns.add(createColumn(self, "text"));
        return columns;
    }

    protected SysMLRequirementTableColumn createColumn(UModelElementTable table, String columnName) {
        // The table stores a single sort key such as "name_desc", which defaults to "id_asc" when
        // absent. Example with "name_desc": id gets NONE and index -1, name gets DESCENDING and
        // index 0, text gets NONE and index -1.
        String sortName = Objects.toString(table.getStyleMapFromKey("table.order"), "id_asc");
        SysMLRequirementTableColumn column = SysMLNotationFactory.INSTANCE.createSysMLRequirementTableColumn();
        column.setName(columnName);
        column.setVisible(isColumnVisible(table, columnName));
        column.setSortOrder(resolveSortOrder(sortName, columnName));
        column.setSortIndex(findSortColumn(sortName, columnName));
        return column;
    }

    protected boolean isColumnVisible(UModelElementTable table, String colName) {
        // An unknown or null column name counts as hidden.
        switch (Objects.toString(colName, "")) {
        case "id":
            return table.isIdVisible();
        case "name":
            return table.isNameVisible();
        case "text":
            return table.isTextVisible();
        }
        return false;
    }

    protected SortOrder resolveSortOrder(String sortName, String colName) {
        // A sort key only applies when its prefix matches the column, so "text_asc" leaves the id
        // and name columns at NONE.
        switch (Objects.toString(colName, "")) {
        case "id":
            switch (Objects.toString(sortName, "")) {
            case "id_asc":
                return SortOrder.ASCENDING;
            case "id_desc":
                return SortOrder.DESCENDING;
            default:
                return SortOrder.NONE;
            }
        case "name":
            switch (Objects.toString(sortName, "")) {
            case "name_asc":
                return SortOrder.ASCENDING;
            case "name_desc":
                return SortOrder.DESCENDING;
            default:
                return SortOrder.NONE;
            }
        case "text":
            switch (Objects.toString(sortName, "")) {
            case "text_asc":
                return SortOrder.ASCENDING;
            case "text_desc":
                return SortOrder.DESCENDING;
            default:
                return SortOrder.NONE;
            }
        default:
            return SortOrder.NONE;
        }
    }

    protected int findSortColumn(String sortName, String colName) {
        // At most one column is sorted, so the matching column is index 0 and every other column,
        // or any unknown key, gets -1.
        switch (Objects.toString(sortName, "")) {
        case "id_asc":
        case "id_desc":
            return "id".equals(colName) ? 0 : -1;
        case "name_asc":
        case "name_desc":
            return "name".equals(colName) ? 0 : -1;
        case "text_asc":
        case "text_desc":
            return "text".equals(colName) ? 0 : -1;
        default:
            return -1;
        }
    }

    @Override
    protected Object getFeatureValue(EStructuralFeature feature, Object self) {
        EClass eclass = feature.getEContainingClass();
        // Classifier and feature IDs below are numbers within the SysML notation package, so
        // features of any other package are handled by the superclass first.
        if (eclass.getEPackage() != SysMLNotationPackage.eINSTANCE) {
            // Not a SysMLNotation class.
            return super.getFeatureValue(feature, self);
        }
        // Any classifier or feature ID not matched below yields null.
        switch (eclass.getClassifierID()) {
        case 0: // UModelElementTable
            switch (feature.getFeatureID()) {
            case 10:
                return getTableHierarchy((UModelElementTable) self);
            case 11:
                return ((UModelElementTable) self).isParentVisible();
            case 12:
                return ((UModelElementTable) self).isSubpackageRequirementsVisible();
            case 13:
                // Showing all hierarchy levels is encoded as 0; otherwise the table's stored
                // hierarchy value is used.
                return ((UModelElementTable) self).isAllHierarchy() ? 0 : ((UModelElementTable) self).getHierarchyValue();
            default:
                return null;
            }
        case 16: // RequirementPresentation
            switch (feature.getFeatureID()) {
            case 155:
                return ((RequirementPresentation) self).isRequirementTextIDBlockVisible();
            case 156:
                return ((RequirementPresentation) self).isRequirementTextVisible();
            case 157:
                return ((RequirementPresentation) self).isRequirementIdVisible();
            default:
                return null;
            }
        case 18: // BlockPresentation
            switch (feature.getFeatureID()) {
            case 155:
                // Each block compartment flag comes from a style-map key. A missing key reads as
                // false.
                return getStyleFlag((IUPresentation) self, "block.flows.visibility");
            case 156:
                return getStyleFlag((IUPresentation) self, "block.parts.visibility");
            case 157:
                return getStyleFlag((IUPresentation) self, "block.references.visibility");
            case 158:
                return getStyleFlag((IUPresentation) self, "block.values.visibility");
            case 159:
                return getStyleFlag((IUPresentation) self, "block.ports.visibility");
            case 160:
                return getStyleFlag((IUPresentation) self, "block.proxy.ports.visibility");
            case 161:
                return getStyleFlag((IUPresentation) self, "block.full.ports.visibility");
            default:
                return null;
            }
        case 19: // ValueTypePresentation
            switch (feature.getFeatureID()) {
            case 162:
                return getStyleFlag((IUPresentation) self, "block.valuetype.visibility");
            default:
                return null;
            }
        case 23: // ConstraintParameterPresentation
            switch (feature.getFeatureID()) {
            case 91:
                return ((ConstraintParameterPresentation) self).getNamePresentation();
            case 92:
                return ((ConstraintParameterPresentation) self).getTypeVisibility();
            case 93:
                return ((ConstraintParameterPresentation) self).getNameVisibility();
            case 94:
                return ((ConstraintParameterPresentation) self).getMultiplicityVisibility();
            default:
                return null;
            }
        case 24: // PartPresentation
            switch (feature.getFeatureID()) {
            case 100:
                return getParametricHierarchy((PartPresentation) self);
            default:
                return null;
            }
        default:
            return null;
        }
    }

    /**
     * Returns null unless the model is a parametric diagram value property. Otherwise it returns
     * the SysMLUtil hierarchy list with its last entry removed, so [a, b, c] becomes [a, b]. An
     * empty list is returned as is.
     */
    protected List<UProperty> getParametricHierarchy(PartPresentation presentation) {
        UModelElement target = presentation.getModel();
        if (SysMLUtil.isParametricDgmValueProperty(target)) {
            List<UProperty> hierarchy = SysMLUtil.getParametricDgmValuePropertyHierarchyList((UAttribute) target);
            if (!hierarchy.isEmpty()) {
                hierarchy.remove(hierarchy.size() - 1);
            }
            return hierarchy;
        }
        return null;
    }

    protected boolean isClassifierShown(ClassifierPresentation presentation) {
        // Reports false for every presentation.
        return false;
    }

    @Override
    protected boolean isClassifierVisible(ClassifierPresentation presentation) {
        // Test case presentations never show the classifier or its compartment. Value types use
        // the block properties flag instead of the superclass rule.
        if (presentation instanceof TestCasePresentation) {
            return false;
        } else if (presentation instanceof ValueTypePresentation) {
            return getStyleFlag(presentation, "block.properties.visibility");
        }
        return super.isClassifierVisible(presentation);
    }

    @Override
    protected boolean isCompartmentVisible(ClassifierPresentation presentation) {
        if (presentation instanceof TestCasePresentation) {
            return false;
        }
        return super.isCompartmentVisible(presentation);
    }

    @Override
    protected boolean isConstraintsVisible(JomtPresentation presentation) {
        // The constraint compartment flag comes from a block-specific or
        // constraint-property-specific style key. Other presentations use the superclass rule.
        if (presentation instanceof BlockPresentation) {
            return getStyleFlag(presentation, "block.constraints.visibility");
        }
        if (presentation instanceof ConstraintPropertyPresentation) {
            return getStyleFlag(presentation, "constraintproperty.constraints.visibility");
        }
        return super.isConstraintsVisible(presentation);
    }

    @Override
    protected boolean isConstraintParameterVisible(UPresentation presentation) {
        // Constraint parameter presentations are always treated as visible.
        if (presentation instanceof ConstraintParameterPresentation) {
            return true;
        }
        return super.isConstraintParameterVisible(presentation);
    }

    @Override
    protected boolean isStereotypeHidden(UPresentation presentation) {
        // A block whose only stereotype is hidden is reported as hidden here. A shown one, or any
        // other presentation, is decided by the superclass.
        if (isBlockWithSingleStereotype(presentation)) {
            if (!presentation.getStereotypeVisibility()) {  // Not shown
                return true;
            }
        }
        return super.isStereotypeHidden(presentation);
    }

    protected List<String> getHiddenStereotypeNames(UPresentation presentation) {
        // For a single-stereotype block with hidden stereotypes, only the Block stereotype's
        // qualified name is returned. Otherwise the model must map to a UML Element, or the result
        // is null.
        if (isBlockWithSingleStereotype(presentation) && !presentation.getStereotypeVisibility()) {
            return Collections.singletonList("SysML.Block");  // EMF Qualified name of the Block stereotype (this is UML2 formatted)
        }
        EObject element = toEObject(presentation.getModel());
        if (element instanceof Element) {
            List<String> snames = new ArrayList<>();
            List<EObject> sapps = getStereotypeApplications((Element) element);
            // A stereotype is listed only if its mapped application belongs to the element or to
            // its object node type and the presentation reports it as not visible. Stereotypes
            // without a mapped application, or whose UML stereotype cannot be resolved, are
            // skipped.
            for (Object sid : presentation.getVisibleStereotypes()) {
                EObject sapp = toEObject(sid);
                if (sapp != null && sapps.contains(sapp)) {
                    if (!presentation.isStereotypeVisible((UStereotype) sid)) {
                        Stereotype stereo = UMLUtil.getStereotype(sapp);
                        if (stereo != null) {
                            snames.add(IdUtil.getID(stereo));  // EMF Qualified name
                        }
                    }
                }
            }
            return snames;
        }
        return null;
    }

    private boolean isBlockWithSingleStereotype(UPresentation presentation) {
        if (presentation instanceof BlockPresentation) {
            UModelElement target = presentation.getModel();
            if (SysMLUtil.isBlock(target)) {
                // Exactly one stereotype is required. A block carrying extra stereotypes takes the
                // per-stereotype path in getHiddenStereotypeNames.
                if (target.getStereotypes().size() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<EObject> getStereotypeApplications(Element element) {
        List<EObject> sapps = new ArrayList<>();
        sapps.addAll(element.getStereotypeApplications());

        // Applications on an object node's type are included so that stereotypes shown through the
        // node's type are matched as well.
        if (element instanceof ObjectNode) {
            // also collect the stereotypes applied to the object node's type
            Type type = ((ObjectNode) element).getType();

            if (type != null) {
                sapps.addAll(type.getStereotypeApplications());
            }
        }
        return sapps;
    }

    @Override
    protected Map<String, String> getPresentationStyleMap(Object presentation) {
        // The map from the superclass is changed in place. On block definition diagrams,
        // block-prefixed operation keys are renamed to the generic operation keys that the target
        // notation reads.
        Map<String, String> props = super.getPresentationStyleMap(presentation);
        if (isMappedTo(presentation, SysMLNotationPackage.Literals.BLOCK_DEFINITION_DIAGRAM)) {
            renameKey(props, "block.operations.stereotype.visibility", "operation.stereotype.visibility");
            renameKey(props, "block.operations.param.visibility", "operation.parameter.visibility");
            renameKey(props, "block.operations.param.type.visibility", "operation.parameter.type.visibility");
            renameKey(props, "block.operations.param.direction.visibility", "operation.parameter.directionkind.visibility");
            renameKey(props, "block.operations.return.type.visibility", "operation.return.type.visibility");
        }
        return props;
    }

    private void renameKey(Map<String, String> map, String oldName, String newName) {
        // Nothing happens when the old key is absent. When it is present its value, even a null
        // one, moves to the new key and replaces any value already stored there.
        if (map.containsKey(oldName)) {
            String value = map.get(oldName);
            map.remove(oldName);
            map.put(newName, value);
        }
    }

    private static boolean getStyleFlag(IUPresentation presentation, String key) {
        // A null presentation or a missing key gives false. Boolean.valueOf is true only for
        // "true" ignoring case, so any other text also reads as false.
        if (presentation == null) {
            return false;
        }
        String value = presentation.getStyleMapFromKey(key);
        if (value == null) {
            return false;
        }
        return Boolean.valueOf(value);
    }

}
