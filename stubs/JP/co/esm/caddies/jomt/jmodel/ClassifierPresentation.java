// Stand-in for the host tool's classifier presentation.
package JP.co.esm.caddies.jomt.jmodel;

public class ClassifierPresentation extends JomtPresentation {
}
