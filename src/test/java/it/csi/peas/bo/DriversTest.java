/*
 * Runs both drivers' main methods in sequence with standard output and error captured into one
 * buffer, then checks the printed text.
 */
package it.csi.peas.bo;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * I driver BasketBO.main e TransazioneBO.main, nell'ordine del README.
 */
public class DriversTest {

	@Test
	public void driversPrintWhatTheyStored() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out, stderr = System.err;
		System.setOut(new PrintStream(out, true));
		// Errors go to the same buffer, so a printed stack trace makes the final check fail even
		// when main returns normally.
		System.setErr(System.out);
		try {
			BasketBO.main(new String[0]);
			TransazioneBO.main(new String[0]);
		} finally {
			System.setOut(stdout);
			System.setErr(stderr);
		}
		String text = out.toString();
		// The last basket header must come after the first item line, and from that header on, one
		// item must be gone while the other remains.
		int first = text.indexOf("Profilattico x Giulio"), removed = text.lastIndexOf("id basket: ");
		assertTrue(text, first > 0 && removed > first && text.indexOf("Profilattico", removed) < 0
				&& text.indexOf("Perizoma x Giulio", removed) > 0);
		assertTrue(text, text.contains(" NOME Banca di Paperopoli") && text.contains(" COD VISACARD")
				&& text.contains(" BUYER CODNAME: Zio Paperino") && text.contains("NAME: antani    VALUE: la tapioca"));
		assertTrue(text, !text.contains("Exception"));
	}
}
