// Stand-in for the host tool's notation presentation.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.Foundation.Core.UPresentation;

public class JomtPresentation extends UPresentation {
    public ILabelPresentation namePresentation;

    public ILabelPresentation getNamePresentation() {
        return namePresentation;
    }
}
