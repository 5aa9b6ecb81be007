// Stand-in for the host tool's connector presentation.
package JP.co.esm.caddies.jomt.jmodel;

public class ConnectorPresentation extends JomtPresentation {
}
