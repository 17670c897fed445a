/*
 * SAX handler that turns a configuration document into calls on an EventSink: the objects version,
 * each object definition, each capability, and each alarm labelled with the latest alarm_unit and
 * module names. State carries across elements in document order, so currentObject collects later
 * depends names and the unit and module names label every following alarm until they are replaced.
 * With skipParsing set, object and capability elements are ignored, which also leaves depends with
 * nothing to attach to. Bad attribute values are logged, the element is dropped and parsing
 * continues.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.EventDescriptor;
import wmt.common.framework.EventOID;

final class ConfigXmlHandler extends DefaultHandler {
	
	/**
	 * When true, object and capability elements produce no calls on the builder.
	 */
	private boolean skipParsing;
	
	private final EventSink builder;
	
	/**
	 * Last object built; depends elements add to its dependency list, and nothing in this handler
	 * resets it when the element closes.
	 */
	private ProfileKey currentObject = null;
	
	private String alarmUnitName;
	
	private String moduleName;
	
	public ConfigXmlHandler(final EventSink builder, final boolean skipParsing) {
		this.skipParsing = skipParsing;
		this.builder = builder;
	}
	
	public final void startElement(final String uri, final String localName,
	                               final String qName, final Attributes attributes)
	throws SAXException
	{
		super.startElement(uri, localName, qName, attributes);
		// The version attribute is passed as given, which is null when it is absent.
		if (qName.equals("objects")) {
			final String versString = attributes.getValue("version");
			this.builder.handleMessage(versString);
		}
		else if (qName.equals("object")) {
			if (!this.skipParsing) {
				try {
					// A missing or non-numeric id makes parseInt throw; the catch logs it, the
					// object is not reported and currentObject keeps its earlier value.
					final int id = Integer.parseInt(attributes.getValue("id"));
					final String name = attributes.getValue("name");
					final byte type =
					    SnmpTypes.getTypeCode(attributes.getValue("type")).byteValue();
					final int size =
					    Integer.parseInt(attributes.getValue("size"));
					final boolean scalar =
					    SnmpTypes.isScalar(attributes.getValue("dimension"))
					        .booleanValue();
					final ProtocolType protocol =
					    ProtocolType.lookup(attributes.getValue("class"));
					this.currentObject =
					    new ProfileKey(id, name, type, size, scalar, protocol);
					this.builder.handleAlert(this.currentObject);
				}
				catch (final Exception ex) {
					ExceptionPrinter.logError("Debugging caught throwable", ex);
				}
			}
		}
		else if (qName.equals("capability")) {
			if (!this.skipParsing) {
				try {
					final int id = Integer.parseInt(attributes.getValue("id"));
					final String name = attributes.getValue("name");
					this.builder.handleAction(new NamedValue(id, name));
				}
				catch (final Exception ex) {
					ExceptionPrinter.logError("Debugging caught throwable", ex);
				}
			}
		}
		else if (qName.equals("depends")) {
			// A depends element before any parsed object is ignored, while one after a failed
			// object attaches to the previous object.
			if (this.currentObject != null) {
				final String name = attributes.getValue("name");
				this.currentObject.getDependencies().add(name);
			}
		}
		else if (qName.equals("alarm_unit")) {
			// Unit and module names persist until the next such element, so an alarm before any
			// unit gets null names.
			this.alarmUnitName = attributes.getValue("name");
		}
		else if (qName.equals("module")) {
			this.moduleName = attributes.getValue("name");
		}
		else if (qName.equals("alarm")) {
			try {
				final int index = Integer.parseInt(attributes.getValue("index"));
				final String name = attributes.getValue("name");
				final String severity = attributes.getValue("severity");
				final String oidStr = attributes.getValue("oid");
				final EventOID oid = new EventOID(parseOid(oidStr));
				final String hiddenString = attributes.getValue("hidden");
				// Only a hidden attribute equal to "true", in any case, hides the alarm, and the
				// descriptor is given the negation of that flag.
				final boolean hidden = (hiddenString != null)
				                       && ("true".equalsIgnoreCase(hiddenString));
				this.builder.handleEntry(this.alarmUnitName, this.moduleName,
				                         new EventDescriptor(oid, name, index,
				                                             !hidden,
				                                             AlarmSeverity
				                                                 .fromName(
				                                                         severity),
				                                             null));
			}
			catch (final Exception ex2) {
				ExceptionPrinter.logError("Debugging caught throwable", ex2);
			}
		}
	}
	
	/**
	 * Strips the fixed prefix when present and parses the remaining dotted parts as integers, so
	 * "1.3.6.1.4.1.2509.7.3.1" and "7.3.1" both give {7, 3, 1}. A null string or a non-numeric
	 * part throws, and the alarm branch catches it.
	 */
	private static int[] parseOid(String oidStr) {
		final String h = "1.3.6.1.4.1.2509.";
		if (oidStr.startsWith(h)) {
			oidStr = oidStr.substring(h.length());
		}
		final String[] parts = oidStr.split("\\.");
		final int[] values = new int[parts.length];
		for (int i = 0; i < values.length; ++i) {
			values[i] = Integer.parseInt(parts[i]);
		}
		return values;
	}
}
