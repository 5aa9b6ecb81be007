// Stand-in for the host tool's label presentation.
package JP.co.esm.caddies.jomt.jmodel;

import java.awt.geom.Point2D;

public interface ILabelPresentation {
    Point2D getLocalMovement();
}
