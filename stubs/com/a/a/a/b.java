// Stand-in for the outside feed parser library: namespace-aware SAX that hands elements to the handlers of their paths.
package com.a.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class b extends DefaultHandler {
    private final List<a> g;
    private Object h;
    private final ArrayList<String> paths = new ArrayList<String>();
    private final ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();

    public b(List<a> handlers) {
        g = handlers;
    }

    /** Parses the document, handing every matched element to its handlers with item. */
    public void a(InputStream in, Object item) throws IOException, SAXException {
        h = item;
        paths.clear();
        texts.clear();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            factory.newSAXParser().parse(in, this);
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }

    private static String step(String uri, String localName) {
        return (uri == null || uri.length() == 0) ? localName : "[" + uri + "]" + localName;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String path = (paths.isEmpty() ? "" : paths.get(paths.size() - 1)) + "/" + step(uri, localName);
        paths.add(path);
        texts.add(new StringBuilder());
        for (a handler : g) {
            if (handler.d == c.TAG && handler.e.equals(path)) {
                handler.a(true, h);
            }
        }
        for (a handler : g) {
            if (handler.d == c.ATTRIBUTE && handler.e.equals(path)) {
                for (int i = 0; i < handler.f.length; i++) {
                    String field = handler.f[i];
                    int close = field.startsWith("[") ? field.indexOf(']') : -1;
                    handler.a(i, close == -1 ? attributes.getValue("", field)
                            : attributes.getValue(field.substring(1, close), field.substring(close + 1)), h);
                }
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        texts.get(texts.size() - 1).append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String path = paths.remove(paths.size() - 1);
        String text = texts.remove(texts.size() - 1).toString();
        for (a handler : g) {
            if (handler.d == c.CHARACTER && handler.e.equals(path)) {
                handler.a(text, h);
            }
        }
        for (a handler : g) {
            if (handler.d == c.TAG && handler.e.equals(path)) {
                handler.a(false, h);
            }
        }
    }
}
