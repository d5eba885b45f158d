package com.fenlerex.thbao.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's recent steps through the app (route ids, oldest first), kept in memory.
 */
public class RouteRecordIdCache {

    private static final int MAX = 50;
    private static final RouteRecordIdCache INSTANCE = new RouteRecordIdCache();
    private final List<String> routes = new ArrayList<>();

    public static RouteRecordIdCache getInstance() {
        return INSTANCE;
    }

    public synchronized void insert(String routeId) {
        routes.add(routeId);
        if (routes.size() > MAX) {
            routes.remove(0);
        }
    }
}
