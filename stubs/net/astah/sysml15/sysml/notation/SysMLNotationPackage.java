// Stand-in for the host tool's SysML notation metamodel: a dynamic EMF package built when the class loads.
package net.astah.sysml15.sysml.notation;

import static net.astah.jmodel.JmodelPackage.newClass;
import static net.astah.jmodel.JmodelPackage.Literals.CLASSIFIER_PRESENTATION;
import static net.astah.jmodel.JmodelPackage.Literals.DIAGRAM;
import static net.astah.jmodel.JmodelPackage.Literals.LABEL_PRESENTATION;
import static org.eclipse.emf.ecore.EcorePackage.Literals.*;

import net.astah.jmodel.JmodelPackage;
import net.astah.table.SortOrder;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.uml.UMLPackage;

public interface SysMLNotationPackage {
    EPackage eINSTANCE = JmodelPackage.newPackage("sysml");

    interface Literals {
        EClass SYS_ML_REQUIREMENT_TABLE_COLUMN = newClass(eINSTANCE, "SysMLRequirementTableColumn", 1, 0, null, "name", ESTRING, 1,
                "visible", EBOOLEAN, 1, "sortOrder", JmodelPackage.newDataType(eINSTANCE, "SortOrder", SortOrder.class), 1, "sortIndex", EINT, 1);
        EClass REQUIREMENT_TABLE = newClass(eINSTANCE, "RequirementTable", 0, 0, DIAGRAM, "hierarchy", EBOOLEAN, 1,
                "parentVisible", EBOOLEAN, 1, "subpackageRequirementsVisible", EBOOLEAN, 1, "depth", EINT, 1,
                "columns", SYS_ML_REQUIREMENT_TABLE_COLUMN, -1);
        EClass ACTIVITY_DIAGRAM = newClass(eINSTANCE, "ActivityDiagram", 2, 0, DIAGRAM);
        EClass BLOCK_DEFINITION_DIAGRAM = newClass(eINSTANCE, "BlockDefinitionDiagram", 3, 0, DIAGRAM);
        EClass INTERNAL_BLOCK_DIAGRAM = newClass(eINSTANCE, "InternalBlockDiagram", 4, 0, DIAGRAM);
        EClass PARAMETRIC_DIAGRAM = newClass(eINSTANCE, "ParametricDiagram", 5, 0, DIAGRAM);
        EClass REQUIREMENT_DIAGRAM = newClass(eINSTANCE, "RequirementDiagram", 6, 0, DIAGRAM);
        EClass SEQUENCE_DIAGRAM = newClass(eINSTANCE, "SequenceDiagram", 7, 0, DIAGRAM);
        EClass STATECHART_DIAGRAM = newClass(eINSTANCE, "StatechartDiagram", 8, 0, DIAGRAM);
        EClass USE_CASE_DIAGRAM = newClass(eINSTANCE, "UseCaseDiagram", 9, 0, DIAGRAM);
        EClass REQUIREMENT_PRESENTATION = newClass(eINSTANCE, "RequirementPresentation", 16, 0, CLASSIFIER_PRESENTATION,
                "textIdBlockVisible", EBOOLEAN, 1, "textVisible", EBOOLEAN, 1, "idVisible", EBOOLEAN, 1);
        EClass TEST_CASE_PRESENTATION = newClass(eINSTANCE, "TestCasePresentation", 10, 0, CLASSIFIER_PRESENTATION);
        EClass BLOCK_PRESENTATION = newClass(eINSTANCE, "BlockPresentation", 18, 0, CLASSIFIER_PRESENTATION,
                "flowsVisible", EBOOLEAN, 1, "partsVisible", EBOOLEAN, 1, "referencesVisible", EBOOLEAN, 1, "valuesVisible", EBOOLEAN, 1,
                "portsVisible", EBOOLEAN, 1, "proxyPortsVisible", EBOOLEAN, 1, "fullPortsVisible", EBOOLEAN, 1);
        EClass VALUE_TYPE_PRESENTATION = newClass(eINSTANCE, "ValueTypePresentation", 19, 0, BLOCK_PRESENTATION,
                "valueTypeVisible", EBOOLEAN, 1);
        EClass CONNECTOR_PRESENTATION = newClass(eINSTANCE, "ConnectorPresentation", 21, 0, JmodelPackage.Literals.CONNECTOR_PRESENTATION,
                "labels", LABEL_PRESENTATION, 3);
        EReference CONNECTOR_PRESENTATION__LABELS = (EReference) CONNECTOR_PRESENTATION.getEStructuralFeature("labels");
        EClass CONSTRAINT_PARAMETER_PRESENTATION = newClass(eINSTANCE, "ConstraintParameterPresentation", 23, 0,
                JmodelPackage.Literals.PRESENTATION, "namePresentation", LABEL_PRESENTATION, 1, "typeVisible", EBOOLEAN, 1,
                "nameVisible", EBOOLEAN, 1, "multiplicityVisible", EBOOLEAN, 1);
        EClass PART_PRESENTATION = newClass(eINSTANCE, "PartPresentation", 24, 0, JmodelPackage.Literals.NODE_PRESENTATION,
                "hierarchy", UMLPackage.Literals.PROPERTY, -1);
        EClass CONSTRAINT_PROPERTY_PRESENTATION = newClass(eINSTANCE, "ConstraintPropertyPresentation", 11, 0, PART_PRESENTATION);
    }
}
