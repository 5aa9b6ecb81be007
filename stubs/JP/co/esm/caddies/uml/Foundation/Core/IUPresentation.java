// Stand-in for the host tool's styled presentation (shapes and diagrams).
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.Map;

public interface IUPresentation {
    Map<String, String> getStyleMap();

    default String getStyleMapFromKey(String key) {
        return getStyleMap().get(key);
    }
}
