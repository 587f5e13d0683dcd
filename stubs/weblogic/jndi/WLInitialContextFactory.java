/*
 * Stand-in di WebLogic, che qui non c'e': sostituisce la factory JNDI di WebLogic.
 * Non contatta alcun server (PROVIDER_URL e' ignorato): serve, nella JVM del client,
 * i session bean dichiarati da META-INF/ejb-jar.xml e META-INF/weblogic-ejb-jar.xml
 * sul class path. Il lookup di un jndi-name restituisce la home del bean, il cui create()
 * istanzia l'ejb-class, le da' un SessionContext, ne chiama ejbCreate() e la restituisce.
 * Nessuna transazione ne' sicurezza: setRollbackOnly() non ha effetto.
 */
package weblogic.jndi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WLInitialContextFactory implements InitialContextFactory {

	private static final ClassLoader LOADER = WLInitialContextFactory.class.getClassLoader();

	public Context getInitialContext(Hashtable<?, ?> environment) {
		return (Context) proxy(Context.class, (p, method, args) -> {
			if (method.getName().equals("lookup"))
				return lookup(String.valueOf(args[0]));
			if (method.getName().equals("close"))
				return null;
			throw new OperationNotSupportedException(method.getName());
		});
	}

	private static Object lookup(String jndiName) throws Exception {
		String ejbName = null;
		for (Element bean : elements("META-INF/weblogic-ejb-jar.xml", "weblogic-enterprise-bean"))
			if (jndiName.equals(text(bean, "jndi-name")))
				ejbName = text(bean, "ejb-name");
		for (Element session : elements("META-INF/ejb-jar.xml", "session")) {
			if (!text(session, "ejb-name").equals(ejbName))
				continue;
			Class<?> ejbClass = LOADER.loadClass(text(session, "ejb-class"));
			return proxy(LOADER.loadClass(text(session, "home")), (p, method, args) -> {
				if (!method.getName().equals("create"))
					throw new UnsupportedOperationException(method.getName());
				Object bean = ejbClass.getDeclaredConstructor().newInstance();
				ejbClass.getMethod("setSessionContext", SessionContext.class)
						.invoke(bean, proxy(SessionContext.class, (p2, m2, a2) -> null));
				ejbClass.getMethod("ejbCreate").invoke(bean);
				return bean;
			});
		}
		throw new NameNotFoundException(jndiName);
	}

	private static Object proxy(Class<?> type, InvocationHandler handler) {
		return Proxy.newProxyInstance(LOADER, new Class<?>[] { type }, handler);
	}

	private static List<Element> elements(String descriptor, String tag) throws Exception {
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(LOADER.getResourceAsStream(descriptor)).getElementsByTagName(tag);
		List<Element> list = new ArrayList<Element>();
		for (int i = 0; i < nodes.getLength(); i++)
			list.add((Element) nodes.item(i));
		return list;
	}

	private static String text(Element parent, String tag) {
		return parent.getElementsByTagName(tag).item(0).getTextContent().trim();
	}
}
