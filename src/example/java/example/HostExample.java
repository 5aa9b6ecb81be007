// The start: a short host program that does the host tool's part of an import and prints what it makes.
package example;

import JP.co.esm.caddies.jomt.jmodel.*;
import JP.co.esm.caddies.table.UModelElementTable;
import JP.co.esm.caddies.uml.Foundation.Core.*;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.util.IExObservable;
import __.*;
import com.change_vision.astah.extension.sysml.model.BlockPresentation;
import java.util.LinkedHashMap;
import java.util.Map;
import net.astah.project.*;
import org.eclipse.emf.common.util.*;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.*;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.uml2.uml.*;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.eclipse.uml2.uml.resources.util.UMLResourcesUtil;

/**
 * Builds a UML model with a SysML profile and a project carrying the SysML facet, then lets
 * callers create host objects whose tracker ids match XMI ids in model.uml.
 */
public class HostExample {
    /**
     * Holds every resource of the run; the importer gets this set and finds both the UML model and
     * the notation resource through it.
     */
    public final ResourceSet resourceSet = new ResourceSetImpl();
    /**
     * Typed as XMLResource so that track can give UML elements XMI ids, which getEObject("car")
     * and the importer's id lookup resolve later.
     */
    public final XMLResource uml;
    /**
     * Resource of the SysML facet; the importer appends the notation roots it makes here, and main
     * saves it.
     */
    public final Resource notation;
    public final Model model = UMLFactory.eINSTANCE.createModel();
    public final Profile profile = UMLFactory.eINSTANCE.createProfile();
    /**
     * Tracker id to host object, in insertion order, which is the order the mapper walks objects
     * in; reusing an id replaces the earlier entry.
     */
    public final Map<String, IExObservable> tracker = new LinkedHashMap<>();

    /** A UML model, a profile "SysML" whose stereotypes extend Class, and a project with the SysML facet. */
    public HostExample(String... stereotypes) {
        // Registers the UML packages and resource factories on the set; without it model.uml could
        // not be created nor the metamodel at UML_METAMODEL_URI loaded.
        UMLResourcesUtil.init(resourceSet);
        // Without a factory for the notation extension, createResource would return null for
        // sysml.notation.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("notation", new XMIResourceFactoryImpl());
        uml = (XMLResource) resourceSet.createResource(URI.createURI("model.uml"));
        notation = resourceSet.createResource(URI.createURI("sysml.notation"));
        profile.setName("SysML");
        uml.getContents().add(profile);
        uml.getContents().add(model);
        Resource metamodel = resourceSet.getResource(URI.createURI(UMLResource.UML_METAMODEL_URI), true);
        // The metaclass Class comes from the loaded UML metamodel, so the profile's extensions
        // point at the real metaclass.
        Class metaclass = (Class) ((Model) metamodel.getContents().get(0)).getOwnedType("Class");
        profile.createMetaclassReference(metaclass);
        for (String name : stereotypes) {
            // Each named stereotype extends Class with a non-required extension, so it is applied
            // only where newClass asks for it.
            profile.createOwnedStereotype(name, false).createExtension(metaclass, false);
        }
        // The profile must be defined before applyProfile, and applied before applyStereotype in
        // newClass can succeed.
        profile.define();
        model.applyProfile(profile);
        Project project = new Project();
        project.addFacet(new Facet("net.astah.sysml", notation));
        // The project rides on the resource set as an adapter; the tests show canImport turning
        // false once the adapters are cleared.
        resourceSet.eAdapters().add(project);
    }

    /** The UML element, if any, gets the id as its XMI id. */
    public <T extends IExObservable> T track(String id, T object, EObject element) {
        // Stored even when there is no UML element, as for diagrams and presentations.
        tracker.put(id, object);
        if (element != null) {
            uml.setID(element, id);
        }
        return object;
    }

    public <T extends UModelElement> T element(String id, T element, NamedElement uml) {
        // Copies the UML element's name so the host element and the UML element agree.
        element.name = uml.getName();
        return track(id, element, uml);
    }

    /** Its stereotypes are tracked as id-Stereotype. */
    public UModelElement newClass(String id, String name, String... stereotypes) {
        Class type = model.createOwnedClass(name, false);
        UModelElement element = new UModelElement();
        for (String stereotype : stereotypes) {
            UStereotype applied = new UStereotype();
            // The host stereotype gets the lowercase name, e.g. "block" for "Block", while the
            // profile keeps "Block".
            applied.name = stereotype.toLowerCase();
            // The name must be one given to the constructor; the stereotype application, not the
            // class, gets the id, e.g. car-Block.
            element.stereotypes.add(track(id + "-" + stereotype, applied, type.applyStereotype(profile.getOwnedStereotype(stereotype))));
        }
        // Tracked after its stereotypes, so car-Block precedes car in tracker order.
        return element(id, element, type);
    }

    public <T extends UDiagram> T diagram(String id, T diagram, String type) {
        // The type string picks the diagram kind the importer maps it to.
        diagram.diagramType = type;
        return track(id, diagram, null);
    }

    public <T extends UPresentation> T show(String id, T presentation, UDiagram diagram, UModelElement model) {
        presentation.diagram = diagram;
        presentation.model = model;
        // Adding the presentation to the diagram is what lets the mapper reach it through the
        // diagram's presentations.
        diagram.presentations.add(presentation);
        return track(id, presentation, null);
    }

    public static void main(String[] args) throws Exception {
        // Must run before importInto; ServiceRegistry.get throws IllegalStateException for a name
        // nobody registered.
        ServiceRegistry.register(i18nImportContextFactory.class.getName(), new i18nImportContextFactory());
        HostExample host = new HostExample("Block");
        UModelElement car = host.newClass("car", "Car", "Block");
        host.newClass("engine", "Engine", "Block");
        UAttribute engine = host.element("car-engine", new UAttribute(),
                ((Class) host.uml.getEObject("car")).createOwnedAttribute("engine", (Class) host.uml.getEObject("engine")));

        UDiagram bdd = host.diagram("bdd", new UDiagram(), "BlockDefinition Diagram");
        // Map.of is immutable, but the mapper copies styles into a HashMap before using them.
        host.show("bdd-car", new BlockPresentation(), bdd, car).style = Map.of("block.parts.visibility", "true", "block.values.visibility", "false");

        UDiagram ibd = host.diagram("ibd", new UDiagram(), "InternalBlock Diagram");
        BlockPresentation frame = host.show("ibd-car", new BlockPresentation(), ibd, car);
        // The part is drawn inside the block frame on the same diagram.
        host.show("ibd-engine", new PartPresentation(), ibd, engine).container = frame;
        // ILabelPresentation has a single method, so a lambda gives the connector's name label a
        // local movement of (60, 40).
        host.show("ibd-connector", new ConnectorPresentation(), ibd, null).namePresentation = () -> new java.awt.geom.Point2D.Double(60, 40);

        UModelElementTable table = host.diagram("requirements", new UModelElementTable(), "Requirement Table");
        table.idVisible = table.nameVisible = true;
        table.style = Map.of("table.order", "name_asc");

        Importer importer = new SysmlImporter.DefaultImporterFactory().createImporter();
        // True here because the project carries the net.astah.sysml facet.
        System.out.println("canImport: " + importer.canImport(host.resourceSet));
        Diagnostic diagnostic = importer.importInto(host.resourceSet, host.tracker);
        // Null options save with the resource's default settings.
        host.notation.save(System.out, null);
        for (Diagnostic child : diagnostic.getChildren()) {
            System.out.println(child.getSeverity() + " " + child.getCode() + " " + child.getMessage());
        }
    }
}
