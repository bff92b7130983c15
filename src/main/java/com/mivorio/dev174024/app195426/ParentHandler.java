package com.mivorio.dev174024.app195426;

import java.util.HashMap;
import java.util.Map;

final class ParentHandler extends RssItemMapping {
    @Override
    public final Map getNamespaces() {
        return new HashMap();
    }

    @Override
    public final String getBasePath() {
        return "";
    }
}
