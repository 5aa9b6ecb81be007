// Stand-in for the host tool's property marker.
package JP.co.esm.caddies.uml.Foundation.Core;

public interface UProperty {
}
