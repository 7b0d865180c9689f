package com.cysanex.module.basket;

/**
 * Lets an operation store the next operation and its arguments, so a chain of steps can be run one
 * after another.
 */
public interface IMFNextOperation {

    /**
     * Used to set the next opération
     */
    void setOperation(OperationBasket operation);

    /**
     * Used to return the next operation to execute
     */
    OperationBasket getOperation();

    /**
     * use to set the parameters of the next operations
     */
    void setArgs(Object... args);

    /**
     * return the arguments to use to execute the next operations
     */
    Object[] getArgs();

}
