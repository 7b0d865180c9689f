package carrefour.module.mfproduct.domain.operation;

import com.android.volley.Request;

/**
 * Classe abstraite implémentant les opérataions d'appel au webservices
 */
abstract class  MFAbstractProductOperation {

    //Objet contenant la requête de l'opération
    Request request;

    /**
     * Subclasses build their request here and must store it with setRequest, since callers read it
     * back through getRequest.
     */
    abstract void initRequestFromServer();

    /**
     * Retourne la valeur de l'objet request
     * @return request
     */
    public Request getRequest() {
        // Stays null until initRequestFromServer has run, so a caller must call createRequest
        // before sending anything.
        return request;
    }

    /**
     * Modifie la valeur de l'objet request (Sauvegarde de la requête)
     * @param request
     */
    public void setRequest(Request request) {
        this.request = request;
    }
}
