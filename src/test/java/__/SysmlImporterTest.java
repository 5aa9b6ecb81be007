/*
 * Checks the importer end to end: each test adds host diagrams and shapes to a HostExample set up
 * with Block and Critical stereotypes, a Car class and a block definition diagram, runs
 * importInto, and reads the notation resource's roots back through get, list and values, which
 * turn EObjects into comparable text. The bdd diagram is tracked before anything a test adds, and
 * the expected strings show it as the first root.
 */
package __;

import static java.util.stream.Collectors.toList;
import static org.junit.jupiter.api.Assertions.*;

import JP.co.esm.caddies.jomt.jmodel.*;
import JP.co.esm.caddies.table.UModelElementTable;
import JP.co.esm.caddies.uml.Foundation.Core.*;
import com.change_vision.astah.extension.sysml.model.*;
import example.HostExample;
import java.awt.geom.Point2D;
import java.util.*;
import java.util.stream.Stream;
import net.astah.project.Project;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.*;
import org.eclipse.uml2.uml.*;
import org.eclipse.uml2.uml.Class;
import org.junit.jupiter.api.*;

class SysmlImporterTest {
    /**
     * JUnit 5 makes a new instance for each test method by default, so every test starts from a
     * fresh host and an empty tracker.
     */
    HostExample host = new HostExample("Block", "Critical");
    UModelElement car = host.newClass("car", "Car", "Block");
    Class carClass = (Class) host.uml.getEObject("car");
    UDiagram bdd = host.diagram("bdd", new UDiagram(), "BlockDefinition Diagram");
    Importer importer = new SysmlImporter.DefaultImporterFactory().createImporter();
    /**
     * A live view of the notation resource, read only after run has filled it.
     */
    List<EObject> roots = host.notation.getContents();

    @BeforeAll
    static void register() {
        ServiceRegistry.register(i18nImportContextFactory.class.getName(), new i18nImportContextFactory());
    }

    Diagnostic run() throws Exception {
        return importer.importInto(host.resourceSet, host.tracker);
    }

    /** "class" gives the package and class name. */
    static Object get(EObject object, String feature) {
        EStructuralFeature f = object.eClass().getEStructuralFeature(feature);
        // Example: a BlockPresentation reads "sysml:BlockPresentation" for "class", and a feature
        // its EClass lacks reads null instead of throwing.
        return feature.equals("class") ? object.eClass().getEPackage().getName() + ":" + object.eClass().getName() : f == null ? null : object.eGet(f);
    }

    @SuppressWarnings("unchecked")
    static List<EObject> list(EObject object, String feature) {
        return (List<EObject>) get(object, feature);
    }

    static String values(List<EObject> objects, String features) {
        // One inner list per object, with values in the order of the space-separated names, e.g.
        // [[sysml:BlockDefinitionDiagram]].
        return objects.stream().map(o -> Stream.of(features.split(" ")).map(f -> get(o, f)).collect(toList())).collect(toList()).toString();
    }

    List<EObject> shapes(int diagram) {
        return list(roots.get(diagram), "presentations");
    }

    <T extends UPresentation> T show(T presentation, UPresentation container) {
        // The id comes from the tracker's size, so ids stay distinct while entries are only added:
        // the first call in a fresh test gets s3, after car-Block, car and bdd. Each shape lands
        // on bdd without a model.
        host.show("s" + host.tracker.size(), presentation, bdd, null).container = container;
        return presentation;
    }

    UAttribute attribute(String id) {
        // An attribute owned by Car, with no type.
        return host.element(id, new UAttribute(), carClass.createOwnedAttribute(id, null));
    }

    @Test
    void importsThroughTheRegisteredFactory() throws Exception {
        host.show("shape", new BlockPresentation(), bdd, car);
        assertTrue(importer.canImport(host.resourceSet));
        assertEquals(Diagnostic.OK, run().getSeverity());
        // One root and one shape, whose model is the UML Class reached through the id car.
        assertEquals("[[sysml:BlockDefinitionDiagram]] [[sysml:BlockPresentation, " + carClass + "]]", values(roots, "class") + " " + values(shapes(0), "class model"));
        host.resourceSet.eAdapters().clear();
        // Clearing the adapters removes the project, so no SysML facet is found.
        assertFalse(importer.canImport(host.resourceSet));
        host.resourceSet.eAdapters().add(new Project());
        // A project without the SysML facet makes importInto throw.
        assertThrows(IllegalStateException.class, this::run);
    }

    @Test
    void mapsTheSysmlDiagramKindsOnly() throws Exception {
        for (String type : new String[] { "Activity Diagram", "InternalBlock Diagram", "Parametric Diagram", "Requirement Diagram",
                "Requirement Table", "Sequence Diagram", "StateChart Diagram", "UseCase Diagram", null }) {
            // Tracker ids are "d" plus the type, so the null type yields dnull.
            host.diagram("d" + type, "Requirement Table".equals(type) ? new UModelElementTable() : new UDiagram(), type);
        }
        // A shape on the diagram with no type.
        host.show("off", new BlockPresentation(), (UDiagram) host.tracker.get("dnull"), null);
        run();
        // Eight kinds follow bdd; the diagram with no type and its shape give no root, and
        // Requirement Table maps to RequirementTable.
        assertEquals("[BlockDefinitionDiagram, ActivityDiagram, InternalBlockDiagram, ParametricDiagram, RequirementDiagram, "
                + "RequirementTable, SequenceDiagram, StatechartDiagram, UseCaseDiagram]", roots.stream().map(r -> r.eClass().getName()).collect(toList()).toString());
    }

    @Test
    void checksPartsInOrderAndWarnsOnce() throws Exception {
        BlockPresentation frame = show(new BlockPresentation(), null);
        Association association = (Association) host.model.createOwnedType("Tow", UMLPackage.Literals.ASSOCIATION);
        // An end owned by an association rather than by a classifier.
        show(new PartPresentation(), null).model = host.element("end", new UAttribute(), association.createOwnedEnd("end", carClass));
        UAttribute weight = attribute("weight");
        // A value path that holds the attribute itself.
        weight.valuePropertyPath.add(weight);
        show(new ParametricDgmValuePropertyPresentation(), frame).model = weight;
        // The same model shown twice in one frame.
        show(new ParametricDgmValuePropertyPresentation(), frame).model = weight;
        show(new PartPresentation(), null).model = weight;
        // These five shapes yield exactly these two diagnostic codes, in this order.
        assertEquals("[1004, 1010]", run().getChildren().stream().map(Diagnostic::getCode).collect(toList()).toString());
        // Only two of the five shapes end up in bdd.
        assertEquals("[[sysml:BlockPresentation, null], [sysml:PartPresentation, []]]", values(shapes(0), "class hierarchy"));
    }

    @Test
    void mapsTheRequirementTable() throws Exception {
        UModelElementTable table = host.diagram("table", new UModelElementTable(), "Requirement Table");
        table.nameVisible = table.parentVisible = true;
        table.hierarchyValue = 2;
        table.style.put("table.order", "name_desc");
        host.diagram("all", new UModelElementTable(), "Requirement Table").allHierarchy = true;
        run();
        // Roots 1 and 2 are the two tables, bdd being root 0; depth follows hierarchyValue, 2 and
        // 0.
        assertEquals("[[true, true, false, 2], [true, false, false, 0]]",
                values(roots.subList(1, 3), "hierarchy parentVisible subpackageRequirementsVisible depth"));
        String columns = "name visible sortOrder sortIndex";
        // name_desc makes name the one sorted column, DESCENDING at index 0; the unsorted columns
        // read NONE and -1.
        assertEquals("[[id, false, NONE, -1], [name, true, DESCENDING, 0], [text, false, NONE, -1]]", values(list(roots.get(1), "columns"), columns));
        // Without table.order, the second table sorts by id ascending.
        assertEquals("[[id, false, ASCENDING, 0]]", values(list(roots.get(2), "columns").subList(0, 1), columns));
    }

    /**
     * Ten shapes on bdd, indexed 0 to 9 in this order by the later tests, plus one connector on a
     * second diagram.
     */
    void showEachKind() {
        BlockPresentation block = show(new BlockPresentation(), null);
        // Spelling counts: the later assertion expects "TRUE" to give flowsVisible true and "yes"
        // to give portsVisible false.
        block.style = Map.of("block.flows.visibility", "TRUE", "block.ports.visibility", "yes", "block.constraints.visibility", "true");
        show(new ValueTypePresentation(), null).style = Map.of("block.valuetype.visibility", "true", "block.properties.visibility", "true");
        Stream.of(new UnitPresentation(), new QuantityKindPresentation(), new TestCasePresentation(), new ConnectorPresentation()).forEach(s -> show(s, null));
        show(new RequirementPresentation(), null).requirementTextVisible = true;
        UAttribute engine = attribute("engine"), speed = attribute("speed");
        // Path engine, speed: the later assertion expects hierarchy to hold only engine's UML
        // element.
        speed.valuePropertyPath.addAll(List.of(engine, speed));
        show(new ParametricDgmValuePropertyPresentation(), block).model = speed;
        show(new ConstraintPropertyPresentation(), block).style = Map.of("constraintproperty.constraints.visibility", "true");
        ConstraintParameterPresentation parameter = show(new ConstraintParameterPresentation(), block);
        parameter.typeVisibility = true;
        parameter.namePresentation = () -> new Point2D.Double(1, 2);
        UDiagram ibd = host.diagram("ibd", new UDiagram(), "InternalBlock Diagram");
        // This name label sits at (10, 40).
        host.show("link", new ConnectorPresentation(), ibd, null).namePresentation = () -> new Point2D.Double(10, 40);
    }

    @Test
    void mapsEachShapeKind() throws Exception {
        showEachKind();
        run();
        // Unit and quantity kind both become jmodel EnumerationPresentation, and a connector stays
        // jmodel's on bdd but becomes sysml's on the internal block diagram.
        assertEquals("[[sysml:BlockPresentation], [sysml:ValueTypePresentation], [jmodel:EnumerationPresentation], [jmodel:EnumerationPresentation], "
                + "[sysml:TestCasePresentation], [jmodel:ConnectorPresentation], [sysml:RequirementPresentation], [sysml:PartPresentation], "
                + "[sysml:ConstraintPropertyPresentation], [sysml:ConstraintParameterPresentation]] [[sysml:ConnectorPresentation]]",
                values(shapes(0), "class") + " " + values(shapes(1), "class"));
    }

    @Test
    void putsTheConnectorLabelsAboveTheNameLabel() throws Exception {
        showEachKind();
        run();
        // The first connector label goes to (10, 31), nine above the name label's y of 40; the
        // other two labels get no location.
        assertEquals("[[10.0,31.0], [null], [null]]", values(list(shapes(1).get(0), "labels"), "location"));
    }

    @Test
    void mapsTheSysmlShapeSettings() throws Exception {
        showEachKind();
        run();
        List<EObject> shapes = shapes(0);
        // Shapes 0, 1, 6 and 9 are block, value type, requirement and constraint parameter; nulls
        // mark features their EClasses lack.
        assertEquals("[[true, false, null, null, null], [false, false, true, null, null], [null, null, null, true, null], [null, null, null, null, true]]",
                values(List.of(shapes.get(0), shapes.get(1), shapes.get(6), shapes.get(9)), "flowsVisible portsVisible valueTypeVisible textVisible typeVisible"));
        // The parameter's name label becomes its own EObject at (1, 2).
        assertEquals("[[1.0,2.0]]", values(List.of((EObject) get(shapes.get(9), "namePresentation")), "location"));
        assertEquals(List.of(host.uml.getEObject("engine")), get(shapes.get(7), "hierarchy"));
    }

    @Test
    void appliesTheVisibilityRules() throws Exception {
        showEachKind();
        run();
        List<EObject> shapes = shapes(0);
        // Rows are block, value type, test case, constraint property and constraint parameter.
        assertEquals("[[true, true, true, false], [true, true, false, false], [false, false, false, false], [null, null, true, false], [null, null, false, true]]",
                values(List.of(shapes.get(0), shapes.get(1), shapes.get(4), shapes.get(8), shapes.get(9)),
                        "classifierVisible compartmentVisible constraintsVisible constraintParameterVisible"));
    }

    @Test
    void namesTheHiddenStereotypes() throws Exception {
        // Truck carries Block and Critical, Tank only Critical; fuel is a central buffer node
        // typed by Tank.
        UModelElement truck = host.newClass("truck", "Truck", "Block", "Critical"), tank = host.newClass("tank", "Tank", "Critical");
        ObjectNode node = (ObjectNode) ((Activity) host.model.createOwnedType("Flow", UMLPackage.Literals.ACTIVITY))
                .createOwnedNode("fuel", UMLPackage.Literals.CENTRAL_BUFFER_NODE);
        node.setType((Type) host.uml.getEObject("tank"));
        UModelElement fuel = host.element("fuel", new UModelElement(), node);
        List<UModelElement> models = List.of(car, truck, car, fuel);
        for (int i = 0; i < 4; i++) {
            // Shapes 0 and 1 are block shapes of car and truck with stereotypes off; shapes 2 and
            // 3 are plain shapes of car and fuel with stereotypes on.
            UPresentation shape = show(i < 2 ? new BlockPresentation() : new JomtPresentation(), null);
            shape.model = models.get(i);
            shape.stereotypeVisibility = i > 1;
            // Shape 1 lists truck's stereotypes as visible and the others list tank's; every shape
            // hides tank's.
            shape.visibleStereotypes.addAll((i == 1 ? truck : tank).stereotypes);
            shape.hiddenStereotypes.addAll(tank.stereotypes);
        }
        // Shape 1 also hides truck's Critical application.
        bdd.presentations.get(1).hiddenStereotypes.add(truck.stereotypes.get(1));
        run();
        // Names are qualified by the profile, e.g. SysML.Block; shape 2 shows car, which lacks
        // Critical, and names none.
        assertEquals("[[true, [SysML.Block]], [false, [SysML.Critical]], [true, []], [true, [SysML.Critical]]]",
                values(shapes(0), "stereotypeHidden hiddenStereotypes"));
    }

    @Test
    void renamesTheBlockOperationKeysOnBlockDefinitionDiagramsOnly() throws Exception {
        UDiagram ibd = host.diagram("ibd", new UDiagram(), "InternalBlock Diagram");
        bdd.style.put("block.operations.param.visibility", "true");
        // Both diagrams share one style map object.
        ibd.style = bdd.style;
        run();
        // Only the block definition diagram's copy gets the renamed key; the shared host map, and
        // so the internal block diagram, keep the old one.
        assertEquals("[[{operation.parameter.visibility=true}], [{block.operations.param.visibility=true}]]", values(roots, "style"));
    }
}
