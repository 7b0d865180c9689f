/*
 * Serializable copy of a product-list facet and its terms, with room for the user's selection. The
 * constructor copies the facet's fields and wraps each of its terms in a TermDTO. A null facet, or
 * a facet with null terms, leaves an empty term list and null strings.
 */
package carrefour.com.drive.service.wrappers.dto;

import carrefour.module.mfproduct.model.pojo.Facet;
import carrefour.module.mfproduct.model.pojo.Term;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A filter facet of a product list ("checkbox" or "combo"), with its terms and what the user ticked.
 */
public class FacetDTO implements Serializable {

    private String type;
    private String field;
    private String name;
    private String unit;
    /**
     * Starts false; nothing in the constructor sets it, only setIsSelected.
     */
    private boolean isSelected;
    /**
     * Starts as an empty list, so getTerms never returns null unless setTermsDTO is handed null.
     */
    private List<TermDTO> terms = new ArrayList<>();

    public FacetDTO(Facet facet) {
        if (facet != null) {
            type = facet.getType();
            field = facet.getField();
            name = facet.getName();
            unit = facet.getUnit();
            if (facet.getTerms() != null) {
                for (Term term : facet.getTerms()) {
                    terms.add(new TermDTO(term));
                }
            }
        }
    }

    public String getType() {
        return type;
    }

    public String getField() {
        return field;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public List<TermDTO> getTerms() {
        return terms;
    }

    /**
     * This replaces the list reference itself rather than copying into it, so later changes to the
     * caller's list show up here.
     */
    public void setTermsDTO(List<TermDTO> terms) {
        this.terms = terms;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
