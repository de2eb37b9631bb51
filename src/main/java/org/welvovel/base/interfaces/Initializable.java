package org.welvovel.base.interfaces;

/**
 * A class that is initialized once with its data, e.g. from the configuration at start.
 */
public abstract class Initializable<T> {

    private T initializationData;

    public void initializeClass(final T initializationData) {
        this.initializationData = initializationData;
    }

    public T getInitializationData() {
        return initializationData;
    }
}
