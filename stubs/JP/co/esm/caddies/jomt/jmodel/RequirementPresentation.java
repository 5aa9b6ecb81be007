// Stand-in for the host tool's requirement presentation.
package JP.co.esm.caddies.jomt.jmodel;

public class RequirementPresentation extends ClassifierPresentation {
    public boolean requirementTextIDBlockVisible, requirementTextVisible, requirementIdVisible;

    public boolean isRequirementTextIDBlockVisible() {
        return requirementTextIDBlockVisible;
    }

    public boolean isRequirementTextVisible() {
        return requirementTextVisible;
    }

    public boolean isRequirementIdVisible() {
        return requirementIdVisible;
    }
}
