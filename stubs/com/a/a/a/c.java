// Stand-in for the outside feed parser library: the kinds of handler (element text, element start/end, attributes).
package com.a.a.a;

public enum c { CHARACTER, TAG, ATTRIBUTE }
