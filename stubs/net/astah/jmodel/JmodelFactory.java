// Stand-in for the host tool's jmodel factory.
package net.astah.jmodel;

public class JmodelFactory {
    public static final JmodelFactory INSTANCE = new JmodelFactory();

    public LabelPresentation createLabelPresentation() {
        return new LabelPresentation();
    }
}
