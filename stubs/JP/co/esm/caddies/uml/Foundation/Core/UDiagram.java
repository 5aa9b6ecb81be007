// Stand-in for the host tool's diagram.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UDiagram extends UModelElement implements IUPresentation {
    public String diagramType;
    public List<UPresentation> presentations = new ArrayList<>();
    public Map<String, String> style = new HashMap<>();

    public String getDiagramType() {
        return diagramType;
    }

    public List<UPresentation> getPresentations() {
        return presentations;
    }

    public Map<String, String> getStyleMap() {
        return style;
    }
}
