/*
 * Exercises the PeasCxf service directly against the database: baskets and their items,
 * transactions with optional attributes, error cases, concurrent ID generation and the gateway and
 * payment-mode lookups. Each test creates its own basket or transaction, while sessions() opens a
 * separate connection to count open database sessions, letting tests detect connections the
 * service leaves unclosed. gatewaysAndModes writes its reference rows with raw SQL before calling
 * the service.
 */
package it.csi.peas.interfacecxf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import it.csi.peas.dao.ConnectionFactory;
import it.csi.peas.dao.TransazioneDAO;
import it.csi.peas.entity.Basket;
import it.csi.peas.entity.ExtraAttribute;
import it.csi.peas.entity.Item;
import it.csi.peas.entity.OptAttr;
import it.csi.peas.entity.Transazione;
import it.csi.peas.interf.BasketNotFoundException;
import it.csi.peas.interf.IllegalArgumentException;
import it.csi.peas.interf.ItemNotFoundException;
import it.csi.peas.interf.TranIDNotFoundException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class PeasCxfTest {

	private final PeasCxf service = new PeasCxf();

	/**
	 * Quantity 2 at 2.5 each gives a total of 5, plus one extra attribute; the tests read these
	 * values back.
	 */
	private static Item item(int id, String description) {
		Item item = new Item();
		item.setItemID(id);
		item.setDescription(description);
		item.setPriceItem(2.5);
		item.setQuantity(2);
		item.setPriceTotal(5);
		item.addExtraAttribute("targa", "AB123CD");
		return item;
	}

	/** Le sessioni aperte sul database: una connessione mai chiusa ne lascia una in piu'. */
	public static int sessions() throws Exception {
		// The counting connection is itself an open session, but it is counted in every
		// measurement alike, so a difference between two counts comes only from other connections.
		try (Connection conn = ConnectionFactory.getConnection(); Statement st = conn.createStatement();
				ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS")) {
			rs.next();
			return rs.getInt(1);
		}
	}

	private String newTransazione() throws Exception {
		// initTransazione refuses an unknown basket, so a real one is created first.
		String basketID = service.getNewBasket();
		Transazione tx = new Transazione();
		tx.setApplicationID("TEST");
		tx.setBuyerEMail("buyer@shop.example");
		tx.setBasketID(basketID);
		return service.initTransazione(tx);
	}

	@Test
	public void basketKeepsItemsWithTheirAttributes() throws Exception {
		String basketID = service.getNewBasket();
		service.putItem(basketID, item(1, "multa"));
		service.putItem(basketID, item(2, "bollo"));

		Basket basket = service.getBasket(basketID);
		assertEquals(basketID, basket.getId());
		assertEquals(2, basket.getItems().length);
		// Items come back in insertion order, so index 0 is the first item put.
		Item first = basket.getItems()[0];
		assertEquals("multa", first.getDescription());
		assertEquals(2, first.getQuantity());
		assertEquals(5, first.getPriceTotal(), 0);
		assertEquals("AB123CD", first.readExtraAttribute("targa").getValue());

		// removeItem takes the item ID, not a position: removing ID 1 leaves only the item with ID
		// 2.
		service.removeItem(basketID, 1);
		Item[] items = service.getBasket(basketID).getItems();
		assertEquals(1, items.length);
		assertEquals(2, items[0].getItemID());
	}

	@Test
	public void basketErrors() throws Exception {
		String basketID = service.getNewBasket();
		service.putItem(basketID, item(1, "multa"));
		// Unknown basket IDs are not-found errors, while an empty ID or a second item reusing ID 1
		// in the same basket is an argument error.
		assertThrows(BasketNotFoundException.class, () -> service.getBasket("nessuno"));
		assertThrows(BasketNotFoundException.class, () -> service.putItem("nessuno", item(1, "multa")));
		assertThrows(ItemNotFoundException.class, () -> service.removeItem(basketID, 99));
		assertThrows(IllegalArgumentException.class, () -> service.getBasket(""));
		assertThrows(IllegalArgumentException.class, () -> service.putItem(basketID, item(1, "ancora")));
	}

	@Test
	public void itemChecks() throws Exception {
		String basketID = service.getNewBasket();
		// A 256-character description and, below, a 51-character attribute name are each rejected.
		assertThrows(IllegalArgumentException.class, () -> service.putItem(basketID, item(1, "x".repeat(256))));
		Item item = item(2, "multa");
		item.addExtraAttribute("n".repeat(51), "v");
		assertThrows(IllegalArgumentException.class, () -> service.putItem(basketID, item));
		// A rejected item must leave nothing behind: the basket is still empty.
		assertEquals(0, service.getBasket(basketID).getItems().length);
	}

	@Test
	public void transactionKeepsOptionalAttributes() throws Exception {
		String transactionID = newTransazione();
		OptAttr optAttr = new OptAttr();
		optAttr.setTransactionID(transactionID);
		optAttr.setBuyerName("Mario Rossi");
		optAttr.setBuyerCodFisc("RSSMRA80A01L219X");
		optAttr.setExtraAttributes(new ExtraAttribute[] { new ExtraAttribute("nota", "urgente") });
		service.setOptionalAttributes(optAttr);

		// The optional attributes are readable both on their own and through the transaction data.
		OptAttr read = service.getOptionalAttributes(transactionID);
		assertEquals("Mario Rossi", read.getBuyerName());
		assertEquals("urgente", read.readExtraAttribute("nota").getValue());

		Transazione tx = service.getDatiTransazione(transactionID);
		assertEquals("TEST", tx.getApplicationID());
		assertEquals(Transazione.INITIALIZED_STATUS, tx.getCodStato());
		assertEquals("RSSMRA80A01L219X", tx.getOptAttr().getBuyerCodFisc());
		assertTrue(tx.getInitDate() != null);
	}

	@Test
	public void transactionErrors() throws Exception {
		String transactionID = newTransazione();
		// PS0 is used as an ID with no transaction; a blank ID is an argument error instead.
		assertThrows(TranIDNotFoundException.class, () -> service.getDatiTransazione("PS0"));
		assertThrows(TranIDNotFoundException.class, () -> service.getOptionalAttributes("PS0"));
		assertThrows(IllegalArgumentException.class, () -> service.getDatiTransazione(" "));
		Transazione tx = new Transazione();
		tx.setBasketID("nessuno");
		assertThrows(BasketNotFoundException.class, () -> service.initTransazione(tx));
		// At the DAO level the same missing transaction yields null rather than an exception.
		assertNull(new TransazioneDAO().getDatiTabellaTransazione("PS0"));

		OptAttr optAttr = new OptAttr();
		optAttr.setTransactionID(transactionID);
		optAttr.setBuyerCodFisc("RSSMRA80A01L219X");
		// A fiscal code without a buyer name is refused; once the name is set the call succeeds,
		// and a second call for the same transaction is reported as not found.
		assertThrows(IllegalArgumentException.class, () -> service.setOptionalAttributes(optAttr));
		optAttr.setBuyerName("Mario Rossi");
		service.setOptionalAttributes(optAttr);
		assertThrows(TranIDNotFoundException.class, () -> service.setOptionalAttributes(optAttr));
	}

	@Test
	public void concurrentCallsGetDistinctIds() throws Exception {
		// Half of 200 calls create baskets and half open transactions on one shared basket, over
		// eight threads; all returned IDs must be distinct, across both kinds together.
		String basketID = service.getNewBasket();
		Set<String> ids = ConcurrentHashMap.newKeySet();
		ExecutorService pool = Executors.newFixedThreadPool(8);
		Future<?>[] calls = new Future<?>[200];
		for (int i = 0; i < calls.length; i++) {
			// The lambda captures this per-iteration flag, since it cannot capture the changing i.
			boolean basket = i % 2 == 0;
			calls[i] = pool.submit(() -> {
				Transazione tx = new Transazione();
				tx.setBasketID(basketID);
				return ids.add(basket ? service.getNewBasket() : service.initTransazione(tx));
			});
		}
		// get rethrows any failure from a call, and the 30-second limit stops a stuck call from
		// hanging the test.
		for (Future<?> call : calls)
			call.get(30, TimeUnit.SECONDS);
		pool.shutdown();
		assertEquals(calls.length, ids.size());
	}

	@Test
	public void gatewaysAndModes() throws Exception {
		try (Connection conn = ConnectionFactory.getConnection(); Statement st = conn.createStatement()) {
			// Rows with 0 in the second column are left out below: the gateway with 0 is not
			// listed and has no payment modes.
			st.executeUpdate("INSERT INTO GATEWAY VALUES ('BSLL', 1), ('POSTE', 1), ('VECCHIO', 0)");
			st.executeUpdate("INSERT INTO PAYMENTMODE VALUES ('BSLL', 'VISA MASTER CARD'), ('BSLL', 'BONIFICO'), ('POSTE', 'BOLLETTINO')");
			st.executeUpdate("INSERT INTO APPLICATION_GATEWAY VALUES ('MULTE', 'BSLL'), ('ARCHIVIO', 'VECCHIO')");
			// Under JDBC's default auto-commit these rows are committed before the connection
			// closes, so the service's own connections see them.
			st.executeUpdate("INSERT INTO APPLICATION VALUES ('MULTE', 1), ('ARCHIVIO', 0), ('NUOVA', NULL)");
		}
		// Gateway codes and mode descriptions come back in insertion order; a gateway without
		// modes, here also disabled, gives null rather than an empty array.
		assertArrayEquals(new String[] { "BSLL", "POSTE" }, service.getPaymentGateways());
		assertArrayEquals(new String[] { "VISA MASTER CARD", "BONIFICO" }, service.getPaymentModes("BSLL"));
		assertNull(service.getPaymentModes("VECCHIO"));

		assertTrue(service.isAppIdEnabled("MULTE"));
		assertFalse(service.isAppIdEnabled("ARCHIVIO"));

		// isAppNewMDPReady must be false both for flag 0 and for a NULL flag, and must leave the
		// session count unchanged.
		int before = sessions();
		assertTrue(service.isAppNewMDPReady("MULTE"));
		assertFalse(service.isAppNewMDPReady("ARCHIVIO"));
		assertFalse(service.isAppNewMDPReady("NUOVA"));
		assertEquals(before, sessions());
	}
}
