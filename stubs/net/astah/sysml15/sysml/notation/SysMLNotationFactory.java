// Stand-in for the host tool's SysML notation factory.
package net.astah.sysml15.sysml.notation;

public class SysMLNotationFactory {
    public static final SysMLNotationFactory INSTANCE = new SysMLNotationFactory();

    public SysMLRequirementTableColumn createSysMLRequirementTableColumn() {
        return new SysMLRequirementTableColumn();
    }
}
