package carrefour.about_module.model;

import java.io.Serializable;

/**
 * An editorial document (about, legal or help page) carried by an MFAboutEvent. Nothing reads its
 * content yet.
 */
public class EditorialDocumentPojo implements Serializable {
}
