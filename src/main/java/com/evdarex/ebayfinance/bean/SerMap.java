/*
 * Serializable holder for a string-keyed HashMap, so the map can be passed where a Serializable is
 * required.
 */
package com.evdarex.ebayfinance.bean;

import java.io.Serializable;
import java.util.HashMap;

public class SerMap implements Serializable {
    private HashMap<String, Object> map;

    public HashMap<String, Object> getMap() {
        return map;
    }

    public void setMap(HashMap<String, Object> map) {
        this.map = map;
    }
}
