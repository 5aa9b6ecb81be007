// Stand-in for the host tool's requirement table column, an object of the SysML notation class.
package net.astah.sysml15.sysml.notation;

import net.astah.table.SortOrder;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class SysMLRequirementTableColumn extends DynamicEObjectImpl {
    public SysMLRequirementTableColumn() {
        super(SysMLNotationPackage.Literals.SYS_ML_REQUIREMENT_TABLE_COLUMN);
    }

    public void setName(String name) {
        eSet(eClass().getEStructuralFeature("name"), name);
    }

    public void setVisible(boolean visible) {
        eSet(eClass().getEStructuralFeature("visible"), visible);
    }

    public void setSortOrder(SortOrder sortOrder) {
        eSet(eClass().getEStructuralFeature("sortOrder"), sortOrder);
    }

    public void setSortIndex(int sortIndex) {
        eSet(eClass().getEStructuralFeature("sortIndex"), sortIndex);
    }
}
