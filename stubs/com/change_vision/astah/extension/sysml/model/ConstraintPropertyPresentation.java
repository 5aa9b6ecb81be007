// Stand-in for the host tool's constraint property presentation.
package com.change_vision.astah.extension.sysml.model;

import JP.co.esm.caddies.jomt.jmodel.PartPresentation;

public class ConstraintPropertyPresentation extends PartPresentation {
}
