// Stand-in for the host tool's constraint parameter presentation.
package com.change_vision.astah.extension.sysml.model;

import JP.co.esm.caddies.jomt.jmodel.PartPresentation;

public class ConstraintParameterPresentation extends PartPresentation {
    public boolean typeVisibility, nameVisibility, multiplicityVisibility;

    public boolean getTypeVisibility() {
        return typeVisibility;
    }

    public boolean getNameVisibility() {
        return nameVisibility;
    }

    public boolean getMultiplicityVisibility() {
        return multiplicityVisibility;
    }
}
