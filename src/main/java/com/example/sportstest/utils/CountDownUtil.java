/*
 * Builds a per-second countdown that starts at once and delivers every value on the Android main
 * thread.
 */
package com.example.sportstest.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 倒计时：每秒在主线程发出剩余秒数，到0后结束
 */
public class CountDownUtil {

    public static Observable<Integer> countDown(final int time) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        // interval counts 0, 1, 2 and so on, so for time 3 this emits 3, 2, 1, 0,
                        // and take(time + 1) completes right after the 0.
                        return time - increaseTime.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
