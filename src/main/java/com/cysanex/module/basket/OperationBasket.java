/*
 * Shared state of a chain of basket operations: each one holds the next operation and an argument
 * array. The setters and getters only store and return them, leaving how the chain is run to the
 * callers.
 */
package com.cysanex.module.basket;

/**
 * Base of the chained basket operations (update, delete, synchronise): holds the operation to run
 * after this one and the arguments it needs, read back by position in ProviderBasket.
 */
public abstract class OperationBasket implements IMFNextOperation {

    private OperationBasket mOperation;
    private Object[] mArgs;

    @Override
    public void setOperation(OperationBasket operation) {
        mOperation = operation;
    }

    @Override
    public OperationBasket getOperation() {
        return mOperation;
    }

    @Override
    public void setArgs(Object... args) {
        mArgs = args;
    }

    @Override
    public Object[] getArgs() {
        return mArgs;
    }
}
