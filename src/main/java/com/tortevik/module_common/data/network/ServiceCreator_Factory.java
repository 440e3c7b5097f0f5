/*
 * Supplies ServiceCreator objects through Dagger's Factory interface. There is one shared factory
 * instance, and each get call builds a new ServiceCreator.
 */
package com.tortevik.module_common.data.network;

import dagger.internal.Factory;

public final class ServiceCreator_Factory implements Factory<ServiceCreator> {
    @Override
    public ServiceCreator get() {
        return newInstance();
    }

    public static ServiceCreator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ServiceCreator newInstance() {
        return new ServiceCreator();
    }

    /**
     * This holder class creates the shared factory only when create first reads INSTANCE.
     */
    public static final class InstanceHolder {
        private static final ServiceCreator_Factory INSTANCE = new ServiceCreator_Factory();

        private InstanceHolder() {}
    }
}
