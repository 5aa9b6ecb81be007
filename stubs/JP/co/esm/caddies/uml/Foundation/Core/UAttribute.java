// Stand-in for the host tool's attribute.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.ArrayList;
import java.util.List;

public class UAttribute extends UModelElement implements UProperty {
    /** Empty unless a value property reached through this path on a parametric diagram; ends with this attribute. */
    public List<UProperty> valuePropertyPath = new ArrayList<>();
}
