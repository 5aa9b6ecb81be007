// Stand-in for the host tool's SysML model checks.
package com.change_vision.astah.extension.sysml.util;

import JP.co.esm.caddies.uml.Foundation.Core.UAttribute;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UProperty;

import java.util.ArrayList;
import java.util.List;

public class SysMLUtil {
    public static boolean isBlock(UModelElement element) {
        return element != null && element.getStereotypes().stream().anyMatch(s -> "block".equals(s.getName()));
    }

    public static boolean isParametricDgmValueProperty(UModelElement element) {
        return element instanceof UAttribute && !((UAttribute) element).valuePropertyPath.isEmpty();
    }

    public static List<UProperty> getParametricDgmValuePropertyHierarchyList(UAttribute attribute) {
        return new ArrayList<>(attribute.valuePropertyPath);
    }
}
