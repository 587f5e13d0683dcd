/*
 * Answers gateway questions for Pagamento by loading rows through DAOs from DaoFactory and
 * reducing them to a boolean or to string arrays. Each method creates a new DAO, turns a DAO
 * exception into a CSIException that carries only its message, and treats a null list like an
 * empty one. Both array methods return null rather than an empty array when nothing is found.
 */
package it.csi.peas.bo;

import it.csi.csi.wrapper.CSIException;
import it.csi.csi.wrapper.Call;
import it.csi.peas.dao.GatewayDao;
import it.csi.peas.dao.PaymentmodeDao;
import it.csi.peas.dto.Gateway;
import it.csi.peas.dto.Paymentmode;
import it.csi.peas.exceptions.GatewayDaoException;
import it.csi.peas.exceptions.PaymentmodeDaoException;
import it.csi.peas.factory.DaoFactory;

import java.util.List;

import org.apache.log4j.Logger;

public class PewsBO {
  
    private Call call = null;
    Logger logger = Logger.getLogger("peasnewsrv");
    public PewsBO()
    {
       
    }
    
      /**
     * Metodo richiamato per sapere se l'applicazione passata è abilitata
     *
     * @param  applicationID   identificativo dell'applicazione
     * @return true se esiste almeno un gateway abilitato per l'applicazione
     * @throws CSIException
     */
    
    public boolean isAppIdEnabled(String applicationID) throws CSIException
    {
       logger.debug("[PewsBO::isAppIdEnabled] isAppIdEnabled start:"+ applicationID);
       boolean ris=false;
       // The DAO query decides what "enabled" means, and here any non-empty result is enough to
       // return true.
       GatewayDao daoGateway = DaoFactory.createGatewayDao();
       List<Gateway> resGate;
        try {
            resGate=daoGateway.findGatewaybyApplicationEnabled(applicationID);
        } catch (GatewayDaoException e) {
            // The new CSIException keeps the DAO message text but not the DAO exception as its
            // cause.
            throw new CSIException(e.getMessage());
        }
        if (resGate != null){
        logger.debug("[PewsBO::isAppIdEnabled] gateway trovati:"+ resGate.size());
           if (resGate.size()>0)
            ris=true;
        }
       logger.debug("[PewsBO::isAppIdEnabled] isAppIdEnabled end:");
       return ris;
    }

    
    /*
     * Restituisce i provider dei gateway abilitati
     */
    
    public String []getPaymentGateways() throws CSIException
    {
       logger.debug("[PewsBO::getPaymentGateways] getPaymentGateways start");
       GatewayDao daoGateway = DaoFactory.createGatewayDao();
       // Stays null unless at least one enabled gateway is found.
       String []gateways=null;
       List<Gateway> resGate;
        try {
            resGate=daoGateway.findAllEnabled();
        } catch (GatewayDaoException e) {
            throw new CSIException(e.getMessage());
        }
        if (resGate != null){
        logger.debug("[PewsBO::getPaymentGateways] gateway trovati:"+ resGate.size());
           if (resGate.size()>0){
            // The array size equals the list size and keeps list order, with each entry holding
            // the gateway's provider value; for example, three enabled gateways give a
            // three-element array.
            gateways=new String[resGate.size()];
            for (int i=0;i<resGate.size();i++)
                gateways[i]=resGate.get(i).getGatewayProvider();
           }
        }
       logger.debug("[PewsBO::getPaymentGateways] getPaymentGateways end:");
       return gateways;
    }

    
   
    /*
     * Restituisce le descrizioni dei payments mode per il gateway passato
     */
    
    public String []getPaymentModes(String gateway) throws CSIException
    {
       String []modes=null;
       logger.debug("[PewsBO::getPaymentModes] getPaymentModes start");
       PaymentmodeDao daoPaymentmode = DaoFactory.createPaymentmodeDao();
       List<Paymentmode> resModes;
        try {
            // The argument is compared against each payment mode's gateway id, so it must hold an
            // id value.
            resModes=daoPaymentmode.findWhereGatewayIdEquals(gateway);
        } catch (PaymentmodeDaoException e) {
            throw new CSIException(e.getMessage());
        }
        if (resModes != null){
        logger.debug("[PewsBO::getPaymentModes] payments mode trovati:"+ resModes.size());
           if (resModes.size()>0){
            // Holds one description per mode, in the order the DAO returned them.
            modes=new String[resModes.size()];
            for (int i=0;i<resModes.size();i++)
                modes[i]=resModes.get(i).getPaymentmodeDescription();
           }
        }
       logger.debug("[PewsBO::getPaymentModes] getPaymentModes end:");
       return modes;
    }

   
}
