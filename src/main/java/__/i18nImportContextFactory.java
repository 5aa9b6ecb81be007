package __;

/**
 * Creates the context of each import.
 */
public class i18nImportContextFactory {
    public ImportContext createImportContext() {
        return new ImportContext();
    }
}
