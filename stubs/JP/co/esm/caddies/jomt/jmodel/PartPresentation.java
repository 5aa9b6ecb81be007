// Stand-in for the host tool's part presentation.
package JP.co.esm.caddies.jomt.jmodel;

public class PartPresentation extends JomtPresentation {
}
