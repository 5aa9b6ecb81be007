// Stand-in for the host tool's applied stereotype, named like the stereotype ("block").
package JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;

public class UStereotype extends UModelElement {
}
