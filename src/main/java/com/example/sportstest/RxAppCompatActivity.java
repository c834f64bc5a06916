/*
 * Publishes each lifecycle callback of an activity as an event on a subject, and offers a
 * transformer that ends a stream when the activity leaves the state it was in when bound.
 * bindToLifecycle reads the subject's latest event to choose the closing event, so onCreate must
 * have emitted before it is called.
 */
package com.example.sportstest;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.sportstest.toolhelpeer.ActivityEvent;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * 发出Activity的生命周期，请求在对应的生命周期结束时自动取消
 */
public class RxAppCompatActivity extends AppCompatActivity {

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * 在结束当前生命周期的事件到来时结束数据流
     */
    public final <T> Observable.Transformer bindToLifecycle() {
        final ActivityEvent end;
        // Example: bound while resumed, the stream ends at the next PAUSE; bound after START or
        // PAUSE it ends at STOP; bound after CREATE or STOP it ends at DESTROY.
        switch (lifecycleSubject.getValue()) {
            case START:
            case PAUSE:
                end = ActivityEvent.STOP;
                break;
            case RESUME:
                end = ActivityEvent.PAUSE;
                break;
            default:
                end = ActivityEvent.DESTROY;
                break;
        }
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                // takeUntil completes the source and unsubscribes from it the first time the
                // filtered subject emits the chosen end event.
                return source.takeUntil(lifecycleSubject.filter(new Func1<ActivityEvent, Boolean>() {
                    @Override
                    public Boolean call(ActivityEvent event) {
                        return event == end;
                    }
                }));
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy emit before calling super so bound streams end first, while
        // create, start and resume emit only after super has run.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
