package __;

import java.util.ResourceBundle;

/**
 * Texts of the import's diagnostics: {0} the presentation, {1} the diagram.
 */
public class DiagnosticMessages {
    public static String Diagnostic_ignore_containment, Diagnostic_duplicate_containments;

    static {
        // A bundle named after this class would be looked up as this class.
        ResourceBundle bundle = ResourceBundle.getBundle("__.messages");
        Diagnostic_ignore_containment = bundle.getString("Diagnostic_ignore_containment");
        Diagnostic_duplicate_containments = bundle.getString("Diagnostic_duplicate_containments");
    }
}
