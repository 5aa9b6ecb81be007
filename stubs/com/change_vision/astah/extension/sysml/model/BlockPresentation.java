// Stand-in for the host tool's block presentation.
package com.change_vision.astah.extension.sysml.model;

import JP.co.esm.caddies.jomt.jmodel.ClassifierPresentation;

public class BlockPresentation extends ClassifierPresentation {
}
