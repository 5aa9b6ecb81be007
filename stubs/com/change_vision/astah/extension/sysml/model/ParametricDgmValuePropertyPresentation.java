// Stand-in for the host tool's value property presentation on a parametric diagram.
package com.change_vision.astah.extension.sysml.model;

import JP.co.esm.caddies.jomt.jmodel.PartPresentation;

public class ParametricDgmValuePropertyPresentation extends PartPresentation {
}
