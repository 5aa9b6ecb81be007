// Stand-in for the host tool's value type presentation.
package com.change_vision.astah.extension.sysml.model;

public class ValueTypePresentation extends BlockPresentation {
}
