/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.api.model;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Observers of one kind of kit event. */
public class ObserverList<T> implements Iterable<T> {
    private final List<T> observers = new CopyOnWriteArrayList<>();

    public void registerObserver(T observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void registerOnlineStateChangeListeners(T observer, boolean register) {
        registerObserver(observer, register);
    }

    @Override
    public Iterator<T> iterator() {
        return observers.iterator();
    }
}
