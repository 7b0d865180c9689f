/*
 * Top-level wrapper, read only through getDocument, which returns null when the answer had no
 * document.
 */
package carrefour.com.drive.preHome.upgrade.model.pojo;

/**
 * Body of the version check answer: {"document": {...}}.
 */
public class UpgradePojo {

    private Document document;

    public Document getDocument() {
        return document;
    }
}
