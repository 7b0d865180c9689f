/*
 * Turns the basket errors of an update response into a small map for the caller. Category-limit
 * errors produce a "quantyEcxeeded" key holding their messages. Otherwise, quantity or
 * availability errors produce a "quantityMaxOrUnavailable" key holding a number derived from the
 * products sent, and a response without errors gives null.
 */
package carrefour.com.drive.utils;

import com.cysanex.module.basket.PojoBasketError;
import com.cysanex.module.basket.PojoBasketProductItem;
import com.cysanex.module.basket.PojoUpdateBasketItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MinibasketUtils {




    public static HashMap<String,?> updateError(PojoUpdateBasketItems updateBasketItems)

    {
        if (updateBasketItems.getBasketErrors() != null && updateBasketItems.getBasketErrors().size() > 0) {


            List<PojoBasketError> basketErrors = updateBasketItems.getBasketErrors();
            int indexOfWrongData;

            ArrayList<String> errorMessageList = new ArrayList<>();
            HashMap<String,Integer> errorMessageUnavailableOrQuantityExceeded = new HashMap<>();

            HashMap<String, ArrayList<String>> errorMsgMap = new HashMap<>();

            if (updateBasketItems.getProducts() != null && !updateBasketItems.getProducts().isEmpty()) {
                if (updateBasketItems.getProducts().size() > 1) {
                    // For example, products [A] with errors [UNAVAILABLE for A] give 1, while two
                    // products, or one product not matching the first error's ref, give 2.
                    indexOfWrongData = 2;

                } else if (updateBasketItems.getProducts().get(0).getmProductRef().equals(updateBasketItems.getBasketErrors().get(0).getProductref())) {
                    indexOfWrongData = 1;
                } else {
                    indexOfWrongData = 2;
                }
            }
            else {
                // With no products, the number of errors is used; three errors give 3.
                indexOfWrongData = updateBasketItems.getBasketErrors().size();
            }


            for (PojoBasketError basketError : basketErrors) {

                if (basketError.getStatus().equals("MAX_QTY_EXCEEDED") || basketError.getStatus().equals("UNAVAILABLE")) {

                // Duplicate matching errors rewrite the same key with the same value.
                errorMessageUnavailableOrQuantityExceeded.put("quantityMaxOrUnavailable",indexOfWrongData);

            } else if (basketError.getStatus().equals(("CATEGORY_LIMIT_EXCEEDED"))) {
                errorMessageList.add(basketError.getMessage());
            }
       }




        // Category messages take precedence: when any exist, the quantity or availability entry is
        // not returned.
        if (errorMessageList.size() > 0)
        {
            errorMsgMap.put("quantyEcxeeded", errorMessageList);
            return  errorMsgMap;

        }
        else
        {
            // This map may be empty when no error has one of the three recognised statuses.
            return errorMessageUnavailableOrQuantityExceeded;


        }


   }
        // Reached only when the response carries no basket errors.
        return null;


}}
