/*
 * Runs MFCatalogOperation.parse on a separate thread, so the success callback runs there rather
 * than on the caller's thread.
 */
package com.cysanex.module.mfcatalog;

class MFCatalogOperationParseThread  extends Thread{
    final MFCatalogOperation operation;
    final RootPojo response;
    MFCatalogOperationParseThread(MFCatalogOperation operation,RootPojo response) {
        super();
        this.operation = operation;
        this.response = response;
    }
    @Override
    public void run() {
        operation.parse(response);
    }
}
