// Stand-in for the host tool's presentation (a shape on a diagram).
package JP.co.esm.caddies.uml.Foundation.Core;

import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.util.IExObservable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UPresentation implements IUPresentation, IExObservable {
    public UModelElement model;
    public UDiagram diagram;
    public UPresentation container;
    public Map<String, String> style = new HashMap<>();
    public boolean stereotypeVisibility = true;
    public List<UStereotype> visibleStereotypes = new ArrayList<>();
    public Set<UStereotype> hiddenStereotypes = new HashSet<>();

    public UModelElement getModel() {
        return model;
    }

    public UDiagram getDiagram() {
        return diagram;
    }

    public UPresentation getContainer() {
        return container;
    }

    public Map<String, String> getStyleMap() {
        return style;
    }

    public boolean getStereotypeVisibility() {
        return stereotypeVisibility;
    }

    public List<UStereotype> getVisibleStereotypes() {
        return visibleStereotypes;
    }

    public boolean isStereotypeVisible(UStereotype stereotype) {
        return !hiddenStereotypes.contains(stereotype);
    }
}
