/*
 * Obtains the session bean once through a JNDI lookup and exercises its transaction state changes,
 * its validation errors, its resource checks and the command-line test client. Each test opens a
 * transaction of its own, and the gateway and payment instrument set up in lookup are shared by
 * the tests without being changed.
 */
package it.csi.peas.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import it.csi.peas.entity.ExtraAttribute;
import it.csi.peas.entity.PaymentGateway;
import it.csi.peas.entity.StrumentoPagamento;
import it.csi.peas.entity.Transazione;
import it.csi.peas.interf.IllegalArgumentException;
import it.csi.peas.interf.IllegalTXStateException;
import it.csi.peas.interf.TranIDNotFoundException;
import it.csi.peas.interfacecxf.PeasCxfTest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Il session bean, cercato come lo cerca PEASTestClient.
 */
public class PEASBeanTest {

	private static PEAS bean;
	private static final PaymentGateway PG = new PaymentGateway();
	private static final StrumentoPagamento SP = new StrumentoPagamento();

	@BeforeClass
	public static void lookup() throws Exception {
		Properties properties = new Properties();
		// The factory named here ignores the provider URL and serves the lookup in this JVM from
		// the EJB descriptors on the class path.
		properties.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
		properties.put(Context.PROVIDER_URL, "t3://localhost:7001");
		Object ref = new InitialContext(properties).lookup("peas/PA_PEAS");
		// create() builds a new bean instance, gives it a session context and calls ejbCreate
		// before returning it.
		bean = ((PEASHome) PortableRemoteObject.narrow(ref, PEASHome.class)).create();
		// Both code and name are set; stateErrors shows that a gateway with neither is refused
		// with an argument error.
		PG.setCod("BSLL");
		PG.setNome("Banca Sella");
		SP.setCod("CCR");
		SP.setNome("VISA MASTER CARD");
	}

	/**
	 * A transaction needs a basket, so each one gets a fresh basket ID from the bean before
	 * initTransazione returns the new transaction ID.
	 */
	private static String newTransazione() throws Exception {
		Transazione tx = new Transazione();
		tx.setApplicationID("TEST");
		tx.setBasketID(bean.getNewBasket());
		return bean.initTransazione(tx);
	}

	@Test
	public void transactionReachesAFinalStateWithBankAttributes() throws Exception {
		String transactionID = newTransazione();
		// The states are reached in order configured, started, successful; the start date must
		// exist once started, and the finish date once successful.
		bean.setStatoTransazione(transactionID, Transazione.CONFIGURED_STATUS, PG, SP, 1.5);
		bean.setStatoTransazione(transactionID, Transazione.STARTED_STATUS, PG, SP, 1.5);
		assertTrue(bean.getDatiTransazione(transactionID).getStartDate() != null);
		// The overload taking extra attributes stores the given name and value, read back below by
		// name.
		bean.setStatoTransazione(transactionID, Transazione.SUCCESSFUL_STATUS, PG, SP, 1.5,
				new ExtraAttribute[] { new ExtraAttribute("CRO", "123456") });

		Transazione tx = bean.getDatiTransazione(transactionID);
		assertEquals(Transazione.SUCCESSFUL_STATUS, tx.getCodStato());
		// A delta of 0 works because 1.5 is exactly representable as a double.
		assertEquals(1.5, tx.getCommissioniApplicate(), 0);
		assertTrue(tx.getFinishDate() != null);
		assertEquals("Banca Sella", tx.getGateway().getNome());
		assertEquals("CCR", tx.getStrumentoPagamento().getCod());
		assertEquals("123456", tx.readExtraAttribute("CRO").getValue());
	}

	@Test
	public void stateErrors() throws Exception {
		String transactionID = newTransazione();
		// A missing gateway or instrument, or an unknown state code such as 7, is a state error;
		// an empty gateway is an argument error; an unknown ID such as PS0 is a not-found error.
		assertThrows(IllegalTXStateException.class, () -> bean.setStatoTransazione(transactionID, Transazione.CONFIGURED_STATUS, null, SP, 0));
		assertThrows(IllegalTXStateException.class, () -> bean.setStatoTransazione(transactionID, Transazione.CONFIGURED_STATUS, PG, null, 0));
		assertThrows(IllegalTXStateException.class, () -> bean.setStatoTransazione(transactionID, 7, PG, SP, 0));
		assertThrows(IllegalArgumentException.class, () -> bean.setStatoTransazione(transactionID, Transazione.CONFIGURED_STATUS, new PaymentGateway(), SP, 0));
		assertThrows(TranIDNotFoundException.class, () -> bean.setStatoTransazione("PS0", Transazione.STARTED_STATUS, PG, SP, 0));
		// None of the rejected calls may move the transaction out of its initialized state.
		assertEquals(Transazione.INITIALIZED_STATUS, bean.getDatiTransazione(transactionID).getCodStato());
	}

	@Test
	public void resourcesAndAlive() throws Exception {
		// Comparing database session counts before and after two calls checks that testResources
		// leaves no connection open.
		int before = PeasCxfTest.sessions();
		assertTrue(bean.testResources());
		assertTrue(bean.testResources());
		assertEquals(before, PeasCxfTest.sessions());
		assertTrue(bean.isAlive());
	}

	@Test
	public void testClientRunsToItsEnd() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out, stderr = System.err;
		// Output and errors are captured as in the driver test, and restored in finally even if
		// the client throws.
		System.setOut(new PrintStream(out, true));
		System.setErr(System.out);
		try {
			PEASTestClient.main(new String[0]);
		} finally {
			System.setOut(stdout);
			System.setErr(stderr);
		}
		String text = out.toString();
		// The client must reach status code 3, print the gateway and an optional extra attribute,
		// and complete removeItem.
		assertTrue(text, text.contains(" COD_STATO: 3") && text.contains(" pg: BSLL   Banca Sella")
				&& text.contains(" opt extra attribute: passeggero veicolo    SI") && text.contains("Succeeded: removeItem"));
		assertTrue(text, !text.contains("Exception"));
	}
}
