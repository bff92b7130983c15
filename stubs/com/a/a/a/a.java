// Stand-in for the outside feed parser library: a handler bound to one element path; b calls the callback of its kind.
package com.a.a.a;

public class a {
    final c d;
    final String e;
    final String[] f;

    /**
     * path is a run of /name or /[namespace]name steps; fields name the attributes (name or
     * [namespace]name) that an ATTRIBUTE handler gets, by their index.
     */
    public a(c type, String path, String... fields) {
        d = type;
        e = path;
        f = fields;
    }

    /** CHARACTER: the text of the element at the end of it. */
    public void a(String text, Object item) {}

    /** TAG: true at the element's start, false at its end. */
    public void a(boolean start, Object item) {}

    /** ATTRIBUTE: the value of field index at the element's start, or null when it is absent. */
    public void a(int index, String value, Object item) {}
}
