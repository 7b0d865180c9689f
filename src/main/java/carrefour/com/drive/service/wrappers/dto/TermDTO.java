/*
 * Serializable copy of one facet value, which lets it travel inside a serialized FacetDTO. A null
 * term leaves value and total null. The ticked flag is set only through setSelected.
 */
package carrefour.com.drive.service.wrappers.dto;

import carrefour.module.mfproduct.model.pojo.Term;

import java.io.Serializable;

/**
 * A value of a filter facet, with the number of products holding it and whether it is ticked.
 */
public class TermDTO implements Serializable {

    private String value;
    /**
     * The product count is kept as the String the term gives, not parsed into a number.
     */
    private String total;
    private boolean selected;

    public TermDTO(Term term) {
        if (term != null) {
            value = term.getValue();
            total = term.getTotal();
        }
    }

    public String getValue() {
        return value;
    }

    public String getTotal() {
        return total;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
