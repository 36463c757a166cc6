/*
 * Provides one process-wide event bus: post pushes any object into a serialized PublishProcessor,
 * so it may be called from several threads. toObservable delivers only events of the requested
 * type posted after subscription.
 */
package com.norridex.duke.duke_common.base.helper;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * RxBus
 *
 */
public class RxBus {

    /**
     * Class initialization builds the instance once, on the first getInstance call.
     */
    private static class SingletonHolder {

        private static final RxBus INSTANCE = new RxBus();
    }

    private final FlowableProcessor<Object> publishProcessor;

    private RxBus() {
        this.publishProcessor = PublishProcessor.create().toSerialized();
    }

    public static RxBus getInstance() {
        return RxBus.SingletonHolder.INSTANCE;
    }

    public void post(Object obj) {
        publishProcessor.onNext(obj);
    }

    public <T> Flowable<T> toObservable(Class<T> tClass) {
        return publishProcessor.ofType(tClass);
    }
}
