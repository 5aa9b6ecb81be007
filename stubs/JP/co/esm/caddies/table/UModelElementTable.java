// Stand-in for the host tool's model element table (a requirement table).
package JP.co.esm.caddies.table;

import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;

public class UModelElementTable extends UDiagram {
    public boolean idVisible, nameVisible, textVisible, parentVisible, subpackageRequirementsVisible, allHierarchy;
    public int hierarchyValue;

    public boolean isIdVisible() {
        return idVisible;
    }

    public boolean isNameVisible() {
        return nameVisible;
    }

    public boolean isTextVisible() {
        return textVisible;
    }

    public boolean isParentVisible() {
        return parentVisible;
    }

    public boolean isSubpackageRequirementsVisible() {
        return subpackageRequirementsVisible;
    }

    public boolean isAllHierarchy() {
        return allHierarchy;
    }

    public int getHierarchyValue() {
        return hierarchyValue;
    }
}
