// Stand-in for the host tool's quantity kind presentation.
package com.change_vision.astah.extension.sysml.model;

public class QuantityKindPresentation extends BlockPresentation {
}
