/*
 * Checks basket ids and items against length limits and hands valid requests to BasketDAO, which
 * creates baskets, adds and removes items and reads a basket back. Every public operation that
 * takes a basket id runs checkIdBasket first and throws IllegalArgumentException when it fails,
 * and putItem also runs checkItem. The basket read most recently is kept in the basket field. The
 * main method runs one create, add, read, remove and read cycle against the real DAO and prints
 * what it gets.
 */
package it.csi.peas.bo;

import it.csi.csi.wrapper.UnrecoverableException;
import it.csi.peas.dao.BasketDAO;
import it.csi.peas.entity.Basket;
import it.csi.peas.entity.ExtraAttribute;
import it.csi.peas.entity.Item;
import it.csi.peas.interf.BasketNotFoundException;
import it.csi.peas.interf.ItemNotFoundException;

import org.apache.log4j.Logger;

/**
 * Manages information on a basket
 */
public class BasketBO {

    /**
     * Holds the basket returned by the last getBasket call on this instance, and nothing else in
     * this class reads it.
     */
    Basket basket;
    /**
     * Each BasketBO owns its own DAO, and Pagamento creates a new BasketBO for every call.
     */
    BasketDAO basketDAO=new BasketDAO();
    
    Logger logger = Logger.getLogger("peasnewsrv");
    
    /**
    * Returns basket datas
    *
    * @param basketID basket identifier              
    * @return Basket  basket datas
    * @throws BasketNotFoundException non esiste un basket con quell'identifier
    */
    public Basket getBasket (String basketID) throws BasketNotFoundException, UnrecoverableException, it.csi.peas.interf.IllegalArgumentException
    {
        logger.info("[BasketBO::getBasket]: BEGIN");
        
        
        // An invalid id stops here with IllegalArgumentException, before any DAO lookup.
        if(!checkIdBasket(basketID))
            throw new it.csi.peas.interf.IllegalArgumentException("[BasketBO::getBasket]: basketId non valido");
        
        // END is written before the lookup below, so it appears even when the DAO then throws
        // BasketNotFoundException.
        logger.info("[BasketBO::getBasket]: END");
        
        // The basket field is assigned and the same object is returned.
        return basket=basketDAO.getBasket(basketID);
    }
    
    /**
    * Generates a new Basket id
    * @return String the newly generated basket id
    */
    public String getNewBasket() throws UnrecoverableException
    {
        
        logger.info("[BasketBO::getNewBasket]: BEGIN");
        
        // Both log lines come before the DAO call, so they do not show whether id generation
        // succeeded.
        logger.info("[BasketBO::getNewBasket]: END");
        
        return basketDAO.getNewBasket();
        
    }
    
    /**
    * Inserts an item inside the payment basket
    *
    * @param basketID Id dell'aggregato dove inserire l'item
    * @param item         Elemento da inserire
    */
    public void putItem(String basketID, Item item) throws BasketNotFoundException, it.csi.peas.interf.IllegalArgumentException, UnrecoverableException
    {
        
        logger.info("[BasketBO::putItem]: BEGIN");
        
        // The id is checked before the item, so a request where both are wrong reports the id.
        if(!checkIdBasket(basketID))
            throw new it.csi.peas.interf.IllegalArgumentException("[BasketBO::putItem]: basketId non valido ");
        
        // checkItem needs a non-null item, because it calls getDescription without a null check.
        if(!checkItem(item)) 
            throw new it.csi.peas.interf.IllegalArgumentException("[BasketBO::putItem]: Item non valido ");
        
        basketDAO.putItem(basketID, item);
        
        logger.info("[BasketBO::putItem]: END");
    }
    
    /**
    * Removes an item from the specified payment basket
    *
    * @param basketID Id dell'aggregato da cui rimuovere l'elemento
    * @param itemID    codice dell'elemento da rimuovere
    */
    public void removeItem(String basketID, int itemID) throws BasketNotFoundException, ItemNotFoundException, UnrecoverableException
    {
        
        logger.info("[BasketBO::removeItem]: BEGIN");
        
        
        // This exception is thrown although removeItem does not declare it, which Java allows only
        // for an unchecked type; itemID itself is not validated.
        if(!checkIdBasket(basketID))
            throw new it.csi.peas.interf.IllegalArgumentException("[BasketBO::removeItem]: basketId non valido ");
        
        basketDAO.removeItem(basketID, itemID);
        
        logger.info("[BasketBO::removeItem]: END");
    }
    
    
    private boolean checkIdBasket(String idBasket){
        
        logger.info("[BasketBO::checkIdBasket]: BEGIN");
        
        if(idBasket==null){
            logger.info("[BasketBO::checkIdBasket]: END");
            return false;
        }
        // The allowed length is 1 to 30 characters: "" and a 31-character id both fail, "B1"
        // passes, and the characters themselves are not checked.
        if((idBasket.length() < 1)  || (idBasket.length() > 30)) {
            logger.info("[BasketBO::checkIdBasket]: END");
            return false;
        }
        logger.info("[BasketBO::checkIdBasket]: END");
        
        return true;
    }
    
    
    /**
     * Applies these limits: description at most 255 characters, each extra attribute name at most
     * 50 and each value at most 255, with null allowed for any of them. The first breach returns
     * false at once and skips the END log; for example, a 51-character name fails while a
     * 50-character one passes.
     */
    private boolean checkItem(Item item)
    {
        
        logger.info("[BasketBO::checkItem]: BEGIN");
        
        String descr=item.getDescription();
        if(descr!=null){
            if(descr.length()>255){
                return false;
            }
        }
        
        ExtraAttribute[] attributi=item.getExtraAttributes();
        if(attributi!=null){
            
            // Every array element must be non-null, since getName is called on each one.
            for(int i=0; i<attributi.length; i++){
                String stringa=attributi[i].getName();
                if(stringa!=null){
                    if(stringa.length()>50){
                        return false;
                    }
                }
                stringa=attributi[i].getValue();
                if(stringa!=null){
                    if(stringa.length()>255){
                        return false;
                    }
                }
                
            }
            
        }
        logger.info("[BasketBO::checkItem]: END");
        
        return true;
    }
    
    
    /**
     * Manual run that needs a working DAO connection: it creates a basket, adds two items with
     * extra attributes, prints the stored basket, removes the second item by its id and prints the
     * basket again.
     */
    public static void main(String[] args) {
        
        BasketBO bo=new BasketBO();
        
        Item item = new Item();
        item.setItemID(55);
        item.setQuantity(3);
        item.setPriceItem(5.5);
        item.setDescription("Perizoma x Giulio");
        item.setPriceTotal(16.5);
        item.addExtraAttribute("colorePerizoma","verde");
        item.addExtraAttribute("taglia perizoma","piccolo");
        item.addExtraAttribute("materiale perizoma","carta vetro");
        
        Item item2 = new Item();
        item2.setItemID(66);
        item2.setQuantity(6);
        item2.setPriceItem(2.3);
        item2.setDescription("Profilattico x Giulio");
        item2.setPriceTotal(18);
        item2.addExtraAttribute("colore profilattico","blu");
        item2.addExtraAttribute("taglia ","piccolo");
        item2.addExtraAttribute("mater profilattico","acciaio");        

        
        try{
                String basketId=bo.getNewBasket();
                System.out.println("Basket id: "+basketId);
                
                bo.putItem(basketId, item);
                bo.putItem(basketId, item2);
                
                Basket b=bo.getBasket(basketId);
                System.out.println("id basket: "+b.getId());
                System.out.println("cd basket: "+b.getCreationDate());
                System.out.println("lcd basket: "+b.getLastChangeDate());
                // These loops expect non-null item and attribute arrays from the DAO; a null would
                // throw NullPointerException, which none of the catches below handle.
                Item []items=b.getItems();
                for(int i=0; i<items.length; i++){
                    Item ci=items[i];
                    System.out.println(ci.getDescription());
                    ExtraAttribute[] a=ci.getExtraAttributes();
                    for(int j=0; j<a.length; j++){
                        System.out.println(a[j].getName());
                        System.out.println(a[j].getValue());
                    }
                }
                
                //remove
                bo.removeItem(basketId,item2.getItemID());
                
                // The basket is read again so the printout shows whether item 66 was removed.
                b=bo.getBasket(basketId);
                System.out.println("id basket: "+b.getId());
                System.out.println("cd basket: "+b.getCreationDate());
                System.out.println("lcd basket: "+b.getLastChangeDate());
                items=b.getItems();
                for(int i=0; i<items.length; i++){
                    Item ci=items[i];
                    System.out.println(ci.getDescription());
                    ExtraAttribute[] a=ci.getExtraAttributes();
                    for(int j=0; j<a.length; j++){
                        System.out.println(a[j].getName());
                        System.out.println(a[j].getValue());
                    }
                }
                        
        }catch(UnrecoverableException ex){
            // Only the three checked exception types are caught, so an IllegalArgumentException
            // from validation would end main.
            ex.printStackTrace();
        }catch(BasketNotFoundException ex){
            ex.printStackTrace();
        }catch(ItemNotFoundException ex){
            ex.printStackTrace();
        }
    }
    
}
