// Stand-in for the host tool's test case presentation.
package JP.co.esm.caddies.jomt.jmodel;

public class TestCasePresentation extends ClassifierPresentation {
}
