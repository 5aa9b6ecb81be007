// Stand-in for the host tool's unit presentation.
package com.change_vision.astah.extension.sysml.model;

public class UnitPresentation extends BlockPresentation {
}
