/*
 * Feeds MFSynchronizeBasketOperation a hand-built validation answer for each failure code and
 * records the error code each one produces through the listener. Only onValidateBasketFailure
 * records anything; the other callbacks ignore what they receive.
 */
package com.cysanex.module.basket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.RealmList;

import static org.junit.Assert.assertEquals;

/**
 * The validation (UPDATE) answer's failure codes, each turned into the error the basket screen
 * shows; a code the app doesn't know is still reported, as an undefined error.
 */
@RunWith(RobolectricTestRunner.class)
public class MFSynchronizeBasketOperationTest {

    /**
     * Codes are collected in call order, so the final assertion also checks that each answer
     * produced exactly one failure callback.
     */
    private final List<ExceptionCodeBasket> mFailures = new ArrayList<>();

    private final ListenerBasket mListener = new ListenerBasket() {
        public void onUpdateAllProductsSuccess(PojoBasketStatusView view) {
        }

        public void onUpdateAllProductsFailure(ExceptionBasketSDK e, PojoBasket basket) {
        }

        public void onBasketNotFound() {
        }

        public void onValidateBasketSuccess(PojoBasketStatusView view) {
        }

        public void onValidateBasketFailure(ExceptionBasketSDK e, PojoBasket basket) {
            mFailures.add(e.getExceptionCode());
        }

        public void onDeleteBasketItemsSuccess(PojoUpdateBasketItems response, OperationBasket operation) {
        }

        public void onDeleteBasketItemsFailure(ExceptionBasketSDK e) {
        }

        public void onUpdateBasketSuccess(PojoUpdateBasketItems response, OperationBasket operation, boolean hasCategoryError) {
        }

        public void onUpdateBasketFailure(ExceptionBasketSDK e) {
        }
    };

    /**
     * Each call builds a fresh operation and calls getRequest with UPDATE first. The test then
     * hands the answer straight to onResponse, without sending any request. The basket gets one
     * empty item so its item list is not empty.
     */
    private void validateAnswered(String... failures) {
        MFSynchronizeBasketOperation operation = new MFSynchronizeBasketOperation(mListener, false, "ua");
        operation.getRequest(BasketSynchronizationMode.UPDATE, "http://127.0.0.1/", new ArrayList<PojoProductItem>(), "B1", "tok", "1", "1234", "1A");
        PojoBasket basket = new PojoBasket();
        RealmList<PojoBasketItem> items = new RealmList<>();
        items.add(new PojoBasketItem());
        basket.setItems(items);
        PojoBasketStatusView view = new PojoBasketStatusView();
        view.setBasket(basket);
        view.setBasketFailures(Arrays.asList(failures));
        operation.onResponse(view);
    }

    @Test
    public void eachFailureCodeGivesItsError() {
        validateAnswered("FAILURE_CASE_CHECK_TOTAL_AMOUNT");
        validateAnswered("FAILURE_CASE_CHECK_MINIMUM_PREPARATOR");
        // FAILURE_CASE_STORE_CLOSED has no dedicated code, so it is expected to come back as
        // BasketUndefinedError.
        validateAnswered("FAILURE_CASE_STORE_CLOSED");
        assertEquals(Arrays.asList(ExceptionCodeBasket.BasketTotalAmountNotEnough, ExceptionCodeBasket.BasketMinimumPreparator,
                ExceptionCodeBasket.BasketUndefinedError), mFailures);
    }
}
