/*
 * Exposes the payment operations as a JAX-WS SOAP endpoint in document/literal wrapped style, so
 * each operation's parameters travel inside one element named after the method, with the @WebParam
 * names as child element names. It has no setStatoTransazione operation, and most signatures
 * declare RemoteException instead of the CSI SystemException and UnrecoverableException.
 */
package it.csi.peas.interfacecxf;

import it.csi.csi.wrapper.CSIException;
import it.csi.csi.wrapper.SystemException;
import it.csi.peas.entity.Basket;
import it.csi.peas.entity.Item;
import it.csi.peas.entity.OptAttr;
import it.csi.peas.entity.Transazione;
import it.csi.peas.interf.BasketNotFoundException;
import it.csi.peas.interf.ItemNotFoundException;
import it.csi.peas.interf.TranIDNotFoundException;

import java.rmi.RemoteException;

import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.WRAPPED)
public interface IPeasCxf {

    Basket getBasket(@WebParam(name = "basketID") String basketID)
            throws TranIDNotFoundException, CSIException, RemoteException;

    Transazione getDatiTransazione(@WebParam(name = "transactionID") String transactionID)
            throws TranIDNotFoundException, CSIException, RemoteException;

    /**
     * Takes no input and returns a new basket ID string of the kind putItem, removeItem and
     * getBasket take as basketID.
     */
    String getNewBasket() throws CSIException, RemoteException;

    OptAttr getOptionalAttributes(@WebParam(name = "transactionID") String transactionID)
            throws TranIDNotFoundException, CSIException, RemoteException;

    String[] getPaymentGateways() throws CSIException, RemoteException;

    /**
     * The SOAP part is named gateway, not idGateway as in PEASSrv1, so clients must send it under
     * this name.
     */
    String[] getPaymentModes(@WebParam(name = "gateway") String gateway) throws CSIException, RemoteException;

    String initTransazione(@WebParam(name = "tx") Transazione tx)
            throws BasketNotFoundException, it.csi.peas.interf.IllegalArgumentException, CSIException, RemoteException;

    boolean isAppIdEnabled(@WebParam(name = "applicationID") String applicationID)
            throws CSIException, RemoteException;

    /**
     * Declares only SystemException, unlike isAppIdEnabled, so the operation's declared faults
     * differ from the other boolean check.
     */
    boolean isAppNewMDPReady(@WebParam(name = "applicationID") String applicationID) throws SystemException;

    void putItem(@WebParam(name = "basketID") String basketID, @WebParam(name = "basketItem") Item basketItem)
            throws BasketNotFoundException, it.csi.peas.interf.IllegalArgumentException, CSIException, RemoteException;

    void removeItem(@WebParam(name = "basketID") String basketID, @WebParam(name = "itemID") int itemID)
            throws ItemNotFoundException, BasketNotFoundException, CSIException, RemoteException;

    void setOptionalAttributes(@WebParam(name = "optionalAttr") OptAttr optionalAttr)
            throws CSIException, RemoteException;

}
