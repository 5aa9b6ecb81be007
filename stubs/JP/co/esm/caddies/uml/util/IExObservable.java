// Stand-in for the host tool's marker of objects tracked by id.
package JP.co.esm.caddies.uml.util;

public interface IExObservable {
}
