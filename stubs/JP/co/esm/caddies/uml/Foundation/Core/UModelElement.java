// Stand-in for the host tool's model element.
package JP.co.esm.caddies.uml.Foundation.Core;

import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.util.IExObservable;

import java.util.ArrayList;
import java.util.List;

public class UModelElement implements IExObservable {
    public String name;
    public List<UStereotype> stereotypes = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<UStereotype> getStereotypes() {
        return stereotypes;
    }
}
