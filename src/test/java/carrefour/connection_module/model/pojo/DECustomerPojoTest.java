/*
 * Checks that getGender gives "M" for the MR civility and "F" for MME. A null civility also yields
 * "F".
 */
package carrefour.connection_module.model.pojo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The gender sent to tagging follows the civility the account stores.
 */
public class DECustomerPojoTest {

    @Test
    public void genderFollowsTheStoredCivility() {
        assertEquals("M", new DECustomerPojo(DECustomerPojo.CIVILITY_MR_TYPE, "Paul", "Martin", null).getGender());
        assertEquals("F", new DECustomerPojo(DECustomerPojo.CIVILITY_MME_TYPE, "Marie", "Durand", null).getGender());
        assertEquals("F", new DECustomerPojo(null, "Camille", "Petit", null).getGender());
    }
}
